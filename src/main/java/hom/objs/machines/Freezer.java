/*
 * An immortal freezer that does not decay and switches between two states when used. Mode 0 draws
 * sprite 4014 and lets objects pass through; any positive mode draws 4013 and is semisolid.
 */
package hom.objs.machines;

import hom.LAN.events.DrawObj;
import hom.Player;
import hom.Sounds;

import java.awt.Point;

public class Freezer extends Machine {
	public Freezer(Point p) {
		super(p);

		width = 118;
		height = 58;
		
		maxEnergy = 500;
		energy = maxEnergy;
		decay = 0;
		script = "";
		
		immortal = true;
		
		updateBoxes();
	}
	
	@Override 
	public void use() {
		if(!dead) {
			// A positive mode is reset to 0 with only a door sound, and the inherited use is not
			// run. From mode 0, the inherited use runs first and then mode becomes 1.
			if(mode > 0) {
				mode = 0;
				Player.setSoundEffect(position, 500, id, Sounds.DOOR_OPEN, true);
			}else {
				super.use();
				mode = 1;
			}
		}
	}
	
	@Override
	public DrawObj getDrawEvent() {
		if(mode == 0)
			return new DrawObj(position.x,position.y - 2, 4014, getSkills());
		else
			return new DrawObj(position.x,position.y - 3, 4013, getSkills());
	}
	
	@Override 
	public boolean showUseHint() {
		return true;
	}
	
	@Override
	public boolean isSemisolid() {
		if(mode == 0)
			return false;
		else
			return true;
	}

}
