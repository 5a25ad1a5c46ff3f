/*
 * Gatling pickup, 80x21, drawn with sprite 108; touching it gives a gatling and 120 bullet ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponGatling extends ItemWeapon
{
	public ItemWeaponGatling (Point pos)
	{
		super (pos);
		width = 80;
		height = 21;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon gatling;ammo bullet 120";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 108, getSkills());
	}
}
