/*
 * Pickup item, 22 by 22, with script "skill immortality 250 250"; its draw point sits 3 units
 * above its position.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemImmortality extends Item {

	public ItemImmortality(Point pos) {
		super(pos);
		width = 22;  height = 22;
		maxEnergy = 50;  energy = maxEnergy;
		script = "skill immortality 250 250";
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y-3, 1, getSkills());
	}


}
