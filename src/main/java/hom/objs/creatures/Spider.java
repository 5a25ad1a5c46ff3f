/*
 * A spider creature with 150 energy that attacks by jumping at range. It steps toward targets more
 * than 20 away and counts as in range at 70 to 200. It corrodes players in its collide script,
 * bleeds lime, and puts lime on anything it collides with.
 */
package hom.objs.creatures;

import hom.Obj;
import hom.Trigonometry;
import hom.skills.SkillBleedingLime;

import java.awt.Point;

public class Spider extends Creature {

    public Spider(Point pos) {
        super(pos);
        maxEnergy = 150;
        energy = maxEnergy;
        width = 36;
        height = 20;
        updateBoxes();
        attackRange = 200;
        attackRangeTreshold = 70;
        movingTreshold = 20;
        // The -1 as the last argument of the corode skill is passed as written.
        script = "&collide@^player>skill corode 20 20 -1;";
    }

    @Override
    public void modifyMoving() {
        walkSpeed = 4;
        jumpAcceleration = -5;
        jumpLength = 10;
    }

    /**
     * A "bleeding" skill, after the base handling, adds a new SkillBleedingLime each time. Nothing
     * here checks for an existing one.
     */
    @Override
    public void applySkill(String[] val) {
        super.applySkill(val);
        if (val[1].equals("bleeding")) {
            addSkill(new SkillBleedingLime("bleeding", this));
        }
    }

    @Override
    public void collisionEffect(Obj collidingObj) {
        // super is not called, so the base collision effect is replaced by the lime script on the
        // other object.
        collidingObj.applyScript("skill effectLime 3 1 1");
    }

    @Override
    public void setAnimationID() {
        // Ids 2020/2021 idle, 2022/2023 moving, 2026/2026+1 dead, picked by leftPosition().
        if (energy > 0) {
            if (!left && !right) {
                if (leftPosition()) {
                    animID = 2020;
                } else {
                    animID = 2021;
                }
            } else {
                if (leftPosition()) {
                    animID = 2022;
                } else {
                    animID = 2023;
                }
            }
        } else {
            if (leftPosition()) {
                animID = 2026;
            } else {
                animID = 2027;
            }
        }
    }

    
    @Override
    public void die() {
        // Unlike the rats, the death adds no sound, only the one-shot animation and a talk line.
        animLoop = false;
        animatioIncrease = true;
        animProgress = 0;
        int textID = Trigonometry.randInt(120, 122);
        applyScript("skill talk 5 " + textID);
        super.die();
    }
    
    @Override
    public void Attack() {
        // Attack means jumping: up is held while in range but only set when not already falling.
        if (!falling) up = true;
    }
    
    @Override
    public void AttackStop() {
        // Releasing up when out of range stops further jumps.
        up = false;
    }
    
    @Override
    public void collide() {
        creatureCollide();
    }
    
    @Override
    public int getDamageBySkill(int skillID) {
        // Skill id 1 deals 4 and id 13 deals 3. Other ids deal 0.
        if (skillID == 1) {return 4;} else if (skillID == 13) {return 3;} else {return 0;}
    }

}
