/*
 * A destructible solid crate with 50 energy that can be set on fire and that leaves a wood-chip
 * effect when it dies. Burn and wood-chip skills arrive as split script arguments through
 * applySkill. The sized subclasses reuse its sound, burn handling and damage table.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.skills.SkillBurn;
import hom.skills.SkillEffectWoodChips;

import java.awt.Point;

public class Box extends Obj {

    public Box(Point pos) {
        super(pos);
        this.width = 18;
        this.height = 19;
        this.maxEnergy = 50;
        this.energy = maxEnergy;
        this.decay = 1;
        // The hit boxes are rebuilt here because width and height were only just set.
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y, -1, getSkills());
    }

    @Override
    public void die() {
        Player.setSoundEffect(position, 700, id, Sounds.BOX_DIE, true);
        // The wood-chip skill is added before super.die() runs, so it is attached while the crate
        // is still alive.
        applyScript("skill effectWoodChips 60 10 10");
        super.die();
    }

    @Override
    public void collisionEffect(Obj collidingObj) {
        Player.setSoundEffect(position, 700, id, Sounds.BOX_HIT, false);
        super.collisionEffect(collidingObj);
    }

    @Override
    public boolean isSolid() {
        return true;
    }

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
        } if (val[1].equals("effectWoodChips")) {
            addSkill(new SkillEffectWoodChips("effectWoodChips", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4])));
        }
    }

    @Override
    public int getScore() {
        return 2;
    }

    @Override
    public int getDamageBySkill(int skillID) {
        // Skill id 1 deals 2 damage and every other id deals 1.
        if (skillID == 1) {
            return 2;
        } else {
            return 1;
        }
    }

}
