/*
 * Flame tank pickup. Like the other ammo it gives "ammo flame_tank 60" on contact, but it can also
 * burst into an Explosion when it dies.
 */
package hom.objs.ammo;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.objs.misc.Explosion;

import java.awt.Point;

public class ItemAmmoFlametank extends ItemAmmo {
    public ItemAmmoFlametank(Point pos){
        super(pos);
        width = 48;
        height = 23;
        maxEnergy = 50;
        energy = maxEnergy;
        script = "ammo flame_tank 60";
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y + 2, 34, getSkills());
    }

    @Override
    public void die(){
        if (!dead){
            // The explosion only happens when energy is exactly zero. The dead check stops a
            // second die() call from spawning another one.
            if (energy == 0)
                Global.WORLD.addObject(new Explosion(position, 200, 150, 1000, 50, 20, playerID, originID, getGroupID(), 3, false));
        }
        super.die();
    }
}
