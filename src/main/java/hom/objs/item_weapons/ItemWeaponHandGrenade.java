/*
 * Hand grenade pickup, 32x25, drawn 3 above its position with sprite 37; it only adds 10
 * handgrenade ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponHandGrenade extends ItemWeapon
{
	public ItemWeaponHandGrenade (Point pos)
	{
		super (pos);
		width = 32;
		height = 25;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "ammo handgrenade 10";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y - 3, 37, getSkills());
	}
}
