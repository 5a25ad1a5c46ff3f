/*
 * Drives a radar effect on the owner that points toward the object with ID objID. On ticks where
 * the remaining duration is a multiple of 60, run sends an "effect radar on" script carrying a
 * marker offset written as "x+y*". When duration is spent or the owner is dead, it sends "effect
 * radar off" and finishes; terminateSkill does the same on demand.
 */
package hom.skills;

import hom.Global;
import hom.Obj;
import hom.Trigonometry;

import java.awt.Point;

public class SkillSonar extends Skill {

    int objID;
    int duration;

    public SkillSonar(String name, Obj o, int time, int objID) {
        super(name, o);
        this.objID = objID;
        this.duration = time;
    }

    @Override
    public boolean isPlayerSkill() {
        return true;
    }

    @Override
    public void terminateSkill() {
        owner.applyScript("effect radar off");
        finished = true;
    }

    @Override
    public void run() {
        if (duration > 0 && !owner.dead) {
            // A start time that is itself a multiple of 60 refreshes the marker on the very first
            // tick.
            if (duration % 60 == 0) {
                // If the target no longer exists, its position falls back to the owner's, which
                // puts the marker at offset 0+0.
                Point targetPos = owner.position;
                Obj target = Global.WORLD.getObjByID(objID);
                if (target != null) {
                    targetPos = target.position;
                }

                int size = 2000;
                String s = "";
                int diff = Trigonometry.twoPointDistance(owner.position, targetPos);
                // Within 2000 units the offset is scaled linearly into a radius of 75: a target
                // 1000 units to the right of the owner yields "37+0*".
                if (diff <= size) {
                    int dX = (int) (((float) (targetPos.x - owner.position.x) / (float) size) * 75f);
                    int dY = (int) (((float) (targetPos.y - owner.position.y) / (float) size) * 75f);
                    s += dX + "+" + dY + "*";
                } else {
                    // Farther targets are pinned to the rim at radius 75, in the target's
                    // direction.
                    int angle = Trigonometry.getAngle(owner.position, targetPos);
                    Point pos = Trigonometry.pointOnCircle(new Point(0, 0), 75, angle);
                    s += pos.x + "+" + pos.y + "*";
                }
                owner.applyScript("effect radar on " + s);
            }
            duration--;
        } else {
            owner.applyScript("effect radar off");
            finished = true;
        }
    }

    @Override
    public byte getSkillID() {
        return -1;
    }

    @Override
    public byte getSkillValue() {
        return -1;
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + duration + " " + objID + ";";
    }
}
