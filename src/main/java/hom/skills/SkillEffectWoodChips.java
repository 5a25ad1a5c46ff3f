package hom.skills;

import hom.Obj;

/**
 * Scatters wood chips over the owner's sprite; the client sizes the burst from the sprite.
 */
public class SkillEffectWoodChips extends Skill {

    int duration, amount, type;

    public SkillEffectWoodChips(String name, Obj o, int duration, int amount, int type) {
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
        return 101;
    }

    @Override
    public byte getSkillValue() {
        // The client ignores this and spawns one chip per 6x6 block of the sprite.
        return (byte) amount;
    }

    @Override
    public String getSkillParams() {
        // Written under its script name, not the key, which callers register as "effectBlood".
        return "skill effectWoodChips " + duration + " " + amount + " " + type + ";";
    }
}
