/*
 * Freeze mine pickup, 32x25, drawn 3 above its position with sprite 40, giving minefreeze and 5
 * mine_freeze ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponMineFreeze extends ItemWeapon
{
	public ItemWeaponMineFreeze (Point pos)
	{
		super (pos);
		width = 32;
		height = 25;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon minefreeze;ammo mine_freeze 5";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y - 3, 40, getSkills());
	}
}
