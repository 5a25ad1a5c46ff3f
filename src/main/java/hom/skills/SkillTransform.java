/*
 * Replaces the owner with a new object of class objClassName once duration runs out. run counts
 * down, then removes the owner from the world and creates the new object at the owner's position.
 * It carries over playerID, energy and inventory, and if the owner was a player's controlled
 * object, that player now controls the new one.
 */
package hom.skills;

import hom.Global;
import hom.Inventory;
import hom.Obj;
import hom.Objs;
import hom.Player;

public class SkillTransform extends Skill {

    int duration, maxDuration;
    String objClassName;

    public SkillTransform(String name, Obj o, int time, int maxTime, String objClassName) {
        super(name, o);
        this.duration = time;
        this.maxDuration = maxTime;
        this.objClassName = objClassName;
    }

    @Override
    public boolean isPlayerSkill() {
        return true;
    }

    @Override
    public void run() {
        if (duration > 0) {
            duration--;
        } else {
            //remove old object
            Global.WORLD.removeObject(owner);
            //add new one
            Obj o = Objs.getObj(objClassName, owner.position);
            o.playerID = owner.playerID;
            Global.WORLD.addObject(o);
            // Energy at or below zero is raised to 1, so the new object always starts with at
            // least one point.
            if (owner.energy <= 0) {
                o.energy = 1;
            } else {
                o.energy = owner.energy;
            }

            Inventory inv = owner.getInventory();
            o.setInventory(inv);

            // The lookup uses the old owner's playerID, and PLAYER is swapped only when it is that
            // exact owner.
            Player p = Global.WORLD.getPlayerByID(owner.playerID);
            if (p != null) {
                if (p.PLAYER.equals(owner)) {
                    p.PLAYER = o;
                }
            }
            finished = true;
        }
    }

    @Override
    public byte getSkillID() {
        return 16;
    }

    @Override
    public byte getSkillValue() {
        return (byte) (255f * duration / maxDuration);
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + maxDuration + " " + objClassName + ";";
    }
}
