/*
 * Deep water trap, 118 by 38, applying water to each touching living object with no freeze check.
 */
package hom.objs.traps;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class TrapWaterPoolDeep extends Trap {

    public TrapWaterPoolDeep(Point pos) {
        super(pos);
        width = 118;
        height = 38;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        // It returns no DrawObj.
        return null;
    }

    @Override
    public void interactWithLivingObj(Obj o) {
        o.applyScript("skill water 4 4");
    }

}
