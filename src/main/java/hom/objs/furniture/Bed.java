/*
 * A Table subclass sized 144 by 49 and drawn with sprite 4058, which does not decay. Unlike Table
 * it is not semisolid. It keeps Table's burn and smoke handling.
 */
package hom.objs.furniture;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class Bed extends Table {

	public Bed(Point pos) {
		super(pos);

		width = 144;
		height = 49;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 0;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 4,
				4058, getSkills());
	}

	@Override
	public boolean isSemisolid() {
		return false;
	}
}
