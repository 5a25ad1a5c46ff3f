/*
 * Overrides only the draw event; all other behaviour is inherited from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Women's toilet door, texture 1426 (toilet_female).
 */
public class DoorToiletFemale extends Door {

	public DoorToiletFemale(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		// The sent y is 6 less than position.y.
		return new DrawObj(position.x, position.y - 6, 1426, getSkills());
	}
}
