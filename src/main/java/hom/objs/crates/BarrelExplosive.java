/*
 * Explosive barrel with 65 energy. Once it drops below full, it applies a burn to itself on every
 * pass, and its death adds an Explosion at its position.
 */
package hom.objs.crates;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.objs.misc.Explosion;

import java.awt.Point;

public class BarrelExplosive extends Barrel {
    public BarrelExplosive(Point pos){
        super(pos);
        maxEnergy = 65;
        energy = maxEnergy;
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y - 2,804, getSkills());
    }

    @Override
    public void run(){
        // Any damage starts the self-burn, even a single point that takes it from 65 to 64.
        if (energy < maxEnergy){
            applyScript("skill burn 10 10 " + playerID);
        }
        super.run();
    }

    @Override
    public void explode(){
        Global.WORLD.addObject(new Explosion(position, 300, 200, 1500, 70, 25, playerID, originID, getGroupID(), 0, false));
    }
}
