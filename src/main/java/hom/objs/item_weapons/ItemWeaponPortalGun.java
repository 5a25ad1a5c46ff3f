/*
 * Pickup of 68x20 drawn with sprite 130 whose script grants the electrogun weapon, with no ammo.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponPortalGun extends ItemWeapon
{
	public ItemWeaponPortalGun (Point pos)
	{
		super (pos);
		width = 68;
		height = 20;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon electrogun";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 130, getSkills());
	}
}
