/*
 * Pickup item, 11 by 18, with script "skill invisible 500 500"; its draw point sits 2 units above
 * its position.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemInvisibility extends Item {

	public ItemInvisibility(Point pos) {
		super(pos);
		width = 11;  height = 18;
		maxEnergy = 50;  energy = maxEnergy;
		script = "skill invisible 500 500";
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y-2, 6, getSkills());
	}


}
