/*
 * A Jar resized to 31 by 39, with its boxes recomputed, that draws with number 2000 two pixels
 * above its position.
 */
package hom.objs.medical;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class JarEmbryoBlue extends Jar{

	public JarEmbryoBlue(Point pos) {
		super(pos);
		this.width=31;
		this.height=39;
		this.maxEnergy=50;
		this.energy=maxEnergy;
		this.decay=0;
		this.updateBoxes();
	}
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(this.position.x, this.position.y-2, 2000, this.getSkills());
	}
}
