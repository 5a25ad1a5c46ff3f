/*
 * Pick pickup, 58x25, drawn with sprite 111; its script grants the pick weapon with no ammo line.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponPick extends ItemWeapon
{
	public ItemWeaponPick (Point pos)
	{
		super (pos);
		width = 58;
		height = 25;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon pick";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 111, getSkills());
	}
}
