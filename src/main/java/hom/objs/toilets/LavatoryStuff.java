/*
 * Base lavatory scenery: the constructor sets a 98 by 38 box with 250 energy and decay 10, and
 * getDrawEvent sends 1300 with the skills; it is not semisolid and sits on layer -1.
 */
package hom.objs.toilets;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class LavatoryStuff extends Obj {

    public LavatoryStuff(Point pos) {
        super(pos);
        width = 98;
        height = 38;
        maxEnergy = 250;
        energy = maxEnergy;
        decay = 10;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y, 1300, getSkills());
    }

    @Override
    public boolean isSemisolid() { return false; }
    @Override
    public int getLayer() { return -1; }
}
