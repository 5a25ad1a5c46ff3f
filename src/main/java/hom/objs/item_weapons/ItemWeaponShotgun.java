/*
 * Shotgun pickup, 58x16, drawn with sprite 103; touching it gives a shotgun and 15 shell ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponShotgun extends ItemWeapon
{
	public ItemWeaponShotgun (Point pos)
	{
		super (pos);
		width = 58;
		height = 16;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon shotgun;ammo shell 15";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 103, getSkills());
	}
}
