/*
 * Immortal barrel that a player can pick up. Its use script gives the user a hold skill naming
 * this barrel's id. The draw code switches between 800 and 850 depending on gravityOn.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class BarrelMovable extends Barrel {
    int layer = 0;
    public BarrelMovable(Point pos){
        super(pos);
        maxEnergy = 150;
        energy = maxEnergy;
        immortal = true;
        // The id is copied into the script text at construction, so the script keeps whatever id
        // the object had at that moment.
        script = "&use@^player>skill hold " + id + " 10 0 0;";
    }

    @Override
    public DrawObj getDrawEvent(){
        if (gravityOn)
            return new DrawObj(position.x, position.y - 2,800, getSkills());
        else
            return new DrawObj(position.x, position.y - 2,850, getSkills());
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
