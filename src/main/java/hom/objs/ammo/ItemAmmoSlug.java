/*
 * Slug pickup with a 12 by 23 box. On contact ItemAmmo.run hands the touching player "ammo slug
 * 12", and it is drawn unshifted with code 30.
 */
package hom.objs.ammo;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemAmmoSlug extends ItemAmmo {
    public ItemAmmoSlug(Point pos){
        super(pos);
        width = 12;
        height = 23;
        maxEnergy = 50;
        energy = maxEnergy;
        script = "ammo slug 12";
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y, 30, getSkills());
    }
}
