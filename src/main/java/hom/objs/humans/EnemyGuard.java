/*
 * Builds a guard soldier with a 60 decay, faster movement and the standard soldier patrol. Each
 * tick it attacks, complains when hurt, patrols through soldierMoving and then runs the base
 * logic. It plays a pain sound on collisions and a death sound and talk line when it dies.
 */
package hom.objs.humans;

import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.skills.SkillInfection;

import java.awt.Point;

/**
 * Group 3, the soldiers' group. Hostile to groups 0, 1, 2, 4 and 6.
 */
public class EnemyGuard extends Enemy {

    public EnemyGuard(Point pos) {
        super(pos);
        // Sets the guard's decay to 60 before the hostility list is filled.
        decay=60;
        addGroupToEnemyList(0);
        addGroupToEnemyList(1);
        addGroupToEnemyList(2);
        addGroupToEnemyList(4);
        addGroupToEnemyList(6);
    }

    @Override
    public byte getGroupID() {
        return 3;
    }
    @Override
    public void modifyMoving() {
        // Overrides the movement values with a walk speed of 4, a jump acceleration of minus 7 and
        // a jump length of 10.
        walkSpeed = 4;
        jumpAcceleration = -7;
        jumpLength = 10;
    }
    @Override
    public void collisionEffect(Obj collidingObj) {
        super.collisionEffect(collidingObj);
        // Uses this object's id and false, unlike the death sound's minus 1 and true, so the pain
        // sound is tied to this guard.
        Player.setSoundEffect(position, 700, id, Sounds.HUMAN_PAIN,
                false);
    }
    @Override
    public void die() {
        Player.setSoundEffect(position, 700, -1, Sounds.TEST_DIE, true);

        int textID = Trigonometry.randInt(100,102);
        // Death speaks one of texts 100 to 102, while damage in run uses 200 to 202.
        applyScript("skill talk 5 "+textID);
        animID = 350;
        super.die();
    }
    @Override
    public void run() {
        // The order matters: it attacks first, then the damage talk, then patrol or chase, then
        // the base run.
        tryToAttack();
        if(obtainedDamage>20 && !skills.containsKey("talk")){
            int textID = Trigonometry.randInt(200,202);
            applyScript("skill talk 10 "+textID);
        }
        soldierMoving();
        super.run();
    }
    @Override
    public void setAnimationID() {
        if (energy > 0) {
            // Animations 351 and 352 mean standing and 353 and 354 mean walking; within each pair
            // the higher number is the left-facing one.
            if (!left && !right) {
                if (leftPosition())
                    animID = 352;
                else
                    animID = 351;
            } else {
                if (leftPosition())
                    animID = 354;
                else
                    animID = 353;
            }
        }
    }
    public void applySkill(String val[]) {
        super.applySkill(val);

        if (val[1].equals("infection")) {
            if (!skills.containsKey("infection")) {

                // The four parameters are taken from script tokens 2 to 5. A short or malformed
                // line throws an exception.
                addSkill(new SkillInfection("infection",
                        this,
                        Integer.parseInt(val[2]),
                        Integer.parseInt(val[3]),
                        Boolean.parseBoolean(val[4]),
                        Byte.parseByte(val[5])
                )
                        );
            }
        }
    }
    public int getScore() {
        return 10;
    }
}
