/*
 * Marks the owner with a coverage value reported through getSkillValue. Each run only replays the
 * ambient fire sound at the owner's position, and the skill lasts until terminateSkill sets
 * finished.
 */
package hom.skills;

import hom.Obj;
import hom.Player;
import hom.Sounds;

public class SkillTorchFire extends Skill {

    int duration, maxDuration;
    int coverage;

    public SkillTorchFire(String name, Obj o, int coverage) {
        super(name, o);
        this.coverage = coverage;
    }

    public void terminateSkill() {
        finished = true;
    }

    public void run() {
        //soundEffect
        Player.setSoundEffect(owner.position, 600, owner.originID, Sounds.AMIBIENT_FIRE, false);
    }

    public byte getSkillID() {
        return 20;
    }

    public byte getSkillValue() {
        // Coverage is narrowed to a byte, so only values up to 127 come through unchanged.
        return (byte) coverage;
    }

    public String getSkillParams() {
        return "skill " + name + " " + coverage + ";";
    }
}
