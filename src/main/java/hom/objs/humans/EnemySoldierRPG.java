/*
 * Equips a soldier with an RPG and 1000 rockets, with a 1000 attack range and a 200 threshold.
 */
package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemySoldierRPG extends EnemySoldier {

    public EnemySoldierRPG(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.rpg);
        weapons.addAmmo("rocket", 1000);
        attackRange = 1000;
        attackRangeTreshold = 200;
    }

}
