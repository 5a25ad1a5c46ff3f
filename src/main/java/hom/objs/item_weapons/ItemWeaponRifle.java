/*
 * Rifle pickup, 58x16, drawn with sprite 102; touching it gives a rifle and 30 bullet ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponRifle extends ItemWeapon
{
	public ItemWeaponRifle (Point pos)
	{
		super (pos);
		width = 58;
		height = 16;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon rifle;ammo bullet 30";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 102, getSkills());
	}
}
