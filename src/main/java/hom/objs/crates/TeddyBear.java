/*
 * A Barrel variant with 65 energy that sets itself on fire once damaged and has its own explosion
 * and a layer that can be set.
 */
package hom.objs.crates;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.objs.misc.Explosion;

import java.awt.Point;

public class TeddyBear extends Barrel {

    int layer = 0;

    public TeddyBear(Point pos) {
        super(pos);
        this.maxEnergy = 65;
        this.energy = maxEnergy;
    }

    @Override
    public DrawObj getDrawEvent() {
        return new DrawObj(position.x, position.y - 6, 1810, getSkills());
    }

    /**
     * Each run while energy is below maximum applies another burn script with the owner's
     * playerID, before Barrel's run.
     */
    @Override
    public void run() {
        if (energy < maxEnergy) applyScript("skill burn 10 10 " + playerID);
        super.run();
    }

    @Override
    public void explode() {
        // Replaces the inherited explosion with one built from these fixed numbers and this bear's
        // player, origin and group ids.
        Global.WORLD.addObject(new Explosion(position, 300, 200, 1500, 70, 25, playerID, originID, getGroupID(), 3, false));
    }

    @Override
    public boolean isSemisolid() {
        return false;
    }

    @Override
    public void setLayer(int layer) {
        this.layer = layer;
    }

    @Override
    public int getLayer() {
        return layer;
    }

}
