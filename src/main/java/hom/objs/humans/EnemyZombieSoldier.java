/*
 * Builds the zombie an infected soldier becomes. It fights with soldier hands and uses animations
 * 60 to 64: 60 on death, 61 or 62 standing and 63 or 64 walking.
 */
package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemyZombieSoldier extends EnemyZombie {

    public EnemyZombieSoldier(Point pos) {
        super(pos);
        // This is the class that EnemySoldier.die names in its transform script.
        weapons.addWeapon(Guns.handSoldier);
        
    }
    @Override
    public void die() {
        animID = 60;
        super.die();
    }
    @Override
    public void setAnimationID() {
        if (energy > 0) {
            // Standing and walking frames are chosen from the left and right flags that
            // EnemyZombie.run sets.
            if (!left && !right) {
                if (leftPosition())
                    animID = 62;
                else
                    animID = 61;
            } else {
                if (leftPosition())
                    animID = 64;
                else
                    animID = 63;
            }
        }
    }


}
