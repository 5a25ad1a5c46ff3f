/*
 * 58 by 59 block drawn with code 723. Apart from its size it is identical to Block.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class Block60 extends Block {
    public Block60(Point pos){
        super(pos);
        width = 58;
        height = 59;
        maxEnergy = 50;
        energy = maxEnergy;
        decay = 0;
        immortal = true;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y, 723, getSkills());
    }
}
