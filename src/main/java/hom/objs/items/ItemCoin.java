/*
 * Indestructible 9 by 5 pickup with an empty script and draw id 5.
 */
package hom.objs.items;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ItemCoin extends Item {

	public ItemCoin(Point pos) {
		super(pos);
		width = 9;  height = 5;
		maxEnergy = 50;  energy = maxEnergy;
		script = "";
		immortal = true;
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, 5, getSkills());
	}


	/**
	 * Returns without calling super, so neither base skills nor Item's burn and immortality can be
	 * applied.
	 */
	@Override
	public void applySkill(String[] val) {
		//disallow skill application totally
		return;
	}

}
