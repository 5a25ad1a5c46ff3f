/*
 * Base class for machines: a 38 by 38 object with 50 energy and decay 10. It adds a burn skill to
 * the inherited skill parsing and keeps its own draw layer, which is -2 unless set.
 */
package hom.objs.machines;

import hom.Obj;
import hom.skills.SkillBurn;

import java.awt.Point;

public class Machine extends Obj {
	int progress = -1;
	int layer = -2;
	public Machine(Point p) {
		super(p);

		width = 38;
		height = 38;
		
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 10;
		
		updateBoxes();
	}
	
	@Override
	public void run() {
		super.run();
	}
	
	@Override
	public void applySkill(String[] val) {
		super.applySkill(val);
		
		// Burn takes two ints and a byte, parsed from val[2], val[3] and val[4].
		if(val[1].equals("burn"))
			addSkill(new SkillBurn("burn", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
	}
	
	@Override
	public void setLayer(int layer) {
		this.layer = layer;
	}
	
	@Override 
	public int getLayer() {
		return layer;
	}
}
