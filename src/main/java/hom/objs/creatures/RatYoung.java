/*
 * A smaller 18x10 rat with the same ranges as Rat but a slower walk, lower jumps, damage 2 in its
 * collide script and animation ids in the 2000s.
 */
package hom.objs.creatures;

import hom.Player;
import hom.Sounds;
import hom.Trigonometry;

import java.awt.Point;

public class RatYoung extends Creature {

    public RatYoung(Point pos) {
        super(pos);
        maxEnergy = 100;
        energy = maxEnergy;
        width = 18;
        height = 10;
        // The hit boxes are rebuilt because this size replaces Creature's 24x24.
        updateBoxes();
        movingTreshold = 30;
        attackRange = 90;
        attackRangeTreshold = 30;
        script = "&collide@^player>damage 2;";
    }

    @Override
    public void modifyMoving() {
        walkSpeed = 4;
        jumpAcceleration = -5;
        jumpLength = 8;
    }

    /**
     * Facing pairs: 2000/2001 idle, 2002/2003 moving, 2006/2007 dead. The second id in each pair
     * is used when leftPosition() is false.
     */
    @Override
    public void setAnimationID() {
        if (energy > 0) {
            if (!left && !right) {
                if (leftPosition()) {
                    animID = 2000;
                } else {
                    animID = 2001;
                }
            } else {
                if (leftPosition()) {
                    animID = 2002;
                } else {
                    animID = 2003;
                }
            }
        } else {
            if (leftPosition()) {
                animID = 2006;
            } else {
                animID = 2007;
            }
        }
    }

    
    @Override
    public void die() {
        // Death animation plays once from frame 0, and a random talk line and the rat death sound
        // are added before the base die.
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
        // Uses Creature's cooldown so bites are spaced by timeToBite calls.
        creatureCollide();
    }
    
    @Override
    public int getDamageBySkill(int skillID) {
        // Skill ids 1 and 13 each deal 3. Anything else deals nothing.
        if (skillID == 1) {return 3;} else if (skillID == 13) {return 3;} else {return 0;}
    }

}
