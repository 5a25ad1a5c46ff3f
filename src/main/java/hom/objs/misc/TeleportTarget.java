/*
 * An invisible 18 by 18 marker on layer -2 that is neither solid, semisolid nor tangible. run is
 * overridden with an empty body, so none of the base per-tick logic runs for it, even with decay
 * set to 35.
 */
package hom.objs.misc;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class TeleportTarget extends Obj{
	public TeleportTarget(Point pos) {
		super(pos);
		this.width=18;
		this.height=18;
		this.maxEnergy=500;
		this.energy=maxEnergy;
		this.decay=35;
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
	@Override
	public void run() {
		
	}

}
