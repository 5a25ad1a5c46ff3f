/*
 * Overrides only the draw event; everything else comes from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Old door, texture 1420 (old_door).
 */
public class DoorOld extends Door {

	public DoorOld(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		// The sent y is 6 less than position.y.
		return new DrawObj(position.x, position.y - 6, 1420, getSkills());
	}
}
