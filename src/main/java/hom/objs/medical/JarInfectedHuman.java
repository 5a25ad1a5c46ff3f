/*
 * A Jar resized to 38 by 98, with its boxes recomputed, that draws with number 2002 two pixels
 * above its position.
 */
package hom.objs.medical;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class JarInfectedHuman extends Jar{

	public JarInfectedHuman(Point pos) {
		super(pos);
		this.width=38;
		this.height=98;
		this.maxEnergy=50;
		this.energy=maxEnergy;
		this.decay=0;
		this.updateBoxes();
	}
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(this.position.x, this.position.y-2, 2002, this.getSkills());
	}
}
