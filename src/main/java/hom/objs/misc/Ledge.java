/*
 * An invisible, immortal 18 by 18 piece with gravity off that is semisolid but neither solid nor
 * tangible. getDrawEvent returns null and its layer is -2.
 */
package hom.objs.misc;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class Ledge extends Obj{
	public Ledge(Point pos) {
		super(pos);
		this.width=18;
		this.height=18;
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
		return true;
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
