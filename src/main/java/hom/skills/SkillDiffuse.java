package hom.skills;

import hom.Obj;

/**
 * Fades a dead object out while it decays. It counts down as smoke does; the client turns the
 * value, 255 at full time, into the sprite alpha.
 */
public class SkillDiffuse extends SkillSmoke {

    public SkillDiffuse(String name, Obj o, int time, int maxTime) {
        super(name, o, time, maxTime);
    }

    @Override
    public byte getSkillID() {
        return 10;
    }
}
