/*
 * Deep acid trap, 118 by 38: each touching living object gets a stronger corrode plus water, with
 * no freeze check.
 */
package hom.objs.traps;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class TrapAcidPoolDeep extends Trap {

    public TrapAcidPoolDeep(Point pos) {
        super(pos);
        width = 118;
        height = 38;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        // No DrawObj is produced for this trap.
        return null;
    }

    @Override
    public void interactWithLivingObj(Obj o) {
        o.applyScript("skill corode 30 30 " + playerID);
        o.applyScript("skill water 4 4");
    }

}
