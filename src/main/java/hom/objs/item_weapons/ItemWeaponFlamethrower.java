/*
 * Flamethrower pickup, 78x38, drawn 7 above its position with sprite 104, giving a flamethrower
 * and 60 flame_tank ammo.
 */
package hom.objs.item_weapons;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.objs.misc.Explosion;

import java.awt.Point;

public class ItemWeaponFlamethrower extends ItemWeapon
{
	public ItemWeaponFlamethrower (Point pos)
	{
		super (pos);
		width = 78;
		height = 38;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon flamethrower;ammo flame_tank 60";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y - 7, 104, getSkills());
	}
	public void die ()
	{
		System.out.println ("ItemWeaponFlamethrower dead " + dead + " eng " + energy);
		// An explosion is added only for an item that is still alive with energy exactly 0; a
		// player pickup with energy left dies without one.
		if (!dead && energy == 0)
			Global.WORLD.addObject (new Explosion (position, 200, 150, 1000, 50, 20, playerID, originID, getGroupID(), 3, false));
		super.die();
	}
}
