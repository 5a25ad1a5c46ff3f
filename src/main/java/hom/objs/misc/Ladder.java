/*
 * An immortal 38 by 18 piece with gravity off that is semisolid but neither solid nor tangible. It
 * draws with number 1800 six pixels above its position, on layer -2.
 */
package hom.objs.misc;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class Ladder extends Obj{
	public Ladder(Point pos) {
		super(pos);
		this.width=38;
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
		return new DrawObj(this.position.x, this.position.y-6, 1800, this.getSkills());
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
