/*
 * Lavatory object that reshapes the parent setup to 32 by 53 with no decay and no gravity, carries
 * a use script, shows a use hint and draws with 1301 on layer 0.
 */
package hom.objs.toilets;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class Pisoar extends LavatoryStuff {

    public Pisoar(Point pos) {
        super(pos);
        width = 32;
        height = 53;
        maxEnergy = 250;
        energy = maxEnergy;
        decay = 0;
        script = "&use@^player>skill talk 30 304 0;";
        gravityOn = false;
        updateBoxes();
    }

    @Override
    public boolean showUseHint() { return true; }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y, 1301, getSkills());
    }

    @Override
    public int getLayer() { return 0; }
}
