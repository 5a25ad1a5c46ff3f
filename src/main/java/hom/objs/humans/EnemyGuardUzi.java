package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemyGuardUzi extends EnemyGuard {

    public EnemyGuardUzi(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.uzi);
        weapons.addAmmo("bullet", 10000);
        weapons.addAmmo("handgrenade", 1000);
        // Range is the primary shot's travel less 20, as for EnemySoilderCaptain.
        attackRange = Guns.uzi.primarDuration * Guns.uzi.primarSpeed
                - 20;
        attackRangeTreshold = 0;
    }

}
