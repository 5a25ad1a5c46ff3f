/*
 * Lavatory object resized to 37 by 58 with decay 0; it draws with 1300 at its position and
 * overrides the layer to 0.
 */
package hom.objs.toilets;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class Wc extends LavatoryStuff {

    public Wc(Point pos) {
        super(pos);
        width = 37;
        height = 58;
        maxEnergy = 250;
        energy = maxEnergy;
        decay = 0;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y, 1300, getSkills());
    }

    @Override
    public int getLayer() { return 0; }
}
