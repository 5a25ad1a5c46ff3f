package hom.skills;

import hom.Obj;

/**
 * Fades a dead object out while it decays. The client turns the value into the sprite alpha.
 */
public class SkillDiffuse extends Skill {

    int duration, maxDuration;

    public SkillDiffuse(String name, Obj o, int time, int maxTime) {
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
        return 10;
    }

    @Override
    public byte getSkillValue() {
        // Full time gives 255 (sent as -1), which the client reads unsigned as full opacity.
        return (byte) (255f * (float) duration / (float) (maxDuration));
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + maxDuration + ";";
    }
}
