/*
 * The base for burnable furniture: a semisolid, intangible 118 by 58 object on layer -2 with 250
 * energy and decay 10. applySkill adds or extends a burn skill and adds smoke skills. Each run
 * tick, a burn is swapped for smoke once energy falls below 50.
 */
package hom.objs.furniture;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.skills.SkillBurn;
import hom.skills.SkillSmoke;

import java.awt.Point;

public class Table extends Obj {

	public Table(Point pos) {
		super(pos);

		width = 118;
		height = 58;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 10;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 4,
				4062, getSkills());
	}

	@Override
	public boolean isSemisolid() {
		return true;
	}

	@Override
	public boolean isTangible() {
		return false;
	}

	@Override
	public void run() {
		// a badly damaged burning table stops burning and starts smoking
		if (energy < 50 && skills.containsKey("burn")) {
			System.out.println("set smoke...");
			// The burn is taken out before super.run, so it does not tick again on the tick when
			// the swap happens.
			skills.remove("burn");
			// Smoke is added only if none is running, so repeated ticks below 50 energy do not
			// stack smoke skills.
			if (!skills.containsKey("smoke"))
				applyScript("skill smoke 150 150");
		}
		super.run();
	}

	@Override
	public void applySkill(String[] val) {
		// Obj's own skill handling runs first, and the burn and smoke cases are then added on top.
		super.applySkill(val);

		if (val[1].equals("burn")) {
			if (!skills.containsKey("burn")) {
				addSkill(new SkillBurn("burn", this, Integer
						.parseInt(val[2]), Integer.parseInt(val[3]), Byte
						.parseByte(val[4])));
			} else {
				SkillBurn burn = (SkillBurn) skills.get("burn");
				burn.duration += Integer.parseInt(val[2]);
				burn.maxDuration = burn.duration;
				burn.originPlayerID = Byte.parseByte(val[4]);
			}
		}
		if (val[1].equals("smoke")) {
			addSkill(new SkillSmoke("smoke", this, Integer
					.parseInt(val[2]), Integer.parseInt(val[3])));
		}
	}

	@Override
	public int getLayer() {
		return -2;
	}
}
