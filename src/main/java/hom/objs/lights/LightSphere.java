/*
 * Intangible, indestructible light with a 300-unit radius that switches on at construction and
 * returns null as its draw event.
 */
package hom.objs.lights;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LightSphere extends Light {

	public LightSphere(Point pos) {
		super(pos);
		width = 18;  height = 18;
		maxEnergy = 10;  energy = maxEnergy;
		decay = 0;
		immortal = true;
		lightRadiusStatic = 300;
		intensity = 200;

		lightSwitch();

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return null;
	}

	@Override
	public boolean isTangible() {
		return false;
	}




}
