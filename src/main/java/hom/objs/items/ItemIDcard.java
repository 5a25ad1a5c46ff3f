/*
 * Indestructible 16 by 6 pickup with an empty script, drawn with draw id 11 at its position.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemIDcard extends Item {

	public ItemIDcard(Point pos) {
		super(pos);
		width = 16;  height = 6;
		maxEnergy = 50;  energy = maxEnergy;
		script = "";
		immortal = true;
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, 11, getSkills());
	}


}
