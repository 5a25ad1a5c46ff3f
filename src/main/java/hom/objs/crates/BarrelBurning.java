/*
 * Burning barrel, 24 by 58 and solid. Every pass it applies a burn to itself and then refills its
 * energy, so energy is back at full after each pass.
 */
package hom.objs.crates;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.objs.misc.Explosion;

import java.awt.Point;

public class BarrelBurning extends Barrel {
    int progress = -1;
    public BarrelBurning(Point pos){
        super(pos);
        width = 24;
        height = 58;
        maxEnergy = 50;
        energy = maxEnergy;
        decay = 0;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y,802, getSkills());
    }

    @Override
    public void die(){
        super.die();
    }

    @Override
    public void run(){
        // The burn script is reapplied on every pass with playerID as its last field.
        // Barrel.applySkill parses that field as a byte.
        applyScript("skill burn 10 10 " + playerID);
        energy = maxEnergy; // Barrel keeps burning forever
        super.run();
    }

    @Override
    public boolean isSolid(){
        return true;
    }

    @Override
    public void explode(){
        Global.WORLD.addObject(new Explosion(position, 100, 100, 1000, 50, 20, playerID, originID, getGroupID(), 3, false));
    }

    @Override
    public void applySkill(String[] val){
        super.applySkill(val);
    }
}
