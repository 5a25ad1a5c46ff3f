/*
 * Indestructible 16 by 6 pickup with an empty script; it matches the other key items except for
 * its draw id, 9.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemKeyGold extends Item {

	public ItemKeyGold(Point pos) {
		super(pos);
		width = 16;  height = 6;
		maxEnergy = 50;  energy = maxEnergy;
		script = "";
		immortal = true;
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, 9, getSkills());
	}


}
