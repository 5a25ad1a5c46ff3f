/*
 * Keeps the owner immortal for a set number of run() calls, then clears immortality and finishes.
 */
package hom.skills;

import hom.Obj;

public class SkillImmortality extends Skill {

	int duration;
	int maxDuration;

	public SkillImmortality(String name,Obj o, int time, int maxTime) {
		super(name,o);
		this.duration = time;
		this.maxDuration = maxTime;
	}
	
	public boolean isPlayerSkill() {
		return true;
	}
	
	public void run() {
		if (duration > 0) {
			// Immortality is set again on each call, so a clear made elsewhere does not hold while
			// time remains.
			owner.immortal = true;
			duration--;
		}
		else {
			owner.immortal = false;
			finished = true;
		}
	}

	public byte getSkillID() {
		return 0;
	}
	
	public byte getSkillValue()  {		
		// For example, 45 of 90 remaining gives 127.
		return (byte)(255.0f * duration / maxDuration);
	}
	
	public String getSkillParams() {
		return "skill " + name + " " + duration + " " + maxDuration + ";";
	}
}
