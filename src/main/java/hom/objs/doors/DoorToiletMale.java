/*
 * Overrides only the draw event; all other behaviour is inherited from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Men's toilet door, texture 1427 (toilet_male).
 */
public class DoorToiletMale extends Door {

	public DoorToiletMale(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		// The sent y is 6 less than position.y.
		return new DrawObj(position.x, position.y - 6, 1427, getSkills());
	}
}
