/*
 * Deals skill damage on each run() call for a set number of calls, unless the owner is immortal. A
 * kill credits a frag to the originating player. Once duration reaches zero, the next call marks
 * the skill finished. Unlike SkillBurn, it leaves weapons alone and plays no sound.
 */
package hom.skills;

import hom.Global;
import hom.Obj;
import hom.Player;

public class SkillCorode extends Skill {

    int duration;
    int maxDuration;
    byte originPlayerID;

    public SkillCorode(String name, Obj o, int time, int maxTime, byte originPlayerID) {
        super(name,o);
        this.duration = time;
        this.maxDuration = maxTime;
        this.originPlayerID = originPlayerID;
    }

    public boolean isPlayerSkill() {
        return true;
    }

    public void run() {
        if (duration > 0) {
            if (!owner.immortal) {
                owner.energy-=owner.getDamageBySkill(getSkillID());
                // The !owner.dead check means only the call that first brings energy to zero or
                // below can award the frag. Self-kills earn nothing.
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
            // Duration counts down even while the owner is immortal, so immortality only skips the
            // damage.
            duration--;
            }
        else {
            finished = true;
        }
    }

    public byte getSkillID() {
        return 13;
    }

    public byte getSkillValue()  {
        // For example, 15 of 60 remaining gives 63.
        return (byte)(255.0f * duration / maxDuration);
    }

    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + maxDuration + " " + originPlayerID + ";";
    }
}
