/*
 * A 38 by 58 night table drawn with sprite 4060 4 pixels up, with no decay. It is semisolid like
 * Table and keeps Table's burn and smoke handling.
 */
package hom.objs.furniture;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class TableNight extends Table {

	public TableNight(Point pos) {
		super(pos);

		width = 38;
		height = 58;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 0;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 4,
				4060, getSkills());
	}
	
	@Override
	public boolean isSemisolid() {
		return true;
	}
}
