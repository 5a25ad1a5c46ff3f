/*
 * Fusion cell pickup with an 18 by 18 box. On contact ItemAmmo.run gives the touching player "ammo
 * fusion_cell 5", and it is drawn 4 units higher.
 */
package hom.objs.ammo;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemAmmoFusionCell extends ItemAmmo {
    public ItemAmmoFusionCell(Point pos){
        super(pos);
        width = 18;
        height = 18;
        maxEnergy = 50;
        energy = maxEnergy;
        script = "ammo fusion_cell 5";
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y - 4, 39, getSkills());
    }
}
