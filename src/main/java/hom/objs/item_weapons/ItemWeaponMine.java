/*
 * Mine pickup, 32x25, drawn 3 above its position with sprite 38, giving the mine weapon and 5
 * mines.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponMine extends ItemWeapon
{
	public ItemWeaponMine (Point pos)
	{
		super (pos);
		width = 32;
		height = 25;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon mine;ammo mine 5";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y - 3, 38, getSkills());
	}
}
