/*
 * A 160 by 60 sofa built on Table, drawn with sprite 4057 at its exact position, with no decay. It
 * is not semisolid, and burning and smoke come from Table.
 */
package hom.objs.furniture;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class Sofa extends Table {

	public Sofa(Point pos) {
		super(pos);

		width = 160;
		height = 60;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 0;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y,
				4057, getSkills());
	}
	
	@Override
	public boolean isSemisolid() {
		return false;
	}
	
}
