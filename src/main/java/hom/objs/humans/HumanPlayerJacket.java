/*
 * Jacket-wearing player body that starts with the punchPlayer weapon and consumes the weapon, ammo
 * and item pickup lines of its script. die picks a one-shot dying animation. When the body is not
 * burning and its infection value is high, die also clears its weapons and the owning Player's
 * inventory and starts a transform skill naming HumanPlayerJacketZombie. setAnimationID adds jump,
 * fall and armed-walk frames to the HumanPlayer scheme, and applySkill builds the SkillPlayerColor
 * requested by the HumanPlayer constructor.
 */
package hom.objs.humans;

import hom.Global;
import hom.Guns;
import hom.Inventory;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.Weapons;
import hom.skills.SkillPlayerColor;

import java.awt.Point;

public class HumanPlayerJacket extends HumanPlayer {

	// constructor
	public HumanPlayerJacket(final Point POSITION) {
		// super constructor
		super(POSITION);

		// add first weapon
		this.weapons.addWeapon(Guns.punchPlayer);
	}

	@Override
	public void run() {
		// do everything from super class
		super.run();
	}
	
	@Override
	public void die() {
		int textID = Trigonometry.randInt(100, 102);
		// The talk line starts only while a Player with this playerID still exists in the world.
		if (Global.WORLD.getPlayerByID(this.playerID) != null)
			applyScript("skill talk 5 " + textID);

		// animation
		this.animLoop = false;
		this.animatioIncrease = true;
		// The death animation plays once from its first frame: 10 when crouched, 9 otherwise.
		// HumanPlayer.die later replaces it with 400 or 401 if the body is burning.
		this.animProgress = 0;
		if (this.down)
			this.animID = 10;
		else
			this.animID = 9;

		// transform to zombie
		if (!skills.containsKey("burn"))
			if (skills.containsKey("infection"))
				if (Trigonometry.unsignedToBytes(skills.get("infection").getSkillValue()) > 200) {
					// Reached only without burn, with infection, and with the infection value,
					// passed through unsignedToBytes, above 200. A crouching body has paralyzed
					// cleared before stopDown is called; animation 11 is then set and the body is
					// paralyzed again.
					if (this.down) {
						this.paralyzed = false;
						stopDown();
					}
					this.animID = 11;
					this.paralyzed = true;
					
					// Weapons are cleared locally. If the owning Player still exists, its
					// inventory and weapons are also cleared through queued script lines.
					weapons.clear();
					Player p = Global.WORLD.getPlayerByID(this.playerID);
					if (p != null) {
						p.addScript("invclear");
						p.addScript("weaponsclear");
					}
					applyScript("skill transform 15 15 HumanPlayerJacketZombie");
				}
		// do everything from super class
		super.die();
	}

	@Override
	public void setAnimationID() {
		if (this.energy > 0) {
			boolean isDown = this.down;
			// Holding both directions counts as standing. Upright while jumping and falling uses
			// 13 or 14 instead of 1 or 2.
			if ((!this.left && !this.right) || (this.left && this.right)) {
				this.animatioIncrease = true;
				if (!isDown) {
					if (leftPosition())
						if (jump && falling)
							this.animID = 14;
						else
							this.animID = 2;
					else {
						if (jump && falling)
							this.animID = 13;
						else
							this.animID = 1;
					}
				} else {
					if (leftPosition())
						this.animID = 8;
					else
						this.animID = 7;
				}
			} else {
				// Upright movement: during a jump fall, an acceleration up to 4 selects 15 (facing
				// left) or 17 (facing right), and higher values select 16 or 18; for example,
				// acceleration 6 facing right gives 18. Otherwise, with mode not 0 and a weapon
				// that isn't heavy, 20 or 19 replace 4 or 3.
				if (!isDown) {
					if (leftPosition()) {
						// jump
						if (jump && falling)
							if (acceleration <= 4)
								this.animID = 15;
							else
								this.animID = 16;
						else {
							if (mode != 0
									&& !weapons.isCurrentWeaponHeavy())
								this.animID = 20;
							else
								this.animID = 4;
						}
						if (this.right)
							this.animatioIncrease = false;
						else
							this.animatioIncrease = true;
					} else {
						// jump
						if (jump && falling)
							if (acceleration <= 4)
								this.animID = 17;
							else
								this.animID = 18;
						else {
							if (mode != 0
									&& !weapons.isCurrentWeaponHeavy())
								this.animID = 19;
							else
								this.animID = 3;
						}
						if (this.right)
							this.animatioIncrease = true;
						else
							this.animatioIncrease = false;
					}
				} else {
					if (leftPosition()) {
						this.animID = 6;
						if (this.right)
							this.animatioIncrease = false;
						else
							this.animatioIncrease = true;
					} else {
						this.animID = 5;
						if (this.right)
							this.animatioIncrease = true;
						else
							this.animatioIncrease = false;
					}
				}
			}
		}
	}

	
	@Override
	public void applySkill(final String[] VAL) {
		// do everything from super class
		super.applySkill(VAL);
		// player color
		if (VAL[1].equals("player_color"))
			this.addSkill(new SkillPlayerColor("player_color", this));
	}
	
	@Override
	public String[] processScriptLine(String line) {
		// Human's parser runs first, and a null result means it already consumed the line. The
		// weapon, ammo and item lines handled here return null so they are not treated again;
		// other lines are returned unchanged.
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
				// The ammo count is scaled by difficulty: "ammo X 20" with a factor of 2 adds 40,
				// and the cast drops any fraction.
				weapons.addAmmo(val[1], (int)(Integer.parseInt(val[2]) * Global.DIFFICULTY));
				return null;
			}
			
			// other item
			if (val[0].equals("item")) {
				Inventory inv = getInventory();
				// Without an inventory the item line is still consumed, with no sound.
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
