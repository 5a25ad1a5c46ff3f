/*
 * A rat creature: 100 energy, 36x20, steps toward targets more than 30 away and counts as in range
 * at 30 to 90. Its collide script carries damage 5. It picks facing animations and plays a death
 * sound and line.
 */
package hom.objs.creatures;

import hom.Player;
import hom.Sounds;
import hom.Trigonometry;

import java.awt.Point;

public class Rat extends Creature {

    public Rat(Point pos) {
        super(pos);
        maxEnergy = 100;
        energy = maxEnergy;
        width = 36;
        height = 20;
        updateBoxes();
        movingTreshold = 30;
        attackRange = 90;
        attackRangeTreshold = 30;
        // Same script as RatYoung except for the damage number, 5 here against 2.
        script = "&collide@^player>damage 5;";
    }

    @Override
    public void modifyMoving() {
        walkSpeed = 6;
        jumpAcceleration = -7;
        jumpLength = 10;
    }

    /**
     * Ids come in left/right pairs: idle when neither direction is held, moving otherwise, and a
     * death pair when energy is 0 or less.
     */
    @Override
    public void setAnimationID() {
        if (energy > 0) {
            if (!left && !right) {
                if (leftPosition()) {
                    animID = 2010;
                } else {
                    animID = 2011;
                }
            } else {
                if (leftPosition()) {
                    animID = 2012;
                } else {
                    animID = 2013;
                }
            }
        } else {
            if (leftPosition()) {
                animID = 2016;
            } else {
                animID = 2017;
            }
        }
    }

    
    @Override
    public void die() {
        // The animation restarts from frame 0 without looping before the base die runs.
        animLoop = false;
        animatioIncrease = true;
        animProgress = 0;
        int textID = Trigonometry.randInt(120, 122);
        applyScript("skill talk 5 " + textID);
        Player.setSoundEffect(position, 1500, id, Sounds.RAT_DIE, true);
        super.die();
    }
    
    @Override
    public void collide() {
        // Collisions go through Creature's bite cooldown instead of Human's collide directly.
        creatureCollide();
    }
    
    @Override
    public int getDamageBySkill(int skillID) {
        // Only skill ids 1 and 13 hurt it, each by 3. Every other id deals 0.
        if (skillID == 1) {return 3;} else if (skillID == 13) {return 3;} else {return 0;}
    }

}
