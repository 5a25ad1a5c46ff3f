/*
 * Blaster pickup, 50x14, drawn with sprite 131; on touch it runs "weapon blaster;ammo fusion_cell
 * 10" on the player and reports a respawn time of 2000.
 */
package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemWeaponBlaster extends ItemWeapon
{
	public ItemWeaponBlaster (Point pos)
	{
		super (pos);
		width = 50;
		height = 14;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon blaster;ammo fusion_cell 10";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 131, getSkills());
	}
	public int getTimeToRespawn ()
	{
		return 2000;
	}
}
