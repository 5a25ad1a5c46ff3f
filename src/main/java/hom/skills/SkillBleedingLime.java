/*
 * Works like SkillBleeding with ID 22, but run() never sets finished, so the skill lasts until it
 * is terminated from elsewhere.
 */
package hom.skills;

import hom.Obj;

public class SkillBleedingLime extends Skill {

	int actEn;

	public SkillBleedingLime(String name,Obj o) {
		super(name,o);
	}

	public void run() {
		actEn = (int) (255.0f * owner.energy / owner.maxEnergy);
	}

	public byte getSkillID() {
		if (actEn < 255) {
			return 22;
		}
		else {
			return -1;
		}
	}

	public byte getSkillValue() {
		// Integer division yields 0..7; for example, 255 / 32 gives 7.
		return (byte)(actEn / 32);
	}

	public String getSkillParams() {
		return "skill " + name + ";";
	}
}
