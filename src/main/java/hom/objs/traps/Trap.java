package hom.objs.traps;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;
import java.util.HashSet;

/**
 * Trap defined as an object directly interacting with objects. An arbitrary
 * interaction is defined by user. This one does nothing.
 */
public class Trap extends Obj {

    public Trap(Point pos) {
        super(pos);
        width = 118;
        height = 20;
        maxEnergy = 50;
        energy = maxEnergy;
        decay = 0;
        // The base trap is immortal; subclasses keep this unless they reset it.
        immortal = true;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y, 1200, getSkills());
    }

    /**
     * Called once per run for each living object found in collision.
     */
    public void interactWithLivingObj(Obj o) {} // Warning! every trap has to implement this method differently...

    @Override
    public void run() {
        // A dead trap affects nobody but still runs the base update.
        if (!dead) {
            HashSet<Obj> interactingObjs = testObjsCollision();
            // Objects that are not living are left untouched.
            for (Obj o : interactingObjs)
                if (o.living) interactWithLivingObj(o);
        }
        super.run();
    }
    @Override
    public boolean isTangible() { return false; }
    @Override
    public int getLayer() { return -3; }
    @Override
    public boolean isTrap() { return true; }
}
