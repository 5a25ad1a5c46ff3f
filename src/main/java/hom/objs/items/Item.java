/*
 * Base pickup item, held in the world until a player touches it. Each tick, while the item is
 * alive, it checks whether the object of the closest Player is in its collision set. If so, it
 * sends that object an "item <name>" script and destroys itself. Mode 0 always allows pickup; mode
 * 1 allows it only when the player's inventory has no item group under this item's name.
 * Subclasses set size, script and draw id in their constructors and call updateBoxes afterwards so
 * the boxes match. applySkill adds burn and immortality skills on top of the base skill handling.
 */
package hom.objs.items;

import hom.Global;
import hom.Inventory;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.skills.SkillBurn;
import hom.skills.SkillImmortality;

import java.awt.Point;
import java.util.HashSet;

public class Item extends Obj {
	/**
	 * Draw layer, kept per item through the setLayer/getLayer overrides; starts at 0.
	 */
	int layer = 0;

	public Item(Point pos) {
		super(pos);
		width = 40;  height = 15;
		maxEnergy = 50;  energy = maxEnergy;
		decay = 6;
		mode = 0; // 0=always picked up, 1=picked up only if not already in inventory
		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, -1, getSkills());
	}

	public void run() {
		if (!dead) {

			// The collision set is tested against the closest player only, so another player
			// overlapping the item in the same tick does not pick it up.
			HashSet<Obj> interactingObjs = this.testObjsCollision();

			Player p = Global.WORLD.getClosestPlayer(position);
			if ((p != null)&&(p.PLAYER!=null)&&(!p.PLAYER.dead)) {
				if (interactingObjs.contains(p.PLAYER)) {
					// OBTAIN ITEM
					if (mode==0) {
						p.PLAYER.applyScript("item "+getName());
						this.die();
					} else {
						Inventory inv = p.PLAYER.getInventory();
						if (inv!=null) {
							// In mode 1, a player who already holds a group with this name leaves
							// the item in place, and a null inventory also blocks pickup.
							if (!inv.itemGroups.containsKey(getName())) {
								p.PLAYER.applyScript("item "+getName());
								this.die();
							}
						}
					}
				}
			}

		}
		// This call runs even when the item is dead, so base per-tick processing continues after
		// pickup.
		super.run();
	}

	@Override
	public void applySkill(String[] val) {
		super.applySkill(val);
		// val[1] picks the skill. Burn reads two ints and a byte from val[2..4], and immortality
		// reads two ints. A malformed number throws NumberFormatException.
		if (val[1].equals("burn")) {
			addSkill(new SkillBurn("burn", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
		}
		if (val[1].equals("immortality")) {
			addSkill(new SkillImmortality("immortality", this, Integer.parseInt(val[2]), Integer.parseInt(val[3])));
		}
	}


	@Override
	public void setLayer(int layer) {
		this.layer=layer;
	}

	@Override
	public int getLayer() {
		return layer;
	}
}
