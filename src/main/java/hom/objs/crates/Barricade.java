/*
 * Solid, immortal 98 by 118 object. getDrawEvent returns null, so it never produces a draw event.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class Barricade extends Obj {
    public Barricade(Point pos){
        super(pos);
        width = 98;
        height = 118;
        maxEnergy = 50;
        energy = maxEnergy;
        decay = 0;
        immortal = true;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return null;
    }

    @Override
    public boolean isSolid(){
        return true;
    }
}
