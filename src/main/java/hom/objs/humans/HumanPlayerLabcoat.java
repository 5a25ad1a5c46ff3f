/*
 * Lab-coat player body that starts with the punchLabcoat weapon and uses animations 21 to 30.
 * Weapon sets handed over through setWeapons have punchPlayer swapped for punchLabcoat. die starts
 * a talk line and a one-shot dying animation before HumanPlayer.die. processScriptLine consumes
 * pickup lines the same way as in HumanPlayerJacket.
 */
package hom.objs.humans;

import hom.Global;
import hom.Guns;
import hom.Inventory;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.Weapons;

import java.awt.Point;

public class HumanPlayerLabcoat extends HumanPlayer {

	// constructor
	public HumanPlayerLabcoat(final Point POSITION) {
		// super constructor
		super(POSITION);
		
		// add first weapon
		this.weapons.addWeapon(Guns.punchLabcoat);
	}
	
	@Override
	public void setWeapons(Weapons weapons){
		super.setWeapons(weapons);
		
		// The swap runs after super.setWeapons, so it acts on the newly assigned set, for example
		// one taken from a jacket body.
		this.weapons.replace(Guns.punchPlayer, Guns.punchLabcoat);
	}
	
	@Override
	public void die() {
		// saying
		int textID = Trigonometry.randInt(100, 102);
		applyScript("skill talk 5 " + textID);

		// animation
		this.animLoop = false;
		this.animatioIncrease = true;
		this.animProgress = 0;
		// Crouched bodies use 30 and upright bodies 29; burning overrides this in HumanPlayer.die.
		if (this.down)
			this.animID = 30;
		else
			this.animID = 29;
		super.die();

	}

	@Override
	public void setAnimationID() {
		// Same layout as HumanPlayer with every id shifted by 20: standing 21 or 22, crouching 27
		// or 28, and moving 23 or 24 upright or 25 or 26 crouched.
		if (this.energy > 0)
			if (!this.left && !this.right) {
				this.animatioIncrease = true;
				if (!this.down) {
					if (leftPosition())
						this.animID = 22;
					else
						this.animID = 21;
				}
				if (this.down) {
					if (leftPosition())
						this.animID = 28;
					else
						this.animID = 27;
				}
			} else {
				if (!this.down) {
					if (leftPosition()) {
						this.animID = 24;
						if (this.right)
							this.animatioIncrease = false;
						else
							this.animatioIncrease = true;
					} else {
						this.animID = 23;
						if (this.right)
							this.animatioIncrease = true;
						else
							this.animatioIncrease = false;
					}
				}
				if (this.down) {
					if (leftPosition()) {
						this.animID = 26;
						if (this.right)
							this.animatioIncrease = false;
						else
							this.animatioIncrease = true;
					} else {
						this.animID = 25;
						if (this.right)
							this.animatioIncrease = true;
						else
							this.animatioIncrease = false;
					}
				}
			}
	}
	
	@Override
	public String[] processScriptLine(String line) {
		// Handled lines return null and unrecognised ones are returned unchanged. Ammo is
		// multiplied by the difficulty factor, and an item line is consumed even without an
		// inventory.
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
}
