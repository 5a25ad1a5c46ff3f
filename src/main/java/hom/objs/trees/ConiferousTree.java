/*
 * Tree subtype sized 98 by 266 with 1500 energy; it keeps Tree's burn and smoke logic and draws
 * with 600, two units higher.
 */
package hom.objs.trees;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ConiferousTree extends Tree {

    public ConiferousTree(Point pos) {
        super(pos);
        width = 98;
        height = 266;
        maxEnergy = 1500;
        energy = maxEnergy;
        decay = 10;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y - 2, 600, getSkills());
    }
}
