/*
 * An indestructible shower that the closest player uses by standing in it. Using it puts out a
 * burn on the shower itself. It also applies radaway to a player who has the radiate skill. Each
 * such effect calls useShower, which shows a talk text and plays the shower sound, and spawns one
 * water pool trap 40 below the shower on its first call only. If the player is not irradiated, a
 * 499 talk text is shown instead, unless the shower already has a talk skill.
 */
package hom.objs.facility;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.objs.traps.TrapWaterPool;

import java.awt.Point;
import java.util.HashSet;

public class Shower extends Obj {
	/**
	 * Set by the first useShower call so the water pool is never spawned twice.
	 */
	boolean used = false;

	public Shower(Point pos) {
		super(pos);

		width = 18;
		height = 98;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		immortal = true;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 36,
				751, getSkills());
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
	public boolean isSemisolid() {
		return false;
	}

	@Override
	public void applySkill(String[] val) {
		super.applySkill(val);
	}

	private void useShower(Player p) {
		int textID = 304;
		p.PLAYER.applyScript("skill talk 50 " + textID);
		p.addSound(1, 0, Sounds.USE_SHOWER);

		// the water pool below the shower is spawned only once
		if (!used) {
			Point pos = new Point(position.x, position.y + 40);
			Global.WORLD.addObject(new TrapWaterPool(pos));
			used = true;
		}
	}

	@Override
	public void use() {
		if (!dead) {
			HashSet<Obj> interactingObjs = testObjsCollision();
			Player p = Global.WORLD.getClosestPlayer(position);
			if (p != null && p.PLAYER != null && !p.PLAYER.dead
					&& interactingObjs.contains(p.PLAYER)) {
				// This check is independent of the radiate branch below, so a burning shower used
				// by an irradiated player calls useShower twice and plays the sound twice.
				if (skills.containsKey("burn")) {
					skills.get("burn").terminateSkill();
					useShower(p);
				}
				if (p.PLAYER.skills.containsKey("radiate")) {
					p.PLAYER.applyScript("radaway 50");
					useShower(p);
				} else if (!skills.containsKey("talk")) {
					int textID = 499;
					p.PLAYER.applyScript("skill talk 50 " + textID);
				}
			}
		}
	}

	@Override
	public boolean isTangible() {
		return false;
	}

}
