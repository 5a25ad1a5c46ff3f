/*
 * A 118 by 58 lab table drawn with sprite 4050 4 pixels up, with no decay. Everything else,
 * including burn and smoke, comes from Table.
 */
package hom.objs.furniture;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LabTable120 extends Table {

	public LabTable120(Point pos) {
		super(pos);

		width = 118;
		height = 58;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 0;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 4,
				4050, getSkills());
	}
}
