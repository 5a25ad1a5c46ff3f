/*
 * Builds a radar overlay for the owner. Every 60th value of duration, it encodes each visible
 * player's position relative to the owner and sends the result as an "effect radar on" script.
 * When duration is used up or the owner dies, it sends "effect radar off" and finishes.
 */
package hom.skills;

import hom.Global;
import hom.Obj;
import hom.Player;
import hom.Trigonometry;

import java.awt.Point;

public class SkillRadar extends Skill {

	int duration;

	public SkillRadar(String name,Obj o, int time) {
		super(name,o);
		this.duration = time;
		}

	public boolean isPlayerSkill() {
		return true;
	}

	public void terminateSkill() {
		owner.applyScript("effect radar off");
		finished = true;
	}

	public void run() {
		if (duration > 0 && !owner.dead) {
			// The first update comes only once duration reaches a multiple of 60, so a time of 130
			// refreshes at 120, 60 and 0.
			if ((duration % 60) == 0) {
				// Distances up to 2000 are scaled onto a radius of 75.
				int size = 2000;
				String s = "";
				for (Player p : Global.WORLD.getPlayers()) {
					if (!p.PLAYER.invisible) {
						int diff = Trigonometry.twoPointDistance(owner.position,p.PLAYER.position);
						if (diff <= size) {
							// For example, a player 1000 units to the right maps to dX 37.
							int dX = (int)((float)(p.PLAYER.position.x - owner.position.x) / (float)size * 75.0f);
							int dY = (int)((float)(p.PLAYER.position.y - owner.position.y) / (float)size * 75.0f);
							// Each entry has the form dX+dY followed by a star.
							s += dX + "+" + dY + "*";
						}
						else {
							// Players out of range are pinned to the 75-unit edge in their
							// direction.
							int angle = Trigonometry.getAngle(owner.position,p.PLAYER.position);
							Point pos = Trigonometry.pointOnCircle(new Point(0,0),75,angle);
							s += pos.x + "+" + pos.y + "*";
						}
					}
				}
				if (s.isEmpty()) {
					// An empty list is sent as "@" so the script still carries an argument.
					owner.applyScript("effect radar on @");
				}
				else {
					owner.applyScript("effect radar on " + s);
				}
			}
			duration--;
		}
		else {
			owner.applyScript("effect radar off");
			finished = true;
		}
	}

	public byte getSkillID() {
		return -1;
	}

	public byte getSkillValue()  {
		return -1;
	}

	public String getSkillParams() {
		return "skill " + name + " " + duration + ";";
	}
}
