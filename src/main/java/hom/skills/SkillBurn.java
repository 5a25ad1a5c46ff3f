/*
 * Applies a burning effect for a fixed number of run() calls. Each call plays a fire sound at the
 * owner and deals skill damage unless the owner is immortal. When the damage kills the owner, a
 * frag goes to the originating player. The owner's weapons are disabled at construction and
 * re-enabled by terminateSkill, which run() calls once duration reaches zero.
 */
package hom.skills;

import hom.Global;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.Weapons;

public class SkillBurn extends Skill {

	public int duration;
	public int maxDuration;
	public byte originPlayerID;

	public SkillBurn(String name,Obj o, int time, int maxTime, byte originPlayerID) {
		super(name,o);
		this.duration = time;
		this.maxDuration = maxTime;
		this.originPlayerID = originPlayerID;
		// Weapons stay disabled until terminateSkill re-enables them.
		Weapons w = owner.getWeapons();
		if (w != null) {
			w.disabled = true;
		}
	}

	public boolean isPlayerSkill() {
		return true;
	}

	public void terminateSkill() {
		Weapons w = owner.getWeapons();
		if (w != null) {
			w.disabled = false;
		}
		finished = true;
	}

	public void run() {
		// The sound is issued on every call, including the final call that terminates the skill.
		Player.setSoundEffect(owner.position,600,owner.originID,Sounds.AMIBIENT_FIRE,false);
		if (duration > 0) {
			if (!owner.immortal) {
				owner.energy-=owner.getDamageBySkill(getSkillID());
				// A frag is credited only on the call that first drops energy to zero, before the
				// owner is marked dead. It is not credited for self-inflicted burns, and only when
				// the owner is the object its player currently controls.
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
			duration--;
		}
		else {
			terminateSkill();
		}
	}

	public byte getSkillID() {
		return 1;
	}

	public byte getSkillValue()  {
		// Remaining duration scaled to 0..255; for example, 30 of 60 gives 127.
		return (byte)(255.0f * duration / maxDuration);
	}

	public String getSkillParams() {
		return "skill " + name + " " + duration + " " + maxDuration + " " + originPlayerID + ";";
	}

}
