/*
 * An immortal 38 by 38 machine that does not decay, always shows the use hint and is never
 * semisolid. It draws sprite 4035 in mode 0 and 4036 in any other mode.
 */
package hom.objs.machines;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class MicrowaveOwen extends Machine {
	public MicrowaveOwen(Point p) {
		super(p);

		width = 38;
		height = 38;
		
		maxEnergy = 500;
		energy = maxEnergy;
		decay = 0;
		
		script = "";
		
		immortal = true;
		
		// Starting in mode 0 selects sprite 4035 until something else changes the mode.
		mode = 0;
		
		updateBoxes();
	}
	
	@Override
	public DrawObj getDrawEvent() {
		if(mode == 0)
			return new DrawObj(position.x,position.y, 4035, getSkills());
		else
			return new DrawObj(position.x,position.y, 4036, getSkills());
	}
	
	@Override 
	public boolean showUseHint() {
		return true;
	}
	
	@Override
	public boolean isSemisolid() {
		return false;
	}
}
