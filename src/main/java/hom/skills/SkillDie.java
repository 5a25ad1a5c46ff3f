/*
 * Delays an instant kill: run() counts duration down to zero, and the next call sets the owner's
 * energy to zero unless the owner is immortal. That call also credits the originating player and
 * finishes the skill.
 */
package hom.skills;

import hom.Global;
import hom.Obj;
import hom.Player;

public class SkillDie extends Skill {
	
	int duration;
	int maxDuration;
	byte originPlayerID;
	
        public SkillDie(String name,Obj o, int time, int maxTime, byte originPlayerID) {
		super(name,o);
		this.duration = time;
		this.maxDuration = maxTime;
		this.originPlayerID = originPlayerID;
	}
		
	public void run() {
		// With duration 3, the kill happens on the fourth call.
		if (duration > 0) {
			duration--;
		}
		else {
			if (!owner.immortal) {
				owner.energy = 0;
				// Energy was just set to zero, so this test reduces to whether the owner was
				// already dead. That avoids a second frag.
				if (owner.energy <= 0 && !owner.dead) {
					Player p = Global.WORLD.getPlayerByID(originPlayerID);
					if (originPlayerID != owner.playerID && p != null) {
						Player pl = Global.WORLD.getPlayerByID(owner.playerID);
						if (pl != null && pl.PLAYER.equals(owner)) {
							p.frags++;
						}						
					}
				}	
			}
			// The skill finishes even when immortality blocked the kill.
			finished = true;
		}
	}

	public byte getSkillID() {
		return 1;
	}
	
	public byte getSkillValue()  {		
		return (byte) (255.0f * duration / maxDuration);
	}
	
	public String getSkillParams() {
		return "skill " + name + " " + duration + " " + maxDuration + " " + originPlayerID + ";";
	}
	
}
