/*
 * Overrides only the draw event; everything else comes from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Orange door, texture 1425 (orange_door).
 */
public class DoorOrange extends Door {

	public DoorOrange(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		// The sent y is 6 less than position.y.
		return new DrawObj(position.x, position.y - 6, 1425, getSkills());
	}
}
