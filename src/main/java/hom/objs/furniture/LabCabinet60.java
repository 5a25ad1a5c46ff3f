package hom.objs.furniture;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LabCabinet60 extends Table {

	public LabCabinet60(Point pos) {
		super(pos);

		width = 58;
		height = 38;
		maxEnergy = 250;
		energy = maxEnergy;
		decay = 0;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y,
				4052, getSkills());
	}

	/**
	 * Only delegates.
	 */
	@Override
	public void die() {
		super.die();
	}

	@Override
	public void applySkill(String[] val) {
		// Table's burn handling: a repeated burn adds val[2] to the remaining duration and resets
		// maxDuration to the total, e.g. 30 + 20 gives 50 for both.
		super.applySkill(val);
	}

	@Override
	public boolean isSolid() {
		return false;
	}

	@Override
	public boolean isSemisolid() {
		return true;
	}

	/**
	 * Runs only its skills, so Table.run's burn-to-smoke switch never applies here.
	 */
	@Override
	public void run() {
		runSkills();
	}

}
