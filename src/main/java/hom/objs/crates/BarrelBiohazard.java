/*
 * Biohazard barrel with 90 energy. Once it is damaged, it sprays SporeDust projectiles every pass
 * and keeps losing energy. Its death adds an Explosion at its position.
 */
package hom.objs.crates;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Trigonometry;
import hom.objs.misc.Explosion;
import hom.objs.projectile.SporeDust;

import java.awt.Point;

public class BarrelBiohazard extends Barrel {
    public BarrelBiohazard(Point pos){
        super(pos);
        maxEnergy = 90;
        energy = maxEnergy;
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y - 2,803, getSkills());
    }

    @Override
    public void run(){
        if (energy < maxEnergy){
            // Emit spores only if taking damage
            int fragmentCounts = Trigonometry.randInt(5, 10);
            for (int i = 0; i < fragmentCounts; i++){
                SporeDust p = new SporeDust(position);
                p.setProjectile(Trigonometry.randInt(5, 15), 25, Trigonometry.randInt(0, 360), originID, playerID, getGroupID());
                Global.WORLD.addObject(p);
            }
            // Energy drops by one on each pass, so a single hit keeps it draining. For example,
            // from 89 it reaches 0 after 89 more passes if nothing else changes it.
            energy--;
        }
        super.run();
    }

    @Override
    public void explode(){
        Global.WORLD.addObject(new Explosion(position, 100, 100, 1000, 50, 20, playerID, originID, getGroupID(), 2, false));
    }
}
