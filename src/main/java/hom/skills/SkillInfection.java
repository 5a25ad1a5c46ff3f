/*
 * Models an infection that grows toward maxDuration. When cure is set, it acts as a cure that
 * counts down and finishes once duration falls below zero. Each run() call may drain one point of
 * energy with a chance proportional to duration, crediting the originating player on a kill. It
 * also lowers the weapon reaction-time ratio, and the lower values come with the stronger
 * infection.
 */
package hom.skills;

import hom.Global;
import hom.Obj;
import hom.Player;
import hom.Trigonometry;
import hom.Weapons;

public class SkillInfection extends Skill {
	/**
	 * actEn is computed before duration changes, so the reported value lags one call behind.
	 */
	int actEn;
	int maxDuration;
	int duration;
	public boolean cure = false;
        byte originPlayerID;

	public SkillInfection(String name,Obj o, int time, int maxTime, boolean cure, byte originPlayerID) {
		super(name,o);
		duration = time;
		maxDuration = maxTime;
		this.cure = cure;
		this.originPlayerID = originPlayerID;
	}

	public boolean isPlayerSkill() {
		return true;
	}

	public void run() {
            actEn = (int) (255.0f * duration / maxDuration);
            // As a cure, duration goes down by one per call; with duration 2 the skill finishes on
            // the third call, when duration hits -1.
            if (cure) {
                duration-=1;
                if (duration < 0) {
                    finished = true;
                }
            }
            else {
                // Without a cure, duration grows by one per call and stops at maxDuration.
                if (maxDuration > duration) duration+=1;
            }
            // The odds of losing a point are roughly duration out of maxDuration*10. Even a full
            // infection drains energy only about once in ten calls.
            if (!owner.immortal && Trigonometry.randInt(0,maxDuration*10) < duration) {
                owner.energy-=1;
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
            Weapons weapons = owner.getWeapons();
            if (!(weapons == null)) {
		// For example, duration 30 of 100 gives ratio 0.7. As duration nears maxDuration, the
		// ratio nears 0.
		float ratio = 1.0f - (float)duration / (float)maxDuration;
                if (ratio < weapons.reactionTimeRatio) {
                    weapons.reactionTimeRatio = ratio;
                }
            }
            }

	public byte getSkillID() {
		// The cure reports ID 4 and the infection ID 3. Either reports -1 once actEn is zero or
		// the owner has no energy left.
		if (actEn > 0 && owner.energy > 0) {
			if (cure) {
				return 4;
			}
			else {
				return 3;
			}
		}
		else {
			return -1;
		}
	}

	public byte getSkillValue()  {
		// A full ratio of 255 becomes byte -1, which the packing masks back to 255.
		return (byte)actEn;
	}

	public String getSkillParams() {
		return "skill " + name + " " + duration + " " + maxDuration + " " + cure + " " + originPlayerID + ";";
	}
}
