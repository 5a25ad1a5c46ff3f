/*
 * 18 by 19 block drawn with code 720. Its constructor repeats Block's own values.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class Block20 extends Block {
    public Block20(Point pos){
        super(pos);
        width = 18;
        height = 19;
        maxEnergy = 50;
        energy = maxEnergy;
        decay = 0;
        immortal = true;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y, 720, getSkills());
    }
}
