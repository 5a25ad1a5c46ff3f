/*
 * Overrides only the draw event; everything else comes from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Room door, texture 1423 (room_door01).
 */
public class DoorRoom extends Door {

	public DoorRoom(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		// The sent y is 6 less than position.y.
		return new DrawObj(position.x, position.y - 6, 1423, getSkills());
	}
}
