/*
 * Counts duration down by one per run and marks the skill finished on the first run after it
 * reaches zero. getSkillValue scales the remaining fraction of maxDuration onto 0–255.
 */
package hom.skills;

import hom.Obj;

public class SkillSmoke extends Skill {

    int duration, maxDuration;

    public SkillSmoke(String name, Obj o, int time, int maxTime) {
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
    public byte getSkillID() {
        return 12;
    }

    @Override
    public byte getSkillValue() {
        // For example, duration 60 of 120 gives 127.
        return (byte) (255f * duration / maxDuration);
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + maxDuration + ";";
    }
}
