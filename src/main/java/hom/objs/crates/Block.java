/*
 * Base for immortal, solid blocks that play a hit sound on each collision. It does not override
 * getDrawEvent, so the sized subclasses supply the draw code.
 */
package hom.objs.crates;

import hom.Obj;
import hom.Player;
import hom.Sounds;

import java.awt.Point;

public class Block extends Obj {
    public Block(Point pos){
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
    public void collisionEffect(Obj collidingObj){
        Player.setSoundEffect(position, 700, id, Sounds.BLOCK_HIT, false);
        super.collisionEffect(collidingObj);
    }

    @Override
    public boolean isSolid(){
        return true;
    }
}
