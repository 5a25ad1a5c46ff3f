/*
 * Builds a zombie that, on its first tick, spawns a black movable barrel and holds it. Its strike
 * ends the hold instead of attacking, and only a zombie holding nothing attacks normally. Its 20
 * range and 10 threshold use the base zombie's 11 to 29 strike window.
 */
package hom.objs.humans;

import hom.Global;
import hom.Obj;
import hom.Objs;

import java.awt.Point;

public class EnemyZombieKamikaze extends EnemyZombie {
    /**
     * One-shot flag, so the barrel is created at most once per zombie.
     */
    boolean init = false;

    public EnemyZombieKamikaze(Point pos) {
        super(pos);
        attackRange = 20;
        attackRangeTreshold = 10;
    }
    @Override
    public void run() {
        // On the first tick, give the zombie a barrel to carry
        if (!init) {
            // The barrel is created only when the zombie is alive and mode is not 0.
            if (!dead && mode!=0 && !skills.contains("hold")) {
                Obj o = Objs.getObj("BarrelMovableBlack", position);
                Global.WORLD.addObject(o);
                // The barrel's id ties the hold skill to the object just added to the world.
                applyScript("skill hold " + o.id + " 15 -8 0;");

            }
            // Set even when no barrel was created, so the setup is never retried.
            init = true;
        }
        super.run();
    }
    @Override
    public void enemyShot() {
        // The first strike ends the hold. Later strikes, with nothing held, use the normal zombie
        // attack.
        if (skills.containsKey("hold"))
            skills.get("hold").terminateSkill();
        else
            super.enemyShot();
    }
    @Override
    public void die() {
        animID = 50;
        super.die();
    }
    @Override
    public void setAnimationID() {
        // Uses the same animation IDs as EnemyZombieBasic.
        if (energy > 0) {
            if (!left && !right) {
                if (leftPosition())
                    animID = 52;
                else
                    animID = 51;
            } else {
                if (leftPosition())
                    animID = 54;
                else
                    animID = 53;
            }
        }
    }


}
