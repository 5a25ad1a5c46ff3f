/*
 * An invisible, immortal 38 by 198 marker with gravity off that is neither solid, semisolid nor
 * tangible. getDrawEvent returns null and its layer is -2.
 */
package hom.objs.misc;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class ObjGenerator extends Obj{
	public ObjGenerator(Point pos) {
		super(pos);
		this.width=38;
		this.height=198;
		this.maxEnergy=500;
		this.energy=maxEnergy;
		this.decay=0;
		this.immortal=true;
		this.gravityOn=false;
		this.updateBoxes();
	}
	@Override
	public DrawObj getDrawEvent() {
		return null;
	}
	@Override
	public boolean isSolid() {
		return false;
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
