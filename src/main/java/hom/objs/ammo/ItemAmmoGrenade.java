/*
 * Grenade pickup with a 22 by 22 box. On contact ItemAmmo.run hands the touching player "ammo
 * grenade 5", and it is drawn unshifted with code 32.
 */
package hom.objs.ammo;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemAmmoGrenade extends ItemAmmo {
    public ItemAmmoGrenade(Point pos){
        super(pos);
        width = 22;
        height = 22;
        maxEnergy = 50;
        energy = maxEnergy;
        script = "ammo grenade 5";
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y, 32, getSkills());
    }
}
