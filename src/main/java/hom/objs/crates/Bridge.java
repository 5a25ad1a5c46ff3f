/*
 * A solid 118x18 bridge that can burn, with a decay of 10 against Box's 1. Unlike Box it adds no
 * death sound, collision sound or wood chips.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.skills.SkillBurn;

import java.awt.Point;

public class Bridge extends Obj {

    public Bridge(Point pos) {
        super(pos);
        this.width = 118;
        this.height = 18;
        this.maxEnergy = 50;
        this.energy = maxEnergy;
        this.decay = 10;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y, 4400, getSkills());
    }

    @Override
    public boolean isSolid() {
        return true;
    }

    /**
     * val[1] is the skill name and val[2] to val[4] are numbers parsed here. A badly formed number
     * throws NumberFormatException.
     */
    @Override
    public void applySkill(String[] val) {
        super.applySkill(val);
        if (val[1].equals("burn")) {
            if (!skills.containsKey("burn")) {
                addSkill(new SkillBurn("burn", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
            } else {
                SkillBurn burn = (SkillBurn) skills.get("burn");
                burn.duration += Integer.parseInt(val[2]);
                burn.maxDuration = burn.duration;
                burn.originPlayerID = Byte.parseByte(val[4]);
            }
        }
    }

}
