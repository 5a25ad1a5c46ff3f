/*
 * Overrides only the draw event; everything else comes from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Blue door, texture 1421 (blue_door).
 */
public class DoorBlue extends Door {

	public DoorBlue(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		// The sent y is 6 less than position.y.
		return new DrawObj(position.x, position.y - 6, 1421, getSkills());
	}
}
