/*
 * A flat, semisolid Table subclass 118 by 18, drawn 3 pixels up with sprite 4063 and without
 * decay. It inherits burn and smoke handling.
 */
package hom.objs.furniture;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class Bench extends Table {

	public Bench(Point pos) {
		super(pos);

		width = 118;
		height = 18;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 0;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 3,
				4063, getSkills());
	}
	
	@Override
	public boolean isSemisolid() {
		return true;
	}
}
