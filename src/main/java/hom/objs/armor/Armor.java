/*
 * Armor pickup with 1000 energy. On collide, its script gives the player an armor skill and then
 * makes this object die. It reports 2000 as its respawn time and stores its own settable draw
 * layer.
 */
package hom.objs.armor;

import hom.LAN.events.DrawObj;
import hom.Obj;

import java.awt.Point;

public class Armor extends Obj {
    int layer = 0;
    public Armor(Point pos){
        super(pos);
        width = 35;
        height = 31;
        maxEnergy = 1000;
        energy = maxEnergy;
        decay = 6;
        updateBoxes();
        script = "&collide@^player>skill armor 1000 1000 30 0.5f;^this>die;";
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y,20, getSkills());
    }

    @Override
    public void setLayer(int layer){
        this.layer = layer;
    }

    @Override
    public int getLayer(){
        return layer;
    }

    @Override
    public int getTimeToRespawn(){
        return 2000;
    }
}
