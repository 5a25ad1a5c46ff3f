/*
 * Bullet pickup with a 22 by 25 box. ItemAmmo.run hands its script "ammo bullet 30" to the
 * touching player, and it is drawn 3 units higher.
 */
package hom.objs.ammo;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemAmmoBullet extends ItemAmmo {
    public ItemAmmoBullet(Point pos){
        super(pos);
        width = 22;
        height = 25;
        maxEnergy = 50;
        energy = maxEnergy;
        script = "ammo bullet 30";
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y - 3, 31, getSkills());
    }
}
