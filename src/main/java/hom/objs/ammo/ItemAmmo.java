/*
 * Pickup item base. Each run pass, while it is alive, it checks whether its collision set holds
 * the closest player's body. If so, it applies its script to that body and dies. Subclasses only
 * set the size, the script and the draw offset.
 */
package hom.objs.ammo;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.skills.SkillBurn;

import java.awt.Point;
import java.util.HashSet;

public class ItemAmmo extends Obj {
    public ItemAmmo(Point pos){
        super(pos);
        width = 40;
        height = 15;
        maxEnergy = 50;
        energy = maxEnergy;
        decay = 6;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y,-1, getSkills());
    }

    @Override
    public void run(){
        if (!dead){
            HashSet<Obj> interactingObjs = testObjsCollision();
            // Only the single nearest player is tested, so a player touching the item while
            // another player is closer gets nothing.
            Player p = Global.WORLD.getClosestPlayer(position);
            if (p != null)
                if ((p.PLAYER != null) && !p.PLAYER.dead)
                    if (interactingObjs.contains(p.PLAYER)){
                        p.PLAYER.applyScript(script);
                        this.die();
                    }
        }
        super.run();
    }

    @Override
    public void applySkill(String[] val){
        super.applySkill(val);
        // A burn entry builds a SkillBurn from fields two to four. A non-numeric field throws
        // NumberFormatException, and field four must fit a byte.
        if (val[1].equals("burn")){
            this.addSkill(new SkillBurn("burn", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
        }
    }
}
