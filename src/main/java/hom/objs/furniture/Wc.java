/*
 * A toilet built on Table, 42 by 100, with no decay. It uses sprite 4059, the same id as Lamp. It
 * is not semisolid, and its burn and smoke handling come from Table.
 */
package hom.objs.furniture;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class Wc extends Table {

	public Wc(Point pos) {
		super(pos);

		width = 42;
		height = 100;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 0;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y,
				4059, getSkills());
	}

	@Override
	public boolean isSemisolid() {
		return false;
	}
}
