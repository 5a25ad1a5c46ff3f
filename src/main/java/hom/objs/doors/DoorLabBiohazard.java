package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Lab door with a biohazard sign, texture 1401 (lab_door02).
 */
public class DoorLabBiohazard extends Door {

	public DoorLabBiohazard(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 6, 1401, getSkills());
	}
}
