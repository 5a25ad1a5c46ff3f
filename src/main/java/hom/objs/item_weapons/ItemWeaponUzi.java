/*
 * Uzi pickup, 48x13, drawn with sprite 101; touching it gives an uzi and 30 bullet ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponUzi extends ItemWeapon
{
	public ItemWeaponUzi (Point pos)
	{
		super (pos);
		width = 48;
		height = 13;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon uzi;ammo bullet 30";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 101, getSkills());
	}
}
