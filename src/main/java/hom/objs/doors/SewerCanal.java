/*
 * A large Door variant with gravity turned off, always drawn with sprite 1161 at its exact
 * position. All locking and use behaviour comes from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class SewerCanal extends Door {

	public SewerCanal(Point pos) {
		super(pos);

		width = 122;
		height = 122;
		gravityOn = false;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y,
				1161, getSkills());
	}
}
