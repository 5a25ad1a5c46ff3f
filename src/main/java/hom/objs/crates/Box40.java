/*
 * A 38x38 box that, outside single player, drops a random object from the "medicine" group when it
 * dies. The drop is placed 50 less on y and given 15/15 immortality before Box.die runs.
 */
package hom.objs.crates;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Objs;

import java.awt.Point;

public class Box40 extends Box {

    public Box40(Point pos) {
        super(pos);
        this.width = 38;
        this.height = 38;
        this.maxEnergy = 50;
        this.energy = maxEnergy;
        // Dimensions differ from Box's 18x19, so the hit boxes must be recomputed after they are
        // overwritten.
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y, 704, getSkills());
    }

    @Override
    public void die() {
        if (!Global.SINGLEPLAYER) {
            String objClassName = Objs.getRandomNameFromGroup("medicine");
            // An empty name from the group means nothing is created.
            if (!objClassName.isEmpty()) {
                Point pos = new Point(position.x, position.y - 50);
                Obj o = Objs.getObj(objClassName, pos);
                o.applyScript("skill immortality 15 15");
                Global.WORLD.addObject(o);
            }
        }
        super.die();
    }

}
