/*
 * Radioactive trap, 118 by 18, that gives itself a shine skill when created and radiates each
 * touching living object unless frozen.
 */
package hom.objs.traps;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.skills.SkillFreeze;
import hom.skills.SkillShine;

import java.awt.Point;

public class TrapRadioactivePool extends Trap {

    public TrapRadioactivePool(Point pos) {
        super(pos);
        width = 118;
        height = 18;
        updateBoxes();
        // Runs after updateBoxes; the shine name matches the shine branch in applySkill below.
        applyScript("skill shine 100 -1 -1");
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y + 10, 1201, getSkills());
    }

    @Override
    public void interactWithLivingObj(Obj o) {
        // While a freeze skill is present, touching objects are not radiated.
        if (!skills.containsKey("freeze"))
            o.applyScript("skill radiate 5 " + playerID);
    }

    @Override
    public void applySkill(String[] val) {
        if (val[1].equals("freeze"))
            addSkill(new SkillFreeze("freeze", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
        // Shine takes three integers from val[2] to val[4], unlike freeze, whose last value is
        // parsed as a byte.
        if (val[1].equals("shine"))
            addSkill(new SkillShine("shine", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4])));
    }
}
