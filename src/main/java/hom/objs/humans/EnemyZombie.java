/*
 * Builds a slow zombie in group 2 with 500 energy. It is hostile to groups 0, 1, 3 and 4. Each
 * tick it reapplies a regeneration skill and, while viewed, finds a target and walks toward it.
 * When the target is between attackRangeTreshold and three times that distance, it stops and
 * strikes. Finding an enemy only plays a sound, and death plays a groan and a talk line.
 */
package hom.objs.humans;

import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;

import java.awt.Point;

public class EnemyZombie extends Enemy {
    public EnemyZombie(Point pos) {
        super(pos);
        maxEnergy = 500;
        energy = maxEnergy;
        viewRange=900;
        attackRange = 60;
        // run() uses only this threshold to decide when to walk and when to strike. The strike
        // window is 11 to 29 pixels.
        attackRangeTreshold = 10;
        decay=60;
        
        addGroupToEnemyList(0);
        addGroupToEnemyList(1);
        // Group 2 is its own group, so zombies do not fight each other.
        addGroupToEnemyList(3);
        addGroupToEnemyList(4);
    }
    @Override
    public byte getGroupID() {
        return 2;
    }
    @Override
    public void modifyMoving() {
        walkSpeed = 2;
        jumpAcceleration = -5;
        jumpLength = 7;
    }
    @Override
    public void collisionEffect(Obj collidingObj) {
        super.collisionEffect(collidingObj);
        Player.setSoundEffect(position, 1000, id, Sounds.ZOMBIE_PAIN, false);
    }
    @Override
    public void enemyFound() {
        Player.setSoundEffect(position, 1000, id, Sounds.ZOMBIE_SET_TARGET,
                false);
    }
    @Override
    public void die() {
        int textID = Trigonometry.randInt(110,112);
        applyScript("skill talk 5 "+textID);
        Player.setSoundEffect(position, 1000, -1, Sounds.ZOMBIE_DIE, true);
        super.die();
    }
    @Override
    public void setAnimationID() {
        if (energy > 0)
        {
            if (leftPosition())
                animID = 52;
            else
                animID = 51;
        }
        else
        {
            // A dead zombie's animID is set to 10 here, overwriting the death animation that die()
            // chose.
            animID=10;
        }
    }
    public void run() {
        // The regeneration script is applied every tick, whatever else happens.
        applyScript("skill regeneration 10 10 5");
        // Targeting and steering happen only while viewed, so an unseen zombie keeps its last left
        // and right flags.
        if(viewed)
        {
            screenForTarget();
            if (targetObj != null) {
                target= new Point(targetObj.position.x,targetObj.position.y);
                int dist = Trigonometry.twoPointDistance(position,
                        targetObj.position);

                if (isAttackPossible(position, targetObj.position)) {

                    if (dist < viewRange) {

                        // dx is the zombie's x minus the target's x. Above the threshold it walks
                        // left, and below minus the threshold it walks right. Within the threshold
                        // the previous direction is kept.
                        if (position.x - targetObj.position.x > attackRangeTreshold) {
                            left=true;
                            right=false;
                        }
                        if (position.x - targetObj.position.x < -attackRangeTreshold) {
                            right=true;
                            left=false;
                        }
                    }
                    // Close enough: stop and strike
                    if (dist < (attackRangeTreshold*3) && dist>attackRangeTreshold) {
                        right=false;
                        left=false;
                        enemyShot();
                    }
                }
            }
            else
            {
                // Without a target, it stands still.
                left=false;
                right=false;
            }

        }
        if(obtainedDamage>20 && !skills.containsKey("talk")){
            int textID = Trigonometry.randInt(100,102);
            applyScript("skill talk 10 "+textID);
        }
        super.run();
    }
    public int getScore() {
        return 20;
    }
    /**
     * Skill 1 gives 4 damage and skill 13 gives 3. Any other skill gives 0.
     */
    public int getDamageBySkill(int skillID)
    {
        if(skillID==1)
            return 4;
        if(skillID==13)
            return 3;
        return 0;
    }
}
