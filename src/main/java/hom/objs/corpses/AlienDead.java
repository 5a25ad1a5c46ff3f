/*
 * Alien corpse, 100 by 18 and immortal. It starts dead through Corpse and is drawn 8 units lower
 * with code 2204.
 */
package hom.objs.corpses;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class AlienDead extends Corpse {
    public AlienDead(Point pos){
        super(pos);
        width = 100;
        height = 18;
        maxEnergy = 50;
        energy = maxEnergy;
        immortal = true;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y + 8, 2204, getSkills());
    }
}
