package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Lab door with a window, texture 1402 (lab_door03).
 */
public class DoorLabWindowed extends Door {

	public DoorLabWindowed(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 6, 1402, getSkills());
	}
}
