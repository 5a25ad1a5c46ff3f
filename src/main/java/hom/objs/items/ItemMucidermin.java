/*
 * Pickup item, 18 by 18, with script "cure"; its draw point sits 6 units above its position.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemMucidermin extends Item {

	public ItemMucidermin(Point pos) {
		super(pos);
		width = 18;  height = 18;
		maxEnergy = 50;  energy = maxEnergy;
		script = "cure";
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y-6, 2, getSkills());
	}


}
