/*
 * Pickup item, 38 by 11, whose script is "flashlight switch"; picked up on touch like any mode 0
 * Item.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemFlashlight extends Item {

	public ItemFlashlight(Point pos) {
		super(pos);
		width = 38;  height = 11;
		maxEnergy = 50;  energy = maxEnergy;
		script = "flashlight switch";
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, 29, getSkills());
	}


}
