/*
 * A wall-mounted extinguisher with 50 energy and gravity off, drawn with sprite 750. Its script
 * equips the using player with an extinguisher weapon and 50 freeze_charge ammo, then removes this
 * object. When it is destroyed it spawns an explosion at its position before the normal death
 * handling.
 */
package hom.objs.facility;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.objs.misc.Explosion;

import java.awt.Point;

public class Extinguisher extends Obj {

	public Extinguisher(Point pos) {
		super(pos);

		width = 18;
		height = 38;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		gravityOn = false;
		// "&use@" ties the steps to the use event; "^player" and "^this" pick the target of each
		// step, and steps are separated by ";".
		script = "&use@^player>weapon extinguisher;ammo freeze_charge 50;"
				+ "^this>remove;";

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 2,
				750, getSkills());
	}

	@Override
	public boolean showUseHint() {
		return true;
	}

	@Override
	public int getLayer() {
		return -2;
	}

	@Override
	public void die() {
		// The explosion takes this object's player, origin and group ids, so damage is credited to
		// whoever owned or fired at the extinguisher.
		Global.WORLD.addObject(new Explosion(position, 100, 100, 1000, 45, 10,
				playerID, originID, getGroupID(), 5, false));
		super.die();
	}

	@Override
	public boolean isSemisolid() {
		return false;
	}

	@Override
	public void applySkill(String[] val) {
		super.applySkill(val);
	}
}
