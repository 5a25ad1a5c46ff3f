/*
 * Models armor whose endurance is reported as a 0..255 fraction of its maximum. run() ends the
 * skill once endurance runs out or the owner dies. getSkillValue reports the owner's stance as a
 * two-bit code.
 */
package hom.skills;

import hom.Obj;

public class SkillArmor extends Skill {

	int maxEndurance;
	public int endurance, minDamTreshold;
	public float reduction;
	private byte lastState = 0;

	public SkillArmor(String name, Obj o, int maxEn, int en, int treshold, float red) {
		super(name,o);
		maxEndurance = maxEn;
		endurance = en;
		minDamTreshold = treshold;
		reduction = red;
	}

	public boolean isPlayerSkill() {
		return true;
	}

	public void run() {
		if (endurance <= 0 || owner.dead) {
			finished = true;
		}
	}

	public byte getPlayerSkillValue() {
            // For example, endurance 50 of 100 gives 127. Ratios above 127 become negative as a
            // byte, but getPlayerSkillValID masks them back to 0..255.
            return (byte)(255.0f * endurance / maxEndurance);
	}

	public byte getSkillID() {
            return 60;
	}

	/**
	 * Bit 0 is set for the left position and bit 1 for the down position. While the owner is
	 * paralyzed and alive, the last computed state is returned unchanged.
	 */
	public byte getSkillValue() {
		if (!owner.paralyzed || owner.dead) {
			if (owner.leftPosition()) {
				if (owner.downPosition()) {
					lastState = 3;
				}
				else {
					lastState = 1;
				}
			}
			else {
				if (owner.downPosition()) {
					lastState = 2;
				}
				else {
					lastState = 0;
				}
			}
		}
		return lastState;
	}

	public String getSkillParams() {
		return "skill " + name + " " + maxEndurance + " " + endurance + " " + minDamTreshold + " " + reduction + ";";
	}
}
