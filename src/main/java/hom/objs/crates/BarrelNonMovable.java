/*
 * Immortal barrel with 150 energy that sets no use script of its own. It draws code 800 or 850
 * depending on gravityOn and keeps a settable layer.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class BarrelNonMovable extends Barrel {
    int layer = 0;
    public BarrelNonMovable(Point pos){
        super(pos);
        maxEnergy = 150;
        energy = maxEnergy;
        immortal = true;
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
