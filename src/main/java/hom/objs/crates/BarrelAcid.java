/*
 * Acid barrel with Barrel's box and 50 energy. When it dies it adds an Explosion at its position
 * that carries this barrel's player, origin and group ids.
 */
package hom.objs.crates;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.objs.misc.Explosion;

import java.awt.Point;

public class BarrelAcid extends Barrel {
    public BarrelAcid(Point pos){
        super(pos);
        maxEnergy = 50;
        energy = maxEnergy;
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y - 2,801, getSkills());
    }

    @Override
    public void explode(){
        Global.WORLD.addObject(new Explosion(position, 100, 100, 1000, 50, 20, playerID, originID, getGroupID(), 1, false));
    }
}
