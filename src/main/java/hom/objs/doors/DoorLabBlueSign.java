package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Lab door with a blue sign, texture 1403 (lab_door04).
 */
public class DoorLabBlueSign extends Door {

	public DoorLabBlueSign(Point pos) {
		super(pos);
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 6, 1403, getSkills());
	}
}
