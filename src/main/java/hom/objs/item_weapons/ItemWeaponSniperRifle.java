/*
 * Sniper rifle pickup, 68x14, drawn with sprite 110, giving a sniperrifle and 10 cartridge ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponSniperRifle extends ItemWeapon
{
	public ItemWeaponSniperRifle (Point pos)
	{
		super (pos);
		width = 68;
		height = 14;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon sniperrifle;ammo cartridge 10";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 110, getSkills());
	}
}
