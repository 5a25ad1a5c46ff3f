/*
 * Regenerates the owner's energy for a limited number of ticks. Each run advances an interval
 * counter; when the counter reaches interval it adds one energy point and starts counting again.
 * Once duration reaches zero, the next run marks the skill finished. getSkillValue scales the
 * remaining duration against maxDuration onto 0–255 before the byte cast.
 */
package hom.skills;

import hom.Obj;

public class SkillRegeneration extends Skill {

    int duration, maxDuration, interval;
    int actualInt = 0;

    /**
     * Object is only a player
     */
    public SkillRegeneration(String name, Obj o, int time, int maxTime, int interval) {
        super(name, o);
        this.duration = time;
        this.maxDuration = maxTime;
        this.interval = interval;
    }

    @Override
    public boolean isPlayerSkill() {
        return true;
    }

    @Override
    public void run() {
        // With interval 30, one energy point is added on every 30th tick of this skill.
        if (duration > 0) {
            actualInt++;
            if (actualInt >= interval) {
                actualInt = 0;
                // Energy grows only while it is strictly between zero and maxEnergy, so an empty
                // or full owner gains nothing on that tick.
                if (owner.energy < owner.maxEnergy && owner.energy > 0) {
                    owner.energy++;
                }
            }
            duration--;
        } else {
            finished = true;
        }
    }

    @Override
    public byte getSkillID() {
        return 17;
    }

    @Override
    public byte getSkillValue() {
        return (byte) (255f * duration / maxDuration);
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + maxDuration + " " + interval + ";";
    }
}
