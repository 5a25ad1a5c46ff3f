package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemySoldierFlame extends EnemySoldier {

    public EnemySoldierFlame(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.flamethrower);
        weapons.addAmmo("flame_tank", 10000);
        // Range is the primary shot's travel less 20, as for EnemySoilderCaptain.
        attackRange = Guns.flamethrower.primarDuration * Guns.flamethrower.primarSpeed
                - 20;
        attackRangeTreshold = 0;
    }

}
