/*
 * Keeps the owner paralyzed for a set number of run() calls. The paralysis is cleared when the
 * count runs out or when the skill is terminated.
 */
package hom.skills;

import hom.Obj;

public class SkillFreeze extends Skill {

	int duration;
	int maxDuration;
        byte originPlayerID;

	public SkillFreeze(String name,Obj o, int time, int maxTime, byte originPlayerID) {
		super(name,o);
		this.duration = time;
		this.maxDuration = maxTime;
                this.originPlayerID = originPlayerID;
        }

	public boolean isPlayerSkill() {
		return true;
	}

	public void terminateSkill() {		
		// Clears paralysis here as well, so ending the skill early never leaves the owner frozen.
		owner.paralyzed = false;
		finished = true;
	}

	public void run() {		
		if (duration > 0) {
			// Paralysis is set again on every call, so other code that clears it is overridden
			// while the freeze lasts.
			owner.paralyzed = true;
			duration--;
		}
		else {
			owner.paralyzed = false;
			finished = true;
		}
	}

	public byte getSkillID() {
		return 15;
	}

	public byte getSkillValue()  {
		// SkillDrunk can lower duration from outside, which drops this value faster.
		return (byte)(255.0f * duration / maxDuration);
	}

	public String getSkillParams() {
		return "skill " + name + " " + duration + " " + maxDuration + " " + originPlayerID + ";";
	}
}
