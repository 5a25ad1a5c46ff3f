/*
 * Base for the projectile objects. It holds direction, per-tick speed, lifetime in ticks and a
 * group id. Subclasses read these in run() to step along angle by velocity and count duration
 * down. setProjectile fills all of them at once after construction.
 */
package hom.objs.projectile;

import hom.Obj;
import hom.skills.SkillEffectBlood;
import hom.skills.SkillEffectDust;
import hom.skills.SkillEffectWoodChips;
import hom.skills.SkillShine;

import java.awt.Point;

public class Projectile extends Obj{
	public int angle = 0;
	public int velocity = 25;
	public int duration = 0;
	private byte groupID;
	
	public Projectile(Point pos) {
		super(pos);
	}
	/**
	 * This dispatches on the skill name in val[1]. Names not listed are ignored, and the matched
	 * cases parse val[2] to val[4] as ints.
	 */
	public void applySkill(String[] val){
		if(val[1].equals("shine")) addSkill(new SkillShine("shine", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4])));
		if(val[1].equals("effectBlood")) addSkill(new SkillEffectBlood("effectBlood", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4])));
		if(val[1].equals("effectDust")) addSkill(new SkillEffectDust("effectDust", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4])));
		if(val[1].equals("effectWoodChips")) addSkill(new SkillEffectWoodChips("effectWoodChips", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4])));
	}
	public boolean isProjectile(){
		return true;
	}
	public void setGroupID(int groupID){
		// The cast keeps only the low 8 bits, so 300 is stored as 44 and 200 reads back as -56.
		this.groupID = (byte)groupID;
	}
	public byte getGroupID(){
		return groupID;
	}
	public void setProjectile(int duration, int speed, int angle, int originID, int playerID,int groupID){
		this.duration = duration;
		velocity = speed;
		this.angle = angle;
		this.setOriginID(originID);
		this.setPlayerID(playerID);
		this.setGroupID(groupID);
	}
}
