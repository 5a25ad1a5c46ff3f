package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemySoldierRifle extends EnemySoldier {

    public EnemySoldierRifle(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.rifle);
        weapons.addAmmo("bullet", 10000);
        weapons.addAmmo("grenade", 1000);
        // Range is the primary shot's travel less 20, as for EnemySoilderCaptain.
        attackRange = Guns.rifle.primarDuration * Guns.rifle.primarSpeed
                - 20;
        attackRangeTreshold = 0;
    }

}
