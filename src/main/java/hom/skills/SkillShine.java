/*
 * Reports a light radius for the owner that shrinks as duration runs out. run does nothing, so the
 * countdown happens inside getSkillValue, one step per call.
 */
package hom.skills;

import hom.Obj;

public class SkillShine extends Skill {

    int duration;
    int maxDuration;
    byte lightRadius;

    public SkillShine(String name, Obj o, int lightRadius, int duration, int maxDuration) {
        super(name, o);
        this.duration = duration;
        this.maxDuration = maxDuration;
        this.lightRadius = (byte) lightRadius;
    }

    public void run() {
    }

    public byte getSkillID() {
        // After the countdown ends, the ID changes from 8 to -1 and the value drops to 0.
        if (!finished) {
            return 8;
        }
        return -1;
    }

    public byte getSkillValue() {
        if (!finished) {
            if (duration > 0) {
                // The ratio is taken before the decrement, so radius 10 with duration 5 of 10
                // returns 5 and leaves duration at 4.
                float oldRatio = (float) duration / (float) maxDuration;
                duration--;
                byte reducedLight = (byte) (lightRadius * oldRatio);
                if (duration == 0) {
                    finished = true;
                }
                return reducedLight;
            } else {
                // A skill created with zero duration never finishes and keeps reporting the full
                // radius.
                return lightRadius;
            }
        }
        return 0;
    }

    public String getSkillParams() {
        return "skill " + name + " " + lightRadius + " " + duration + " " + maxDuration + ";";
    }
}
