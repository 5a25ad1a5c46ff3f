/*
 * Light limited to a cone. setVisibleBlockArea keeps only circle blocks whose angle from the light
 * lies strictly between angle-variance and angle+variance, then raytraces to them as the base
 * class does. Because the constructor calls lightSwitch, the first lit area already goes through
 * this filter. Decay 5 makes die apply a diffuse skill.
 */
package hom.objs.lights;

import hom.Ground;
import hom.LAN.events.DrawObj;
import hom.Trigonometry;

import java.awt.Point;
import java.util.ArrayList;

public class LightDirect extends Light {

	/**
	 * Centre of the cone in degrees as returned by Trigonometry.getAngle.
	 */
	public int angle = 90;
	/**
	 * Half-width of the cone in degrees; the window is 2*variance wide, with both ends excluded.
	 */
	int variance = 35;

	public LightDirect(Point pos) {
		super(pos);
		width = 18;  height = 18;
		maxEnergy = 10;  energy = maxEnergy;
		decay = 5;
		immortal = false;
		lightRadiusStatic = 800;
		intensity = 120;

		lightSwitch();

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, 900, getSkills());
	}

	public void setVisibleBlockArea() { //set lighted area

		if (lightRadiusStatic>0) {

			ArrayList<Point> points = Ground.getCircleBlocksPositions(position, lightRadiusStatic);
			// The window can cross 0 or 360 degrees; the three branches below handle a lower bound
			// under zero, a normal window and an upper bound past 360.
			int min = angle-variance;
			int max = angle+variance;

			for (Point p: points) {

				int actAngle = Trigonometry.getAngle(position, p);
				// For example, angle 10 and variance 35 give min -25 and max 45, so angles above
				// 335 or below 45 pass.
				if (min<0) {
					if ((actAngle > 360+min)||(actAngle < max)) {
						raytrace(position, p);
					}
				} else if (max<360) {
					if ((actAngle > min)&&(actAngle < max)) {
						raytrace(position, p);
					}
				} else { //max>=360
					if (actAngle>180) {
						if ((actAngle > min)&&(actAngle < max)) {
							raytrace(position, p);
						}
					} else {
						if (((actAngle+360) > min)&&((actAngle+360) < max)) {
							raytrace(position, p);
						}
					}
				}

			}

		}
	}

	@Override
	public boolean isTangible() {
		return true;
	}


}
