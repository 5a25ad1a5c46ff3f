/*
 * Immortal, intangible switch that shows a use hint. It draws code 4001 when mode is nonzero and
 * 4000 otherwise. Each pass it only advances its skills.
 */
package hom.objs.controls;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.skills.SkillModified;

import java.awt.Point;

public class Switch extends Obj  {
    public Switch(Point pos){
        super(pos);
        width = 28;
        height = 28;
        maxEnergy = 100;
        energy = maxEnergy;
        decay = 0;
        immortal = true;
        updateBoxes();
    }

    @Override
    public void run(){
        runSkills();
    }

    @Override
    public boolean showUseHint(){
        return true;
    }

    @Override
    public DrawObj getDrawEvent(){
        if (mode != 0)
            return new DrawObj(position.x, position.y, 4001, getSkills());
        else
            return new DrawObj(position.x, position.y, 4000, getSkills());
    }

    @Override
    public int getLayer(){
        return -2;
    }

    @Override
    public boolean isTangible(){
        return false;
    }

    @Override
    public void applySkill(String[] val){
        if (val[1].equals("modified"))
            this.addSkill(new SkillModified("modified", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4]), Byte.parseByte(val[5])));
    }
}
