/*
 * A Collider reshaped to 38 by 38, with its boxes recomputed after the change.
 */
package hom.objs.misc;

import java.awt.Point;

public class Collider40x40 extends Collider{

	public Collider40x40(Point pos) {
		super(pos);
		this.width=38;
		this.height=38;
		this.updateBoxes();
	}

}
