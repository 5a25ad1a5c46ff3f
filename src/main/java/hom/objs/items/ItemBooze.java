/*
 * Pickup item, 15 by 38, whose script is "skill drunk 300"; die plays a glass sound at its
 * position before the base death runs.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;
import hom.Player;
import hom.Sounds;

import java.awt.Point;

public class ItemBooze extends Item {

	public ItemBooze(Point pos) {
		super(pos);
		width = 15;  height = 38;
		maxEnergy = 50;  energy = maxEnergy;
		script = "skill drunk 300";
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, 3, getSkills());
	}

	@Override
	public void die() {
		Player.setSoundEffect(position, 700, id, Sounds.GLASS_DIE, true);
		super.die();
	}



}
