package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemyGuardPistol extends EnemyGuard {

    public EnemyGuardPistol(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.pistol);
        weapons.addAmmo("slug", 10000);
        weapons.addAmmo("handgrenade", 1000);
        // Range is the primary shot's travel less 20, as for EnemySoilderCaptain.
        attackRange = Guns.pistol.primarDuration * Guns.pistol.primarSpeed
                - 20;
        attackRangeTreshold = 0;
    }

}
