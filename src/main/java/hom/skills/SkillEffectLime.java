package hom.skills;

import hom.Obj;

/**
 * Sprays green lime particles from the owner, usually a projectile that hit a spider. It runs as
 * the dust effect does; only the particles differ.
 */
public class SkillEffectLime extends SkillEffectDust {

    public SkillEffectLime(String name, Obj o, int rate, int intensity, int amount) {
        super(name, o, rate, intensity, amount);
    }

    @Override
    public byte getSkillID() {
        return 103;
    }
}
