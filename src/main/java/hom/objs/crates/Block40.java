/*
 * 39 by 39 block drawn with code 722. Apart from its size it is identical to Block.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class Block40 extends Block {
    public Block40(Point pos){
        super(pos);
        width = 39;
        height = 39;
        maxEnergy = 50;
        energy = maxEnergy;
        decay = 0;
        immortal = true;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y, 722, getSkills());
    }
}
