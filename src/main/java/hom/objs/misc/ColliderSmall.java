/*
 * A Collider reshaped to 38 by 138, with its boxes recomputed after the change.
 */
package hom.objs.misc;

import java.awt.Point;

public class ColliderSmall extends Collider{

	public ColliderSmall(Point pos) {
		super(pos);
		this.width=38;
		this.height=138;
		this.updateBoxes();
	}

}
