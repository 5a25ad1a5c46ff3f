package hom.skills;

import hom.Obj;

/**
 * Sprays blood particles from the owner, usually a projectile that hit a body.
 */
public class SkillEffectBlood extends Skill {

    int duration, amount, type;

    public SkillEffectBlood(String name, Obj o, int duration, int amount, int type) {
        super(name, o);
        this.duration = duration;
        this.amount = amount;
        this.type = type;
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
        return 100;
    }

    @Override
    public byte getSkillValue() {
        // The client spawns this many particles on every paint, so it should stay within 0..127.
        return (byte) amount;
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + amount + " " + type + ";";
    }
}
