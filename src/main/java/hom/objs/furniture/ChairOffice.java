/*
 * An office chair built on Table, 54 by 66, with sprite 4056 and no decay. It sits on layer 4
 * instead of Table's -2 and is not semisolid. It keeps Table's burn and smoke handling.
 */
package hom.objs.furniture;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ChairOffice extends Table {

	public ChairOffice(Point pos) {
		super(pos);

		width = 54;
		height = 66;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 0;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y,
				4056, getSkills());
	}

	@Override
	public int getLayer() {
		return 4;
	}

	@Override
	public boolean isSemisolid() {
		return false;
	}

}
