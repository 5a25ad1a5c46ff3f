/*
 * Represents a static effect with ID 1. The constructor disables the owner's weapons, and run()
 * changes nothing. Duration therefore stays at its constructed value, so the reported value is
 * constant.
 */
package hom.skills;

import hom.Obj;
import hom.Weapons;

public class SkillExplode extends Skill {

	int duration;
	int maxDuration;
	byte originPlayerID;

	public SkillExplode(String name, Obj o, int time, int maxTime, byte originPlayerID) {
		super(name, o);
		this.duration = time;
		this.maxDuration = maxTime;
		this.originPlayerID = originPlayerID;
		// The shown terminateSkill only sets finished and does not re-enable these weapons.
		Weapons w = owner.getWeapons();
		if (w != null) {
			w.disabled = true;
		}

	}

	public boolean isPlayerSkill() {
		return true;
	}

	public void terminateSkill() {
		finished = true;
	}

	public void run() {
		//this is static skill, so nothing to do here
	}

	public byte getSkillID() {
		return 1;
	}

	public byte getSkillValue() {
		// For example, time 20 with maxTime 40 always reports 127.
		return (byte)(255.0f * duration / maxDuration);
	}

	public String getSkillParams() {
		return "skill " + name + " " + duration + " " + maxDuration + " " + originPlayerID + ";";
	}
}
