/*
 * A Collider reshaped to 118 by 38, with its boxes recomputed after the change.
 */
package hom.objs.misc;

import java.awt.Point;

public class ColliderWide extends Collider{

	public ColliderWide(Point pos) {
		super(pos);
		this.width=118;
		this.height=38;
		this.updateBoxes();
	}
}
