/*
 * A Door variant that starts in mode 1, drawing sprite 1411 in mode 1 and 1412 otherwise. It hides
 * the use hint only in mode 0. It is drawn without skill overlays.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LiftDoor extends Door {

	public LiftDoor(Point pos) {
		super(pos);

		width = 98;
		height = 138;
		maxEnergy = 200;
		energy = maxEnergy;
		mode = 1;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		if (mode == 1) {
			return new DrawObj(position.x, position.y - 8,
					1411, null);
		} else {
			return new DrawObj(position.x, position.y - 8,
					1412, null);
		}
	}

	@Override
	public boolean showUseHint() {
		if (mode == 0)
			return false;
		else
			return true;
	}

}
