/*
 * Pickup item with script "skill radar 600000". It uses mode 1, so a player whose inventory
 * already has a group under its name leaves it in place.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemRadar extends Item {

	public ItemRadar(Point pos) {
		super(pos);
		width = 18;  height = 18;
		maxEnergy = 50;  energy = maxEnergy;
		script = "skill radar 600000";
		mode = 1;
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y-3, 10, getSkills());
	}


}
