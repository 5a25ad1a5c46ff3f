/*
 * Tree subtype sized 78 by 178 with 500 energy; it keeps Tree's burn and smoke logic and draws
 * with 601, two units higher.
 */
package hom.objs.trees;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ConiferousTreeSmall extends Tree {

    public ConiferousTreeSmall(Point pos) {
        super(pos);
        width = 78;
        height = 178;
        maxEnergy = 500;
        energy = maxEnergy;
        decay = 10;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y - 2, 601, getSkills());
    }
}
