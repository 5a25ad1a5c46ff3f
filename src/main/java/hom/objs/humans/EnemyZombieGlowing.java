/*
 * Builds a zombie with zombie hands and a shine skill applied in the constructor. It uses its own
 * animations: 55 on death, 56 or 57 while standing and 58 or 59 while walking.
 */
package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemyZombieGlowing extends EnemyZombie {
    public EnemyZombieGlowing(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.handZombie);
        // The shine skill is applied once, at construction.
        applyScript("skill shine 100 -1 -1");
    }

    @Override
    public void die() {
        animID = 55;
        super.die();
    }

    @Override
    public void setAnimationID() {
        if (energy > 0) {
            // The left-facing frame is always the higher number of each pair.
            if (!left && !right) {
                if (leftPosition())
                    animID = 57;
                else
                    animID = 56;
            } else {
                if (leftPosition())
                    animID = 59;
                else
                    animID = 58;
            }
        }
    }


}
