/*
 * Radioactive barrel with the plain Barrel behaviour and draw code 805. Its death adds an
 * Explosion at its position carrying this barrel's player, origin and group ids.
 */
package hom.objs.crates;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.objs.misc.Explosion;

import java.awt.Point;

public class BarrelRadioactive extends Barrel {
    public BarrelRadioactive(Point pos){
        super(pos);
        maxEnergy = 50;
        energy = maxEnergy;
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y - 2,805, getSkills());
    }

    @Override
    public void explode(){
        Global.WORLD.addObject(new Explosion(position, 150, 100, 1000, 50, 20, playerID, originID, getGroupID(), 4, false));
    }
}
