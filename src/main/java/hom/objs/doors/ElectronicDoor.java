/*
 * A thin door that blocks movement only in mode 0. In that mode it is solid and tangible and shows
 * no use hint. In any other mode it is passable, hinted and drawn with sprite 1431. Mode 1 draws
 * sprite 1430, and every other mode, including 0, draws 1431.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ElectronicDoor extends Door {

	public ElectronicDoor(Point pos) {
		super(pos);

		width = 18;
		height = 118;
		maxEnergy = 200;
		energy = maxEnergy;
		mode = 0;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		if (mode == 1) {
			return new DrawObj(position.x, position.y - 24,
					1430, null);
		} else {
			return new DrawObj(position.x, position.y - 24,
					1431, null);
		}
	}

	@Override
	public boolean showUseHint() {
		if (mode == 0)
			return false;
		else
			return true;
	}

	@Override
	public boolean isSolid() {
		if (mode == 0)
			return true;
		else
			return false;
	}

	@Override
	public boolean isTangible() {
		if (mode == 0)
			return true;
		else
			return false;
	}

}
