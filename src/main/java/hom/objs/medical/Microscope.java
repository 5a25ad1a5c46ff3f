/*
 * A 16 by 30 object with 50 energy and no decay that draws with number 2060 at its own position
 * and keeps a draw layer set through setLayer.
 */
package hom.objs.medical;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class Microscope extends Obj{
	int layer=0;
	public Microscope(Point pos) {
		super(pos);
		this.width=16;
		this.height=30;
		this.maxEnergy=50;
		this.energy=maxEnergy;
		this.decay=0;
		this.updateBoxes();
	}
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(this.position.x, this.position.y, 2060, this.getSkills());
	}
	@Override
	public void setLayer(int layer) {
		this.layer=layer;
		
	}
	@Override
	public int getLayer() {
		return this.layer;
	}
}
