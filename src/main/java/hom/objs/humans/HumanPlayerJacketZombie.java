/*
 * Zombie form of the player, the class named by the transform skill in HumanPlayerJacket. Every
 * weapon-change call is a no-op, so it keeps only the handPlayer weapon it starts with. It returns
 * group 2, moves slowly, refuses infection before any other skill handling, and requests a
 * regeneration skill on each run tick.
 */
package hom.objs.humans;

import hom.Guns;
import hom.Trigonometry;
import hom.skills.SkillPlayerColor;

import java.awt.Point;

public class HumanPlayerJacketZombie extends HumanPlayer {

	// constructor
	public HumanPlayerJacketZombie(final Point POSITION) {
		// super constructor
		super(POSITION);
		
		// add first weapon
		this.weapons.addWeapon(Guns.handPlayer);
	}
	
	@Override
	public void setNextWeaponFromGroup(byte groupID){
	}
	
	@Override
	public void changeWeaponNext(){
		
	}
	
	@Override
	public void changeWeaponPrevious(){
		
	}
	
	@Override
	public void changeWeaponNextLoop(){
		
	}
	
	@Override
	public byte getGroupID() {
		return 2;
	}
	
	@Override
	public void stopDown() {
		// Only the flag changes; Human's version is not called.
		this.down = false;
	}

	@Override
	public void goDown() {
		this.down = true;
	}
	
	@Override
	public void modifyMoving() {
		// These are lower than NeutralScientist's 4, -7 and 10.
		this.walkSpeed = 2;
		this.jumpAcceleration = -5;
		this.jumpLength = 7;
	}

	@Override
	public void die() {

		// saying
		int textID = Trigonometry.randInt(100, 102);
		// Unlike the jacket body, the talk line starts without checking for an owning Player.
		// Animation 49 plays once, unless HumanPlayer.die switches to 400 or 401 for burning.
		applyScript("skill talk 5 " + textID);

		// animation
		this.animLoop = false;
		this.animatioIncrease = true;
		this.animProgress = 0;

		// die
		this.animID = 49;

		// do everything from super class
		super.die();
	}

	@Override
	public void run() {
		// do everything from super class
		super.run();

		// Requested after the parent tick, on every call.
		applyScript("skill regeneration 10 10 5");
	}

	@Override
	public void setAnimationID() {
		// There are only four ids: 45 or 46 standing and 47 or 48 moving, by facing, with no
		// crouch variant.
		if (this.energy > 0)
			if (!this.left && !this.right) {
				this.animatioIncrease = true;
				if (leftPosition())
					this.animID = 46;
				else
					this.animID = 45;
			} else {
				if (leftPosition()) {
					this.animID = 48;
					if (this.right)
						this.animatioIncrease = false;
					else
						this.animatioIncrease = true;
				} else {
					this.animID = 47;
					if (this.right)
						this.animatioIncrease = true;
					else
						this.animatioIncrease = false;
				}
			}
	}

	@Override
	public void doAction() {
		// Terminates an active hold skill; without one the action does nothing.
		if (skills.containsKey("hold")) {
			System.out.println("try to put the object...");
			skills.get("hold").terminateSkill();
		}
	}
	
	// applySkill
	@Override
	public void applySkill(final String[] VAL) {
		// a zombie can't be infected
		if (VAL[1].equals("infection"))
			return;
		// do everything from super class
		super.applySkill(VAL);
		
		// player color
		if (VAL[1].equals("player_color"))
			this.addSkill(new SkillPlayerColor("player_color", this));
	}
}
