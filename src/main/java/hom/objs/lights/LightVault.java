/*
 * Intangible, indestructible light with a 250-unit radius, switched on in its constructor and
 * drawn with draw id 906.
 */
package hom.objs.lights;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LightVault  extends Light {

	public LightVault(Point pos) {
		super(pos);
		width = 18;  height = 18;
		maxEnergy = 10;  energy = maxEnergy;
		decay = 0;
		immortal = true;
		lightRadiusStatic = 250;
		intensity = 150;

		lightSwitch();

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, 906, getSkills());
	}

	@Override
	public boolean isTangible() {
		return false;
	}


}
