/*
 * A wider Lift, 178 by 198, with the same ride behaviour. It draws sprite 4018 in mode 0 and 4019
 * otherwise.
 */
package hom.objs.machines;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LiftMain extends Lift {
	public LiftMain(Point p) {
		super(p);

		width = 178;
		height = 198;
		
		maxEnergy = 500;
		energy = maxEnergy;
		decay = 0;
		
		immortal = true;
		gravityOn = false;
		
		// Boxes are rebuilt because the width changed after the Lift constructor built them for
		// 118.
		updateBoxes();
		
		applyScript("skill shine 160 -1 -1");
		paralyzed = true;
	}
	
	@Override
	public DrawObj getDrawEvent() {
		if(mode == 0)
			return new DrawObj(position.x,position.y - 5, 4018, getSkills());
		else
			return new DrawObj(position.x,position.y - 5, 4019, getSkills());
	}

}
