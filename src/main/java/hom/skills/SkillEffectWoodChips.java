package hom.skills;

import hom.Obj;

/**
 * Scatters wood chips over the owner's sprite. It runs as the blood effect does; the client
 * ignores the amount and spawns one chip per 6x6 block of the sprite.
 */
public class SkillEffectWoodChips extends SkillEffectBlood {

    public SkillEffectWoodChips(String name, Obj o, int duration, int amount, int type) {
        super(name, o, duration, amount, type);
    }

    @Override
    public byte getSkillID() {
        return 101;
    }
}
