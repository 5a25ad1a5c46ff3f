/*
 * A tall immortal machine, 38 by 98, that does not decay, shows the use hint, is always semisolid
 * and draws sprite 4040 four pixels up.
 */
package hom.objs.machines;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class RobotMachinarium extends Machine {
	public RobotMachinarium(Point p) {
		super(p);

		width = 38;
		height = 98;
		
		maxEnergy = 500;
		energy = maxEnergy;
		decay = 0;
		
		immortal = true;
		
		updateBoxes();
	}
	
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x,position.y - 4, 4040, getSkills());
	}
	
	@Override 
	public boolean showUseHint() {
		return true;
	}
	
	@Override
	public boolean isSemisolid() {
		return true;
	}
}
