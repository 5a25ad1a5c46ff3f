/*
 * Non-player human with a 34 by 98 body and 100 energy, drawn on layer 1. Its script parser
 * consumes weapon, ammo and item pickups like the player bodies. On death it rolls randInt(0, 30)
 * to drop its current weapon, a medkit or nothing, picks a burning animation when needed, then
 * hands over to Human.die. applySkill adds talk reactions after Human has handled a skill.
 */
package hom.objs.humans;

import hom.Global;
import hom.Guns;
import hom.Inventory;
import hom.Obj;
import hom.Objs;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.Weapons;

import java.awt.Point;

public class Neutral extends Human {

	// variables
	int weaponRange = 500, targetMinDistance = 0;

	// constructor
	public Neutral(final Point POSITION) {
		// super constructor
		super(POSITION);

		this.width = 34;
		this.height = 98;
		this.maxEnergy = 100;
		this.energy = this.maxEnergy;
		this.updateBoxes();
	}
	
	@Override
	public String[] processScriptLine(String line) {
		String[] val = super.processScriptLine(line);
		
		// check if there is something
		if (val != null) {
			// weapon
			if (val[0].equals("weapon")) {
				Player.setSoundEffect(this.position, 700, -1, Sounds.WEAPON_PICK, true);
				Weapons weapons = getWeapons();
				weapons.addWeapon(Guns.valueOf(val[1]));
				return null;
			}

			// ammo
			if (val[0].equals("ammo")) {
				Weapons weapons = getWeapons();
				Player.setSoundEffect(this.position, 700, -1, Sounds.ITEM_PICK, true);
				weapons.addAmmo(val[1], (int)(Integer.parseInt(val[2]) * Global.DIFFICULTY));
				return null;
			}
			
			// other item
			if (val[0].equals("item")) {
				Inventory inv = getInventory();
				if (inv != null) {
					Player.setSoundEffect(this.position, 700, -1, Sounds.ITEM_PICK, true);
					inv.addItem(val[1]);
				}
				return null;
			}
		}
		
		return val;
	}

	@Override
	public void die() {
		System.out.println("NEUTRAL DIED");
		this.animLoop = false;
		this.animatioIncrease = true;
		this.animProgress = 0;

		// A roll below 10 drops the current weapon if it has a class, a roll above 20 drops an
		// ItemMedkit, and a roll from 10 to 20 drops nothing; for example, 25 gives a medkit.
		// Dropped objects get brief immortality but, unlike the player drop, no gravity flag.
		int luckVal = Trigonometry.randInt(0, 30);
		// drop current weapon
		if (luckVal < 10) {
			String wClass = weapons.getCurrentWeaponClass();
			if (!wClass.isEmpty()) {
				Obj o = Objs.getObj(wClass, this.position);
				o.applyScript("skill immortality 10 10");
				Global.WORLD.addObject(o);
			}
		} else if (luckVal > 20) {
			// medkit
			Obj o = Objs.getObj("ItemMedkit", this.position);
			o.applyScript("skill immortality 10 10");
			Global.WORLD.addObject(o);
		}

		// Checked after subclass die methods set their animation, so burning replaces it with 401
		// when crouched or 400 when upright.
		if (skills.containsKey("burn")) {
			if (this.down)
				animID = 401;
			else
				animID = 400;
		}

		super.die();
	}

	@Override
	public void run() {
		// do everything from super class
		super.run();

	}

	@Override
	public int getLayer() {
		return 1;
	}

	/**
	 * Gives the same talk reactions as HumanPlayer, each only when no talk is active. Infection,
	 * armor and radar get no handling here.
	 */
	@Override
	public void applySkill(final String[] VAL) {
		// do everything from super class
		super.applySkill(VAL);

		// immortality
		if (VAL[1].equals("immortality"))
			if (!skills.containsKey("talk"))
				applyScript("skill talk 30 302");

		// burn
		if (VAL[1].equals("burn"))
			if (!skills.containsKey("talk"))
				applyScript("skill talk 30 300");

		// corode
		if (VAL[1].equals("corode"))
			if (!skills.containsKey("talk"))
				applyScript("skill talk 30 300");

		// drunk
		if (VAL[1].equals("drunk"))
			if (!skills.containsKey("talk"))
				applyScript("skill talk 30 310");
		// transfer
		if (VAL[1].equals("transfer"))
			if (!skills.containsKey("transfer"))
				if (!skills.containsKey("talk"))
					applyScript("skill talk 25 303");
		// die
		if (VAL[1].equals("die"))
			if (!skills.containsKey("talk"))
				applyScript("skill talk 25 203");

		// invisible
		if (VAL[1].equals("invisible"))
			if (!skills.containsKey("talk"))
				applyScript("skill talk 30 306");
	}
}
