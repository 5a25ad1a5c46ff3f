/*
 * A small wall light that is immortal, does not decay, cannot be collided with, and is switched on
 * when it is built.
 */
package hom.objs.lights;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LightWallSmall extends Light {
	public LightWallSmall(Point p) {
		super(p);

		width = 18;
		height = 18;
		
		maxEnergy = 10;
		energy = maxEnergy;
		decay = 0;
		
		immortal = true;
		lightRadiusStatic = 250;
		intensity = 150;
		
		lightSwitch();
		// Boxes are rebuilt last so that they use the 18 by 18 size set above.
		updateBoxes();
	}
	
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x,position.y, 919, getSkills());
	}
	
	@Override 
	public boolean isTangible() {
		return false;
	}

}
