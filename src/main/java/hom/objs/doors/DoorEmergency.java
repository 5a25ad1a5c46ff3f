/*
 * Overrides only the draw event; all other behaviour is inherited from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Emergency door, texture 1424 (emergency_door01).
 */
public class DoorEmergency extends Door {

	public DoorEmergency(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		// The sent y is 6 less than position.y.
		return new DrawObj(position.x, position.y - 6, 1424, getSkills());
	}
}
