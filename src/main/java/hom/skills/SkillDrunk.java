/*
 * Holds a dose that drops by one on each run() call. While the dose lasts, it lowers the owner's
 * weapon reaction-time ratio, sometimes restores one point of energy, and shortens an active
 * freeze.
 */
package hom.skills;

import hom.Obj;
import hom.Trigonometry;
import hom.Weapons;

public class SkillDrunk extends Skill {

	public int dose;
	/**
	 * Doses above this cap give ratio 0 in run() and full value in getSkillValue.
	 */
	static int maxDose = 250;

	public SkillDrunk(String name,Obj o, int dose) {
		super(name,o);
		this.dose = dose;
	}

	public boolean isPlayerSkill() {
		return true;
	}

	public void run() {
		if (dose > 0) {
			float ratio = 0.0f;
			if (dose <= maxDose) {
				// For example, dose 100 gives 1 - 100/250 = 0.6.
				ratio = 1.0f - (float)dose / (float)maxDose;
			}
			Weapons weapons = owner.getWeapons();
			// The ratio only ever lowers the weapon's value; this skill never raises it.
			if (!(weapons == null) && (ratio < weapons.reactionTimeRatio)) {
				weapons.reactionTimeRatio = ratio;
			}			
			// The chance of healing grows with dose, since it is compared with a random number up
			// to 1250. Owners at zero energy or at full energy are skipped.
			if (owner.energy < owner.maxEnergy && owner.energy > 0 && Trigonometry.randInt(0,maxDose*5) < dose) {
				owner.energy+=1;
			}
			if (owner.skills.containsKey("freeze")) {
				SkillFreeze sf = (SkillFreeze) owner.skills.get("freeze");
				// Takes an extra tick off an active freeze, so freezes wear off faster while
				// drunk.
				sf.duration--;
			}
			dose--;
		}
		else {
			finished = true;
		}
	}

	public byte getSkillID() {
		return 11;
	}

	public byte getSkillValue()  {
		float ratio = 1.0f;
		// For example, dose 125 gives 127, and any dose above 250 gives 255.
		if (dose <= maxDose) {
			ratio = (float)dose / (float)maxDose;
		}
		return (byte)(255.0f * ratio);
	}

	public String getSkillParams() {
		return "skill " + name + " " + dose + ";";
	}
}
