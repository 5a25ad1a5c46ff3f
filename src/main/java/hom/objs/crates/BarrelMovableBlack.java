/*
 * Holdable barrel with 300 energy. Like BarrelMovable, it offers a hold skill on use and switches
 * its draw code with gravityOn. It also explodes once it accelerates, and it keeps its own layer.
 */
package hom.objs.crates;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.objs.misc.Explosion;

import java.awt.Point;

public class BarrelMovableBlack extends Barrel {
    int layer = 0;
    public BarrelMovableBlack(Point pos){
        super(pos);
        maxEnergy = 300;
        energy = maxEnergy;
        immortal = true;
        // As in BarrelMovable, the script captures the id at construction time.
        script = "&use@^player>skill hold " + id + " 10 0 0;";
    }

    @Override
    public DrawObj getDrawEvent(){
        if (gravityOn)
            return new DrawObj(position.x, position.y - 2,806, getSkills());
        else
            return new DrawObj(position.x, position.y - 2,851, getSkills());
    }

    @Override
    public void run(){
        // Any positive acceleration zeroes energy, even though immortal is set, and the death that
        // follows (Barrel.die) sets off the explosion.
        if (acceleration > 0){
            energy = 0;
        }
        super.run();
    }

    @Override
    public void explode(){
        // Uses the same numeric values as BarrelExplosive's blast, except that the argument 0
        // there is 3 here.
        Global.WORLD.addObject(new Explosion(position, 300, 200, 1500, 70, 25, playerID, originID, getGroupID(), 3, false));
    }

    @Override
    public void setLayer(int layer){
        this.layer = layer;
    }

    @Override
    public int getLayer(){
        return layer;
    }
}
