/*
 * A small scene object, 12 by 18, with 10 energy and no decay. It keeps its own draw layer through
 * setLayer and getLayer, and queues a glass-breaking sound before handing off to the base death
 * handling.
 */
package hom.objs.medical;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Sounds;

import java.awt.Point;

public class Flask extends Obj{
	int layer=0;
	public Flask(Point pos) {
		super(pos);
		this.width=12;
		this.height=18;
		this.maxEnergy=10;
		this.energy=maxEnergy;
		this.decay=0;
		this.updateBoxes();
	}
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(this.position.x, this.position.y, 2050, this.getSkills());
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
		Player.setSoundEffect(this.position, 700, this.id, Sounds.GLASS_DIE, true);
		super.die();
	}
}
