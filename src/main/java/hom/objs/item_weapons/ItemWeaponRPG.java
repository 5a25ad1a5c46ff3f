/*
 * RPG pickup, 68x16, drawn with sprite 107; touching it gives an rpg and 5 rocket ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponRPG extends ItemWeapon
{
	public ItemWeaponRPG (Point pos)
	{
		super (pos);
		width = 68;
		height = 16;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon rpg;ammo rocket 5";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 107, getSkills());
	}
}
