package hom.skills;

import hom.Obj;
import hom.Player;
import hom.Sounds;

/**
 * Plays a sound at the owner every interval ticks until the time runs out.
 */
public class SkillSound extends Skill {

    int duration, maxDuration;
    int radius;
    Sounds sound;
    int interval;
    int wait = 0;

    public SkillSound(String name, Obj o, int time, int maxTime, int radius, Sounds sound, int interval) {
        super(name, o);
        this.duration = time;
        this.maxDuration = maxTime;
        this.radius = radius;
        this.sound = sound;
        this.interval = interval;
    }

    /**
     * The sound plays on the first tick and then once every interval ticks. It is forced, so the
     * interval alone sets the pace.
     */
    @Override
    public void run() {
        if (duration > 0) {
            if (wait <= 0) {
                Player.setSoundEffect(owner.position, radius, owner.originID, sound, true);
                wait = interval;
            }
            wait--;
            duration--;
        } else {
            finished = true;
        }
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + maxDuration + " " + radius + " " + sound.name() + " " + interval + ";";
    }
}
