package hom.skills;

import hom.Obj;

/**
 * Sprays green lime particles from the owner, usually a projectile that hit a spider.
 */
public class SkillEffectLime extends Skill {

    int rate, intensity, amount;

    public SkillEffectLime(String name, Obj o, int rate, int intensity, int amount) {
        super(name, o);
        this.rate = rate;
        this.intensity = intensity;
        this.amount = amount;
    }

    @Override
    public void run() {
        if (rate > 0) {
            rate--;
        } else {
            finished = true;
        }
    }

    @Override
    public byte getSkillID() {
        return 103;
    }

    @Override
    public byte getSkillValue() {
        // The client spawns this many particles on every paint, so it should stay within 0..127.
        return (byte) amount;
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + rate + " " + intensity + " " + amount + ";";
    }
}
