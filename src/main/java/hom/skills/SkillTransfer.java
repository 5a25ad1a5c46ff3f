/*
 * Moves the owner to the object with ID objID in two phases while keeping it paralysed. duration
 * counts down from its start value; at zero the owner's newPosition takes the target's position,
 * and the controlling player's camera can follow. The count then climbs back until it equals
 * maxDuration, when paralysis lifts and the skill finishes. The constructor forwards the same
 * transfer to any object the owner holds.
 */
package hom.skills;

import hom.Global;
import hom.Obj;
import hom.Player;

public class SkillTransfer extends Skill {

    int duration, maxDuration;
    int objID;
    boolean transfered = false;
    boolean cameraJump;

    public SkillTransfer(String name, Obj o, int time, int maxTime, int objID, boolean cameraJump) {
        super(name, o);
        this.duration = time;
        this.maxDuration = maxTime;
        this.objID = objID;
        this.cameraJump = cameraJump;

        //pokud objekt zapouzdruje nejaky hodny objekt, zatrigneje mu specialni script
        if (owner.skills.containsKey("hold")) {
            SkillHold sh = (SkillHold) owner.skills.get("hold");
            Obj h = Global.WORLD.getObjByID(sh.objID);
            if (h != null) {
                h.applyScript("skill transfer " + time + " " + maxTime + " " + objID + " false");
            }
        }
    }

    @Override
    public void run() {
        if (!transfered) {
            owner.paralyzed = true;
            duration--;
        } else {
            duration++;
            owner.paralyzed = true;
        }

        // With time 30 and maxTime 30, the owner is paralysed for 30 ticks down to zero, jumps,
        // and then waits 30 more ticks back up to 30.
        if (duration == 0) {
            Obj o = Global.WORLD.getObjByID(objID);
            // If the target object is gone, the owner stays where it is, but the return phase
            // still runs.
            if (o != null) {
                owner.newPosition.x = o.position.x;
                owner.newPosition.y = o.position.y;
                if (cameraJump) {
                    Player p = Global.WORLD.getPlayerByID(owner.playerID);
                    // The camera moves only when this owner is the object a player controls.
                    if (p != null && p.PLAYER.equals(owner)) {
                        p.screenCentre.x = o.position.x;
                        p.screenCentre.y = o.position.y;
                    }
                }
            }
            transfered = true;
        }

        // Because this check follows the jump, a maxDuration of zero finishes on the same tick as
        // the jump.
        if (duration == maxDuration) {
            owner.paralyzed = false;
            finished = true;
        }
    }

    @Override
    public byte getSkillID() {
        return 6;
    }

    @Override
    public byte getSkillValue() {
        return (byte) (255f * duration / maxDuration);
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + maxDuration + " " + objID + " " + cameraJump + ";";
    }
}
