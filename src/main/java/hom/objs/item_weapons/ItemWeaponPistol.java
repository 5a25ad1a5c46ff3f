/*
 * Pistol pickup, 32x14, drawn with sprite 100; touching it gives a pistol and 12 slug ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponPistol extends ItemWeapon
{
	public ItemWeaponPistol (Point pos)
	{
		super (pos);
		width = 32;
		height = 14;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon pistol;ammo slug 12";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 100, getSkills());
	}
}
