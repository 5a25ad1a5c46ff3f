/*
 * Equips a zombie with zombie hands and uses animations 50 to 54. Standing uses 51 or 52 and
 * walking uses 53 or 54, picked by facing side.
 */
package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemyZombieBasic extends EnemyZombie {

    public EnemyZombieBasic(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.handZombie);
        
    }
    @Override
    public void die() {
        animID = 50;
        super.die();
    }
    @Override
    public void setAnimationID() {
        if (energy > 0) {
            // Unlike the base zombie, this version has no branch for a dead zombie, so the animID
            // from die() stays in place.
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
