/*
 * Shell pickup with a 22 by 22 box. On contact ItemAmmo.run hands the touching player "ammo shell
 * 15", and it is drawn unshifted with code 33.
 */
package hom.objs.ammo;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemAmmoShell extends ItemAmmo {
    public ItemAmmoShell(Point pos){
        super(pos);
        width = 22;
        height = 22;
        maxEnergy = 50;
        energy = maxEnergy;
        script = "ammo shell 15";
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y, 33, getSkills());
    }
}
