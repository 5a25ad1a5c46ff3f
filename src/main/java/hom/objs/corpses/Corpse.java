/*
 * Base for corpses. It starts already dead with decayOn false and reports layer -1.
 */
package hom.objs.corpses;

import hom.Obj;

import java.awt.Point;

public class Corpse extends Obj {
    public Corpse(Point pos){
        super(pos);
        decayOn = false;
        dead = true;
    }

    @Override
    public int getLayer(){
        return -1;
    }
}
