/*
 * Tangible, destructible light with an 800-unit radius. It switches itself on in the constructor
 * after radius and intensity are set, so the first raytrace uses them.
 */
package hom.objs.lights;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LightBulp extends Light {

	public LightBulp(Point pos) {
		super(pos);
		width = 28;  height = 18;
		maxEnergy = 10;  energy = maxEnergy;
		decay = 0;
		immortal = false;
		lightRadiusStatic = 800;
		intensity = 200;

		lightSwitch();

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, 900, getSkills());
	}

	@Override
	public boolean isTangible() {
		return true;
	}

}
