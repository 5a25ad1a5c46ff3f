package hom.objs.item_weapons;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Teleporter pickup, 32x14, drawn with sprite 106, giving a teleporter and 5 fusion_cell ammo; its
 * respawn time is 2500, longer than the blaster's 2000.
 */
public class ItemWeaponTeleporter extends ItemWeapon
{
	public ItemWeaponTeleporter (Point pos)
	{
		super (pos);
		width = 32;
		height = 14;
		maxEnergy = 50;
		energy = maxEnergy;
		script = "weapon teleporter;ammo fusion_cell 5";
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, 106, getSkills());
	}
	public int getTimeToRespawn ()
	{
		return 2500;
	}
}
