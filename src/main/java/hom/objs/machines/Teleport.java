/*
 * An immortal teleport on layer -2 that cannot be collided with and draws sprite 4020. Use acts
 * only when mode is not 0 and the closest player is alive, lists it as close and stands inside its
 * box; then the inherited use runs. Scripts can add only the modified skill.
 */
package hom.objs.machines;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.skills.SkillModified;

import java.awt.Point;

public class Teleport extends Obj {
	public Teleport(Point p) {
		super(p);

		width = 68;
		height = 138;
		
		maxEnergy = 500;
		energy = maxEnergy;
		decay = 0;
		immortal = true;
		
		updateBoxes();
	}
	
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x,position.y, 4020, getSkills());
	}
	
	@Override
	public void use() {
		if(mode != 0) {
			Player p = Global.WORLD.getClosestPlayer(position); 
			// The player's whole box must lie inside this object's box; touching it is not enough.
			if(p != null && p.PLAYER != null && !p.PLAYER.dead && p.closeObjs.contains(this) && box.contains(p.PLAYER.box))
				super.use();

		}		 
	}
	
	@Override 
	public boolean showUseHint() {
		return true;
	}
	
	@Override
	public void applySkill(String[] val) {
		if(val[1].equals("modified"))
			addSkill(new SkillModified("modified", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]),
					Byte.parseByte(val[4]), Byte.parseByte(val[5])));
	}
	
	@Override 
	public int getLayer() {
		return -2;
	}
	
	@Override 
	public boolean isTangible() {
		return false;
	}
}
