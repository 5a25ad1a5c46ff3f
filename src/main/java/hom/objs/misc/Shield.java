/*
 * An immortal 58 by 88 object with 5000 energy, a settable layer and a use script that embeds its
 * own id. Whether gravity is on switches both the number it is drawn with and whether it counts as
 * a tangible shield.
 */
package hom.objs.misc;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class Shield extends Obj{
	int layer=0;
	public Shield(Point pos) {
		super(pos);
		this.width=58;
		this.height=88;
		this.maxEnergy=5000;
		this.energy=maxEnergy;
		this.immortal=true;
		this.decay=0;
		this.script="&use@^player>skill hold "+id+" 10 -10 1;";
		this.updateBoxes();
	}
	@Override
	public DrawObj getDrawEvent() {
		// With gravity on it draws 1820 or 1821 two pixels up; with gravity off it draws 1822 or
		// 1823 at its position. Mode 0 picks the first number of each pair.
		if(gravityOn){
			if(mode==0){
				return new DrawObj(this.position.x, this.position.y-2, 1820, this.getSkills());
			}else{
				return new DrawObj(this.position.x, this.position.y-2, 1821, this.getSkills());
			}
		}else{
			if(mode==0){
				return new DrawObj(this.position.x, this.position.y, 1822, this.getSkills());
			}else{
				return new DrawObj(this.position.x, this.position.y, 1823, this.getSkills());
			}
			
		}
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
	public boolean isShield() {
		return !gravityOn;
	}
	@Override
	public boolean isTangible(){
		return !gravityOn;
	}
}
