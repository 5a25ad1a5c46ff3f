package hom.skills;

import hom.Obj;

/**
 * Marks the owner as standing in water. Water pools re-apply it every tick, so it stays a few
 * ticks after the owner leaves; Human picks the water sounds while it is present.
 */
public class SkillWater extends Skill {

    int duration, maxDuration;

    public SkillWater(String name, Obj o, int time, int maxTime) {
        super(name, o);
        this.duration = time;
        this.maxDuration = maxTime;
    }

    @Override
    public void run() {
        if (duration > 0) {
            duration--;
        } else {
            finished = true;
        }
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + maxDuration + ";";
    }
}
