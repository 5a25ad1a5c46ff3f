/*
 * Base for player-controlled humans: the constructor scales maximum energy by the difficulty
 * factor, grants immortality outside single-player and applies the player_color skill. Each tick,
 * run may start a talk line when obtainedDamage exceeds 20 before handing over to Human.run.
 * applySkill lets Human handle a skill first, then adds talk reactions and builds the infection,
 * armor and radar skill objects from script arguments. die drops the carried weapon into the world
 * and chooses a burning animation before Human.die finishes.
 */
package hom.objs.humans;

import hom.Global;
import hom.Obj;
import hom.Objs;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.skills.SkillArmor;
import hom.skills.SkillInfection;
import hom.skills.SkillRadar;

import java.awt.Point;

public class HumanPlayer extends Human {

	// constructor
	public HumanPlayer(final Point POSITION) {
		// super constructor
		super(POSITION);

		// specify energy
		this.maxEnergy = (short) (250 * Global.DIFFICULTY);
		// Energy starts full: a difficulty factor of 2 gives 500, and the short cast drops any
		// fraction. The applyScript calls below run inside this constructor, so any subclass
		// override they reach executes before the subclass constructor body, for example before
		// its first weapon is added.
		this.energy = this.maxEnergy;
		
		// protection in multiplayer
		if (!Global.SINGLEPLAYER)
		this.applyScript("skill immortality 100 100");
		
		// skills
		this.applyScript("skill player_color");
	}
	
	@Override
	public byte getGroupID() {
		// HumanPlayerJacketZombie overrides this with 2, and NeutralScientist returns 1.
		return 0;
	}

	@Override
	public void setNextWeaponFromGroup(byte groupID) {
		// Weapon switching is ignored while paralyzed or while mode is 0.
		if (!paralyzed && mode != 0)
			getWeapons().setNextWeaponFromGroup(groupID);
	}
	
	@Override
	public void die() {
		Player.setSoundEffect(this.position, 700, -1, Sounds.TEST_DIE, true);
		// drop current weapon
		String wClass = weapons.getCurrentWeaponClass();
		// An empty class string means there is nothing to drop. Otherwise an object of that class
		// is created at the body's position with gravity on and a short immortality skill, then
		// added to the world.
		if (!wClass.isEmpty()) {
			Player.setSoundEffect(this.position, 700, -1, Sounds.WEAPON_DROP, true);
			Obj o = Objs.getObj(wClass, this.position);
			o.gravityOn = true;
			o.applyScript("skill immortality 10 10");
			System.out.println("weapon class (" + o.getName() + ")");
			Global.WORLD.addObject(o);
		}
		// burning death animation
		if (skills.containsKey("burn")) {
			// Subclass die methods set their own death animation before calling this, so a burning
			// body replaces it: 401 when crouched, 400 otherwise.
			if (this.down)
				animID = 401;
			else
				animID = 400;
		}
		super.die();
	}
	
	@Override
	public void collisionEffect(final Obj COLLIDING_OBJ) {
		super.collisionEffect(COLLIDING_OBJ);
		// The pain sound passes this object's id, while the death and drop sounds pass -1.
		Player.setSoundEffect(this.position, 700, this.id, Sounds.HUMAN_PAIN, false);
	}
	
	@Override
	public void setAnimationID() {
		// Animations are chosen only while energy is above 0. Standing uses 1 or 2 and crouching 7
		// or 8 by facing; moving uses 3 or 4 upright and 5 or 6 crouched. For example, facing left
		// while holding right gives animID 4 with animatioIncrease false.
		if (this.energy > 0) {
			if (!this.left && !this.right) {
				this.animatioIncrease = true;
				if (!this.down) {
					if (leftPosition())
						this.animID = 2;
					else
						this.animID = 1;
				}
				if (this.down) {
					if (leftPosition())
						this.animID = 8;
					else
						this.animID = 7;
				}
			} else {
				if (!this.down) {
					if (leftPosition()) {
						this.animID = 4;
						if (this.right)
							this.animatioIncrease = false;
						else
							this.animatioIncrease = true;
					} else {
						this.animID = 3;
						if (this.right)
							this.animatioIncrease = true;
						else
							this.animatioIncrease = false;
					}
				}
				if (this.down) {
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
	public void run() {
		// complain when hurt
		if (this.obtainedDamage > 20) {
			// A new line starts only when no talk skill is active, so it cannot interrupt the
			// current one; the text id comes from randInt(200, 202).
			if (!skills.containsKey("talk")) {
				int textID = Trigonometry.randInt(200, 202);
				applyScript("skill talk 10 " + textID);
			}
		}
		super.run();
	}

	/**
	 * super.applySkill runs first, so Human handles the skill before the reactions here. VAL[1] is
	 * the skill name and the later fields are its arguments.
	 */
	@Override
	public void applySkill(final String[] VAL) {
		// do everything from human applySkill()
		super.applySkill(VAL);
		// infection
		if (VAL[1].equals("infection"))
			if (!skills.containsKey("infection")) {
				// tell
				if (!skills.containsKey("talk"))
					applyScript("skill talk 30 301");
				
				// Infection is added only once. VAL[2] to VAL[5] are parsed as int, int, boolean
				// and byte, so a missing field throws ArrayIndexOutOfBoundsException and a
				// malformed number throws NumberFormatException.
				this.addSkill(new SkillInfection("infection", this,
						Integer.parseInt(VAL[2]), Integer.parseInt(VAL[3]),
						Boolean.parseBoolean(VAL[4]), Byte.parseByte(VAL[5])));
			}
		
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
		// armor
		if (VAL[1].equals("armor"))
			this.addSkill(new SkillArmor("armor", this, Integer
					.parseInt(VAL[2]), Integer.parseInt(VAL[3]), Integer
					.parseInt(VAL[4]), Float.parseFloat(VAL[5])));
		// radar
		if (VAL[1].equals("radar"))
			this.addSkill(new SkillRadar("radar", this, Integer.parseInt(VAL[2])));
	}

}
