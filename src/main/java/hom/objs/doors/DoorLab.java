package hom.objs.doors;

import java.awt.Point;

/**
 * Plain lab door; Door already draws its texture 1400 (lab_door01).
 */
public class DoorLab extends Door {

	public DoorLab(Point pos) {
		super(pos);
	}
}
