/*
 * An immortal generator on layer -2 that cannot be collided with. Its run only advances its
 * skills, use does nothing, and modified is the only skill scripts can add. Mode 0 draws sprite
 * 4009 and any other mode draws 4008, both four pixels lower.
 */
package hom.objs.machines;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.skills.SkillModified;

import java.awt.Point;

public class PowerGenerator extends Obj {
	public PowerGenerator(Point p) {
		super(p);
		
		width = 64;
		height = 60;
		
		maxEnergy = 100;
		energy = maxEnergy;
		decay = 0;
		immortal = true;
		
		updateBoxes();
	}
	
	@Override 
	public void run() {
		// Only the skills run here; the inherited Obj.run is not called.
		runSkills();
	}
	
	@Override 
	public boolean showUseHint() {
		return true;
	}
	
	@Override 
	public void use() {
		
	}	
	
	@Override
	public DrawObj getDrawEvent() {
		if(mode != 0)
			return new DrawObj(position.x,position.y + 4, 4008, getSkills());
		else
			return new DrawObj(position.x,position.y + 4, 4009, getSkills());
	}
	
	@Override 
	public int getLayer() {
		return -2;
	}
	
	@Override 
	public boolean isTangible() {
		return false;
	}
	
	@Override
	public void applySkill(String[] val) {
		// The inherited skill parsing is not called, so skill names other than modified are
		// ignored.
		if(val[1].equals("modified"))
			addSkill(new SkillModified("modified", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]),
					Byte.parseByte(val[4]), Byte.parseByte(val[5])));

	}
}
