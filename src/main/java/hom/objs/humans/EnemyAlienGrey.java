/*
 * Configures an alien with a blaster, 10000 fusion cells, a 600 view range and a 500 attack range.
 */
package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemyAlienGrey extends EnemyAlien {

    public EnemyAlienGrey(Point pos) {
        super(pos);

        viewRange=600;
        weapons.addWeapon(Guns.blaster);
        weapons.addAmmo("fusion_cell", 10000);
        attackRange=500;
        attackRangeTreshold=0;
        
    }


}
