/*
 * Builds a soldier captain armed with a pistol, slugs and hand grenades. Its attack range comes
 * from the pistol's projectile reach, and it uses its own 210-series animations.
 */
package hom.objs.humans;

import hom.Guns;

import java.awt.Point;

public class EnemySoilderCaptain extends EnemySoldier {
    public EnemySoilderCaptain(Point pos) {
        super(pos);
        weapons.addWeapon(Guns.pistol);
        weapons.addAmmo("slug", 10000);
        weapons.addAmmo("handgrenade", 1000);
        // Uses the pistol's reach minus 20 as a margin. For example, a duration of 30 and a speed
        // of 20 give 600 minus 20, which is 580.
        attackRange = Guns.pistol.primarDuration * Guns.pistol.primarSpeed
                - 20;
        attackRangeTreshold = 0;
    }
    @Override
    public void die() {
        animID = 210;
        super.die();
    }
    @Override
    public void setAnimationID() {
        if (energy > 0) {
            // Both or neither direction pressed counts as standing.
            if (!left && !right || left && right) {
                animatioIncrease = true;
                if (leftPosition())
                    animID = 212;
                else
                    animID = 211;
            } else{
                if (leftPosition()) {
                    // Mode 0 or a heavy current weapon picks the 214 or 213 walking set, and
                    // otherwise 216 or 215 is used.
                    if(mode ==0 || weapons.isCurrentWeaponHeavy())
                    animID = 214;
                    else
                        animID = 216;
                    // animatioIncrease is cleared when the walking direction differs from the
                    // facing side, and set when they match.
                    if (right)
                        animatioIncrease = false;
                    else
                        animatioIncrease = true;
                } else{
                    if(mode ==0 || weapons.isCurrentWeaponHeavy())
                    animID = 213;
                    else
                        animID = 215;
                    if (right)
                        animatioIncrease = true;
                    else
                        animatioIncrease = false;
                }
            }
        }
    }
}
