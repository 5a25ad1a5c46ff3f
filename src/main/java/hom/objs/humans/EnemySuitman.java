/*
 * Builds a soldier variant armed with a spore gun and 10000 syringes, with a 900 attack range. It
 * uses animation 100 for death and 101 or 102 while alive, by facing side alone.
 */
package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemySuitman extends EnemySoldier {
    public EnemySuitman(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.sporegun);
        weapons.addAmmo("siringe", 10000);
        attackRange = 900;
        attackRangeTreshold = 0;
    }
    
    @Override
    public void die() {
        // In EnemySoldier.die this is replaced by 207 if the transform applies, and in Enemy.die
        // by the burn animation if burning.
        animID = 100;
        super.die();
    }
    @Override
    public void setAnimationID() {
        if (energy > 0) {
            if (leftPosition())
                animID = 102;
            else
                animID = 101;
        }
    }
}
