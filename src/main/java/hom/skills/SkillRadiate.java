/*
 * Accumulates a radiation dose against a lethal dose equal to the owner's maxEnergy at creation.
 * run() never raises the dose itself. Once the dose reaches the lethal level, each call deals
 * skill damage and clamps the dose back to the lethal level, crediting the originating player on a
 * kill. The skill finishes once the dose is zero or below.
 */
package hom.skills;

import hom.Global;
import hom.Obj;
import hom.Player;

public class SkillRadiate extends Skill {

    public int dose = 0;
    public byte originPlayerID;
    int lethalDose;

    public SkillRadiate(String name,Obj o, int dose, byte originPlayerID) {
		super(name,o);
		this.dose = dose;
		// maxEnergy is read once here, so later changes to it do not move the threshold.
		lethalDose = o.maxEnergy;
		this.originPlayerID = originPlayerID;
	}

	public boolean isPlayerSkill() {
		return true;
	}

	public void run() {
		if (dose >= lethalDose) {
			if (!owner.immortal) {
				owner.energy-=owner.getDamageBySkill(getSkillID());
				if (owner.energy <= 0 && !owner.dead) {
					Player p = Global.WORLD.getPlayerByID(originPlayerID);
					if (originPlayerID != owner.playerID && p != null) {
						Player pl = Global.WORLD.getPlayerByID(owner.playerID);
						if (pl != null && pl.PLAYER.equals(owner)) {
							p.frags++;
						}
					}
				}
			}
			// Clamps any excess so the dose never stays above the lethal level after a call.
			dose = lethalDose;
		}
		if (dose <= 0) {
			dose = 0;
			finished = true;
		}
	}

	public byte getSkillID() {
		return 14;
	}

	public byte getSkillValue()  {
		// Returns -1, which masks to 255, for an over-lethal dose. Otherwise it scales the dose,
		// so 50 of 100 gives 127.
		if (dose > lethalDose) {
			return -1;
		}
		else {
			return (byte)(255.0f * dose / lethalDose);
		}
	}

	public String getSkillParams() {
		return "skill " + name + " " + dose + " " + originPlayerID + ";";
	}
}
