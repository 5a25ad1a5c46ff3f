/*
 * Indestructible 14 by 23 pickup with an empty script, drawn with draw id 12 at its position.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemJar extends Item {

	public ItemJar(Point pos) {
		super(pos);
		width = 14;  height = 23;
		maxEnergy = 50;  energy = maxEnergy;
		script = "";
		immortal = true;
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, 12, getSkills());
	}

}
