/*
 * A solid, mortal platform, 178 by 18, with 200 energy and decay 10, drawn 27 pixels above its
 * position on layer -3.
 */
package hom.objs.misc;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class BridgeShort extends Obj{
	public BridgeShort(Point pos) {
		super(pos);
		this.width=178;
		this.height=18;
		this.maxEnergy=200;
		this.energy=maxEnergy;
		this.decay=10;
		this.immortal=false;
		this.updateBoxes();
	}
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(this.position.x, this.position.y-27, 1807, this.getSkills());
	}
	@Override
	public void run() {
		if(dead)gravityOn=true;
		else gravityOn=false;
		super.run();
	}
	@Override
	public boolean isSolid() {
		return true;
	}
	@Override
	public int getLayer() {
		return -3;
	}
}
