/*
 * Shallow water trap, 118 by 18 and drawn 10 units lower; while it has no freeze skill, each
 * touching living object gets water 4 4.
 */
package hom.objs.traps;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.skills.SkillFreeze;

import java.awt.Point;

public class TrapWaterPool extends Trap {

    public TrapWaterPool(Point pos) {
        super(pos);
        width = 118;
        height = 18;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y + 10, 1202, getSkills());
    }

    @Override
    public void interactWithLivingObj(Obj o) {
        if (!skills.containsKey("freeze"))
            o.applyScript("skill water 4 4");
    }

    @Override
    public void applySkill(String[] val) {
        // Only freeze is handled; any other skill name is ignored.
        if (val[1].equals("freeze"))
            addSkill(new SkillFreeze("freeze", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
    }
}
