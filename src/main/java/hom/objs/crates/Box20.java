/*
 * A 18x19 box that, outside single player, drops a random object from the "ammo" group when it
 * dies. The drop is placed 50 less on y than the box and given 15/15 immortality. Box.die then
 * plays the sound and adds the wood chips.
 */
package hom.objs.crates;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Objs;

import java.awt.Point;

public class Box20 extends Box {

    public Box20(Point pos) {
        // The dimensions set by Box are assigned again and the hit boxes rebuilt.
        super(pos);
        this.width = 18;
        this.height = 19;
        this.maxEnergy = 50;
        this.energy = maxEnergy;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y, 701, getSkills());
    }

    @Override
    public void die() {
        if (!Global.SINGLEPLAYER) {
            String objClassName = Objs.getRandomNameFromGroup("ammo");
            // An empty name means the group gave nothing, so no drop is spawned.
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
