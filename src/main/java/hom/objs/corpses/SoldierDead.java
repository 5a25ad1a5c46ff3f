package hom.objs.corpses;

import hom.LAN.events.DrawObj;

import java.awt.Point;

/**
 * Soldier corpse, 52 by 32 and immortal. It starts dead through Corpse and is drawn 6 units lower
 * with code 2200.
 */
public class SoldierDead extends Corpse {
    public SoldierDead(Point pos){
        super(pos);
        width = 52;
        height = 32;
        maxEnergy = 50;
        energy = maxEnergy;
        immortal = true;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y + 6, 2200, getSkills());
    }
}
