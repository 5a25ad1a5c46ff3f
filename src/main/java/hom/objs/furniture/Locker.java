/*
 * An indestructible locker, 28 by 125, drawn with sprite 4061 on layer -2. It is neither semisolid
 * nor tangible. It extends Obj directly, so it has none of Table's burn and smoke handling.
 */
package hom.objs.furniture;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class Locker extends Obj {

	public Locker(Point pos) {
		super(pos);

		width = 28;
		height = 125;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 0;
		immortal = true;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 2,
				4061, getSkills());
	}

	@Override
	public boolean isSemisolid() {
		return false;
	}

	@Override
	public boolean isTangible() {
		return false;
	}

	@Override
	public int getLayer() {
		return -2;
	}
}
