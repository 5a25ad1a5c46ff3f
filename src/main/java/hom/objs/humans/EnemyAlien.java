/*
 * Builds an alien enemy in group 4 that is hostile to groups 0 to 3 and 6. Each tick it tries to
 * attack and cries out once it has taken more than 20 damage, then hands over to the base run. On
 * death it speaks one of texts 150 to 152. Its infection handling matches the soldier classes.
 */
package hom.objs.humans;

import hom.Trigonometry;
import hom.skills.SkillInfection;

import java.awt.Point;

public class EnemyAlien extends Enemy {

    public EnemyAlien(Point pos) {
        super(pos);
        addGroupToEnemyList(0);
        addGroupToEnemyList(1);
        addGroupToEnemyList(2);
        addGroupToEnemyList(3);
        addGroupToEnemyList(6);
    }
    @Override
    public byte getGroupID() {
        return 4;
    }

    @Override
    public void die() {
        int textID = Trigonometry.randInt(150, 152);
        // The talk line is queued before super.die, so it is registered before any burn animation
        // override or drop.
        applyScript("skill talk 5 " + textID);
        animID = 150;

        super.die();
    }
    @Override
    public void run() {
        // The attack attempt comes before the base run, so it uses this tick's state.
        tryToAttack();
        if (obtainedDamage > 20 && !skills.containsKey("talk")) {
            int textID = Trigonometry.randInt(150, 152);
            applyScript("skill talk 10 " + textID);
        }
        super.run();
    }
    @Override
    public void setAnimationID() {
        // A dead alien keeps whatever animID die() set.
        if (energy > 0) {
            if (leftPosition())
                animID = 152;
            else
                animID = 151;
        }
    }
    public void applySkill(String val[]) {
        super.applySkill(val);

        if (val[1].equals("infection")) {
            // A second infection is ignored while one is active. val[2] to val[5] must all parse,
            // or an exception is thrown.
            if (!skills.containsKey("infection")) {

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
