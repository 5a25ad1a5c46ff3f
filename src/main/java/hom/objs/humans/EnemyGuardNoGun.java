package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

/**
 * Fights with fists only, so it closes in to melee range like EnemyZombie.
 */
public class EnemyGuardNoGun extends EnemyGuard {

    public EnemyGuardNoGun(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.punchGuard);
        attackRange = 60;
        attackRangeTreshold = 10;
    }

}
