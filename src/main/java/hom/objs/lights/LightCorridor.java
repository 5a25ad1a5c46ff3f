/*
 * Tangible, destructible light with an 800-unit radius and draw id 901. It switches itself on in
 * the constructor after its radius is set.
 */
package hom.objs.lights;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LightCorridor  extends Light {

	public LightCorridor(Point pos) {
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
		return new DrawObj(position.x, position.y, 901, getSkills());
	}

	@Override
	public boolean isTangible() {
		return true;
	}


}
