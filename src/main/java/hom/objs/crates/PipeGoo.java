/*
 * An animated, immortal 38x38 pipe piece that is semisolid, intangible and drawn on layer -1. Each
 * draw request moves its frame counter forward.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;
import hom.LAN.events.DrawObjAnimated;
import hom.Obj;

import java.awt.Point;

public class PipeGoo extends Obj {
    
    /**
     * Starts at -1 so the first draw shows frame 0.
     */
    int progress = -1;

    public PipeGoo(Point pos) {
        super(pos);
        this.width = 38;
        this.height = 38;
        this.maxEnergy = 500;
        this.energy = maxEnergy;
        this.decay = 0;
        this.immortal = true;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        // Each call changes state. The frames go 0,1,…,8 and then back to 0, a nine-frame cycle,
        // so extra calls make the animation run faster.
        if (progress < 8) progress++;
        else progress = 0;
        return new DrawObjAnimated(position.x, position.y, 501, progress, getSkills());
    }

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
        return -1;
    }
}
