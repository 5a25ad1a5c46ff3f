/*
 * A small Door variant with gravity off that starts in mode 1. It draws sprite 1408 in mode 1 and
 * 1409 for any other mode. Locking and use come from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class Ventilation extends Door {

	public Ventilation(Point pos) {
		super(pos);

		width = 38;
		height = 38;
		gravityOn = false;
		mode = 1;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		if (mode == 1) {
			return new DrawObj(position.x, position.y,
					1408, getSkills());
		} else {
			return new DrawObj(position.x, position.y,
					1409, getSkills());
		}
	}
}
