/*
 * A long 358x18 edge that cannot die and does not decay. It is semisolid rather than solid,
 * intangible, and drawn on layer 0.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class EdgeLong extends Obj {

    public EdgeLong(Point pos) {
        super(pos);
        this.width = 358;
        this.height = 18;
        this.maxEnergy = 500;
        this.energy = maxEnergy;
        this.decay = 0;
        this.immortal = true;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y, 1105, getSkills());
    }

    /**
     * Solid is false and semisolid is true, so other objects get semisolid handling from it
     * instead of full blocking.
     */
    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean isSemisolid() {
        return true;
    }

    @Override
    public boolean isTangible() {
        return false;
    }

    @Override
    public int getLayer() {
        return 0;
    }
}
