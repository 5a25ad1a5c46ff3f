/*
 * Intangible, indestructible sign light with a 250-unit radius that switches on in its
 * constructor. getDrawEvent uses draw id 926 while mode is 0 (off) and 927 while mode is 1 (on, as
 * the constructor leaves it).
 */
package hom.objs.lights;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LightSignWC  extends Light {

	public LightSignWC(Point pos) {
		super(pos);
		width = 38;  height = 18;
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
		if (mode == 0) {
			return new DrawObj(position.x, position.y, 926, getSkills());
		} else {
			return new DrawObj(position.x, position.y, 927, getSkills());
		}
	}

	@Override
	public boolean isTangible() {
		return false;
	}


}
