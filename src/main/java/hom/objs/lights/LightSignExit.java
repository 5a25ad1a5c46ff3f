/*
 * Intangible, indestructible sign light with a 150-unit radius that switches on in its
 * constructor. getDrawEvent uses draw id 920 while mode is 0 (off) and 921 while mode is 1 (on, as
 * the constructor leaves it).
 */
package hom.objs.lights;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LightSignExit extends Light {

	public LightSignExit(Point pos) {
		super(pos);
		width = 38;  height = 18;
		maxEnergy = 10;  energy = maxEnergy;
		decay = 0;
		immortal = true;
		lightRadiusStatic = 150;
		intensity = 150;

		lightSwitch();

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		if (mode == 0) {
			return new DrawObj(position.x, position.y, 920, getSkills());
		} else {
			return new DrawObj(position.x, position.y, 921, getSkills());
		}
	}

	@Override
	public boolean isTangible() {
		return false;
	}




}
