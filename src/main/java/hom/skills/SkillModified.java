package hom.skills;

import hom.Obj;

/**
 * Holds the owner's mode at newMode for a while, then sets it to restoreMode and ends, e.g. a
 * door or switch that stays open for a limited time.
 */
public class SkillModified extends Skill {

    int duration, maxDuration;
    byte newMode, restoreMode;

    public SkillModified(String name, Obj o, int time, int maxTime, byte newMode, byte restoreMode) {
        super(name, o);
        this.duration = time;
        this.maxDuration = maxTime;
        this.newMode = newMode;
        this.restoreMode = restoreMode;
    }

    @Override
    public void run() {
        if (duration > 0) {
            owner.mode = newMode;
            duration--;
        } else {
            owner.mode = restoreMode;
            finished = true;
        }
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + maxDuration + " " + newMode + " " + restoreMode + ";";
    }
}
