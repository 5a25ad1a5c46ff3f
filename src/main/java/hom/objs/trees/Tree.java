/*
 * Burnable scenery: applySkill starts or extends a burn and adds smoke, and run turns a nearly
 * spent burning tree into a smoking one before the common Obj update.
 */
package hom.objs.trees;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.skills.SkillBurn;
import hom.skills.SkillSmoke;

import java.awt.Point;

public class Tree extends Obj {

    public Tree(Point pos) {
        super(pos);
        width = 98;
        height = 258;
        maxEnergy = 2500;
        energy = maxEnergy;
        decay = 10;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y, 600, getSkills());
    }

    @Override
    public void run() {
        // Below 50 energy a burning tree loses the burn and gains smoke, unless smoke is already
        // there.
        if (energy < 50 && skills.containsKey("burn")) {
            System.out.println("set smoke...");
            skills.remove("burn");
            if (!skills.containsKey("smoke"))
                applyScript("skill smoke 150 150");
        }
        super.run();
    }

    @Override
    public void applySkill(String[] val) {
        super.applySkill(val);
        if (val[1].equals("burn")) {
            if (!skills.containsKey("burn"))
                addSkill(new SkillBurn("burn", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
            else {
                SkillBurn burn = (SkillBurn) skills.get("burn");
                // A second burn extends the running one: duration 40 plus val[2] of 30 gives 70,
                // maxDuration is set to 70, and the new player from val[4] becomes the origin.
                burn.duration += Integer.parseInt(val[2]);
                burn.maxDuration = burn.duration;
                burn.originPlayerID = Byte.parseByte(val[4]);
            }
        }
        // Unlike run, this path adds smoke without checking for an existing one.
        if (val[1].equals("smoke"))
            addSkill(new SkillSmoke("smoke", this, Integer.parseInt(val[2]), Integer.parseInt(val[3])));
    }
    
    @Override
    public int getLayer() {
        return -1;
    }
}
