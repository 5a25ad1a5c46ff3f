/*
 * Base for the jar objects: 34 by 39 with 50 energy and no decay, and semisolid. It has a settable
 * draw layer and queues a jar-breaking sound before the base death handling runs.
 */
package hom.objs.medical;

import hom.Obj;
import hom.Player;
import hom.Sounds;

import java.awt.Point;

public class Jar extends Obj{
	int layer=0;
	public Jar(Point pos) {
		super(pos);
		this.width=34;
		this.height=39;
		this.maxEnergy=50;
		this.energy=maxEnergy;
		this.decay=0;
		this.updateBoxes();
	}
	
	@Override
	public boolean isSemisolid() {
		return true;
	}
	@Override
	public void setLayer(int layer) {
		this.layer=layer;
		
	}
	@Override
	public int getLayer() {
		return this.layer;
	}
	@Override
	public void die() {
		Player.setSoundEffect(this.position, 700, this.id, Sounds.JAR_DIE, true);
		super.die();
	}
}
