/*
 * A taller 118 by 38 version of the bench, drawn with sprite 4064 and 3 pixels up. It is semisolid
 * and does not decay, and burn and smoke handling come from Table.
 */
package hom.objs.furniture;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class BenchHigher extends Table {

	public BenchHigher(Point pos) {
		super(pos);

		width = 118;
		height = 38;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 0;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 3,
				4064, getSkills());
	}
	
	@Override
	public boolean isSemisolid() {
		return true;
	}
}
