/*
 * Rocket pickup with a 22 by 22 box. On contact ItemAmmo.run hands the touching player "ammo
 * rocket 5", and it is drawn 2 units higher.
 */
package hom.objs.ammo;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemAmmoRocket extends ItemAmmo {
    public ItemAmmoRocket(Point pos){
        super(pos);
        width = 22;
        height = 22;
        maxEnergy = 50;
        energy = maxEnergy;
        script = "ammo rocket 5";
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y - 2, 35, getSkills());
    }
}
