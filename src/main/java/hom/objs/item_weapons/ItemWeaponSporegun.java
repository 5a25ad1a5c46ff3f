/*
 * Sporegun pickup, 68x16, drawn with sprite 109; touching it gives a sporegun and 100 siringe
 * ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponSporegun extends ItemWeapon
{
	public ItemWeaponSporegun (Point pos)
	{
		super (pos);
		width = 68;
		height = 16;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon sporegun;ammo siringe 100";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 109, getSkills());
	}
}
