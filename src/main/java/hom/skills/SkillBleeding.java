/*
 * Tracks the owner's energy as a 0..255 ratio and reports bleeding while energy is below full. It
 * finishes when the owner dies.
 */
package hom.skills;

import hom.Obj;

public class SkillBleeding extends Skill {

	int actEn;

	public SkillBleeding(String name,Obj o) {
		super(name,o);
	}

	public void run() {
		if (owner.dead) {
			finished = true;
		}
		else {
			actEn = (int) (255.0f * owner.energy / owner.maxEnergy);
		}
	}

	public byte getSkillID() {
		// At full energy actEn is 255, so ID -1 is reported.
		if (actEn < 255) {
			return 2;
		}
		else {
			return -1;
		}
	}

	public byte getSkillValue()  {
		// Buckets the ratio into 0..7; for example, 200 / 32 gives 6.
		return (byte)(actEn / 32);
	}

	public String getSkillParams() {
		return "skill " + name + ";";
	}

}
