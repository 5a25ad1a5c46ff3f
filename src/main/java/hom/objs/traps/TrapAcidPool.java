/*
 * Shallow acid trap, 118 by 18 and drawn 10 units lower, that corrodes each touching living object
 * on behalf of its player.
 */
package hom.objs.traps;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.skills.SkillFreeze;

import java.awt.Point;

public class TrapAcidPool extends Trap {

    public TrapAcidPool(Point pos) {
        super(pos);
        width = 118;
        height = 18;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y + 10, 1200, getSkills());
    }

    @Override
    public void interactWithLivingObj(Obj o) {
        // A freeze skill on the pool switches the corrosion off for as long as it is present.
        if (!skills.containsKey("freeze"))
            o.applyScript("skill corode 15 15 " + playerID);
    }

    @Override
    public void applySkill(String[] val) {
        // Only freeze is accepted; any other skill name is ignored here.
        if (val[1].equals("freeze"))
            addSkill(new SkillFreeze("freeze", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
    }
}
