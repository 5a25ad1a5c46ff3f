/*
 * A door that is locked while mode is 0 and a key item is set, and opens through the base object's
 * use once mode is nonzero. A "key <item> <remove>" script line sets the key and the remove flag
 * and forces mode 0. After that, use() sends the player to tryToUlockTheDoor. That method checks
 * that the closest living player touches the door and carries the key group. It then switches mode
 * to 1, so later calls to use() reach Obj.use instead.
 */
package hom.objs.doors;

import hom.Global;
import hom.Inventory;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Objs;
import hom.Player;
import hom.Sounds;
import hom.skills.SkillModified;

import java.awt.Point;
import java.util.HashSet;

public class Door extends Obj {
	/**
	 * Inventory group name that unlocks the door; while empty, use() does nothing in mode 0.
	 */
	String keyItem = "";
	/**
	 * When true the key is taken from the inventory on unlock; the script "key" line overwrites
	 * it.
	 */
	Boolean removeKeyItem = true;

	public Door(Point pos) {
		super(pos);

		width = 48;
		height = 118;
		maxEnergy = 500;
		energy = maxEnergy;
		decay = 0;
		immortal = true;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 6, 1400, getSkills());
	}

	@Override
	public void use() {
		System.out.println("using door...");
		// Nonzero mode means unlocked; the base use only runs for the closest player if that
		// player is alive and already lists this door among its close objects.
		if (mode != 0) {
			Player p = Global.WORLD.getClosestPlayer(position);
			if (p != null && p.PLAYER != null && !p.PLAYER.dead
					&& p.closeObjs.contains(this)) {
				super.use();
			}
		} else if (!keyItem.isEmpty()) {
			tryToUlockTheDoor();
		}
	}

	@Override
	public boolean showUseHint() {
		return true;
	}

	@Override
	public void applySkill(String[] val) {
		// Only "modified" is handled here, and Obj.applySkill is not called, so other skill names
		// are ignored; val needs at least six entries.
		if (val[1].equals("modified")) {
			addSkill(new SkillModified("modified", this,
					Integer.parseInt(val[2]), Integer.parseInt(val[3]),
					Byte.parseByte(val[4]), Byte.parseByte(val[5])));
		}

	}

	@Override
	public int getLayer() {
		return -3;
	}

	@Override
	public boolean isTangible() {
		return false;
	}

	/**
	 * In mode 0 this unlocks only for the closest player, and only when that player's object
	 * collides with the door. In any other mode it behaves like a plain use.
	 */
	public void tryToUlockTheDoor() {
		if (mode == 0) {
			HashSet<Obj> interactingObjs = testObjsCollision();
			Player p = Global.WORLD.getClosestPlayer(position);
			if (p != null && p.PLAYER != null && !p.PLAYER.dead
					&& interactingObjs.contains(p.PLAYER)) {
				Inventory inv = p.PLAYER.getInventory();
				if (inv != null) {
					if (inv.itemGroups.containsKey(keyItem)) {
						// The talk line is skipped while the door already has a talk skill, which
						// keeps a running message from being restarted.
						if (!skills.containsKey("talk")) {
							int textID = 515;
							p.PLAYER.applyScript("skill talk 50 " + textID);
						}
						if (removeKeyItem)
							inv.removeItem(keyItem);
						mode = 1;
						Player.setSoundEffect(position, 500, id,
								Sounds.DOOR_LOCK, true);
					} else if (!skills.containsKey("talk")) {
						// The "missing key" text id is ten times the key item's inventory text
						// index, e.g. index 7 gives text 70.
						int textID = Objs.getInventoryTextIndex(keyItem) * 10;
						p.PLAYER.applyScript("skill talk 50 " + textID);
					}
				}
			}
		} else {
			super.use();
		}
	}

	@Override
	public String[] processScriptLine(String line) {
		String[] val = super.processScriptLine(line);
		// Returning null tells the caller the line was consumed; val[2] is read with
		// Boolean.parseBoolean, so any value other than "true" (any case) turns key removal off.
		if (val != null && val[0].equals("key")) {
			keyItem = val[1];
			removeKeyItem = Boolean.parseBoolean(val[2]);
			mode = 0;
			return null;
		} else {
			return val;
		}
	}

}
