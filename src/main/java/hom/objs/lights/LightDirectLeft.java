/*
 * Cone light aimed at 135 degrees with variance 35, returning null as its draw event.
 */
package hom.objs.lights;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LightDirectLeft extends LightDirect {

	public LightDirectLeft(Point pos) {
		super(pos);
	}


	@Override
	public void setVisibleBlockArea() { //set lighted area
		// Set here rather than in the constructor, because LightDirect's constructor already calls
		// lightSwitch, which reaches this override before this constructor body runs.
		angle = 135;
		variance = 35;
		super.setVisibleBlockArea();
	}

	@Override
	public DrawObj getDrawEvent() {
		return null;
	}


}
