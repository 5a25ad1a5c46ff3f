/*
 * Pickup item, 18 by 18, with script "medkit 25"; its draw point sits 3 units above its position.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemMedkit extends Item {

	public ItemMedkit(Point pos) {
		super(pos);
		width = 18;  height = 18;
		maxEnergy = 50;  energy = maxEnergy;
		script = "medkit 25";
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y-3, 0, getSkills());
	}


}
