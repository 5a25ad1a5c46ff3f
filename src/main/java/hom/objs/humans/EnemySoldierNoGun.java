package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

/**
 * Fights with fists only, so it closes in to melee range like EnemyZombie.
 */
public class EnemySoldierNoGun extends EnemySoldier {

    public EnemySoldierNoGun(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.punchSoldier);
        attackRange = 60;
        attackRangeTreshold = 10;
    }

}
