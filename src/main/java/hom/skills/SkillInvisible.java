/*
 * Keeps the owner invisible for a set number of run() calls, then clears the flag and finishes.
 */
package hom.skills;

import hom.Obj;

public class SkillInvisible extends Skill {

    int duration;
    int maxDuration;

    public SkillInvisible(String name,Obj o, int time, int maxTime) {
        super(name,o);
        this.duration = time;
        this.maxDuration = maxTime;
    }

    public boolean isPlayerSkill() {
        return true;
    }

    public void run() {
        if (duration > 0) {
            // Invisibility is set again each call. SkillRadar skips invisible players, so this
            // owner stays off radars.
            owner.invisible = true;
            duration--;
        }
        else {
            owner.invisible = false;
            finished = true;
        }
    }

    public byte getSkillID() {
        return 18;
    }

    public byte getSkillValue()  {
        // For example, 10 of 40 remaining gives 63.
        return (byte)(255.0f * duration / maxDuration);
    }

    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + maxDuration + ";";
    }
}
