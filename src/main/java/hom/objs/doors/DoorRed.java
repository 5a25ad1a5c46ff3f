/*
 * Overrides only the draw event; everything else comes from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Red door, texture 1422 (red_door).
 */
public class DoorRed extends Door {

	public DoorRed(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		// The sent y is 6 less than position.y.
		return new DrawObj(position.x, position.y - 6, 1422, getSkills());
	}
}
