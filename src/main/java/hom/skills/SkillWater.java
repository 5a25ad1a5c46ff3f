package hom.skills;

import hom.Obj;

/**
 * Marks the owner as standing in water. Water pools re-apply it every tick, so it stays a few
 * ticks after the owner leaves; Human picks the water sounds while it is present. It counts down
 * as smoke does but is not drawn.
 */
public class SkillWater extends SkillSmoke {

    public SkillWater(String name, Obj o, int time, int maxTime) {
        super(name, o, time, maxTime);
    }

    @Override
    public byte getSkillID() {
        return -1;
    }
}
