/*
 * Pickup item, 18 by 18, with script "radaway 50"; its draw point sits 4 units above its position.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemRadaway extends Item {

	public ItemRadaway(Point pos) {
		super(pos);
		width = 18;  height = 18;
		maxEnergy = 50;  energy = maxEnergy;
		script = "radaway 50";
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y-4, 4, getSkills());
	}


}
