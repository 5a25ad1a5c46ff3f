/*
 * Wandering scientist that repeatedly picks a random nearby target, speaks and tries to attack
 * when it cannot reach it, and hands a medkit to a low-energy player in its box when used. It
 * returns group 1 and a score of -10, has its own walk and jump values, and adds SkillInfection
 * once when given infection. die plays a death sound and a talk line with animation 300 before
 * Neutral.die.
 */
package hom.objs.humans;

import hom.Global;
import hom.Guns;
import hom.Inventory;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.skills.SkillInfection;

import java.awt.Point;

public class NeutralScientist extends Neutral {
	
	// constructor
	public NeutralScientist(final Point POSITION) {
		// super constructor
		super(POSITION);

		// specify
		this.weapons.addWeapon(Guns.punchLabcoat);
	}
	
	@Override
	public byte getGroupID() {
		return 1;
	}
	
	@Override
	public void modifyMoving() {
		this.walkSpeed = 4;
		this.jumpAcceleration = -7;
		this.jumpLength = 10;
	}

	@Override
	public void die() {
		Player.setSoundEffect(this.position, 700, -1, Sounds.HUMAN_DIE, true);
		
		// saying
		int textID = Trigonometry.randInt(100, 102);
		applyScript("skill talk 5 " + textID);
		
		// Neutral.die may still replace 300 with 400 or 401 when the body is burning.
		animID = 300;
		
		// do everything from super class
		super.die();
	}
	
	@Override
	public void collisionEffect(final Obj COLLIDING_OBJ){
		super.collisionEffect(COLLIDING_OBJ);
		Player.setSoundEffect(this.position, 700, this.id, Sounds.HUMAN_PAIN, false);
	}
	
	@Override
	public boolean showUseHint(){
		return true;
	}
	
	@Override
	public void use(){
		// Acts only when mode is not 0. The closest player must exist, be alive and have its box
		// inside or overlapping this one. Below 50 energy and without an ItemMedkit group, one
		// medkit is added and text 500 starts; at 50 or more, text 501 starts. For example, a
		// player at energy 30 who already carries a medkit gets nothing.
		if (mode != 0) {
			Player p = Global.WORLD.getClosestPlayer(this.position);
			if (p != null && p.PLAYER != null &&
				!p.PLAYER.dead &&
				(this.box.contains(p.PLAYER.box) || this.box.intersects(p.PLAYER.box))){
				// give medkit if player hp is low
				Inventory inv = p.PLAYER.getInventory();
				if (inv != null){
					if (p.PLAYER.energy < 50){
						if (!inv.itemGroups.containsKey("ItemMedkit")){
							inv.addItem("ItemMedkit");
							
							// saying
							if (!skills.containsKey("talk")) {
								int textID = 500;
								applyScript("skill talk 50 " + textID);
							}
						}
					} else {
						// saying
						if (!skills.containsKey("talk")) {
							int textID = 501;
							applyScript("skill talk 50 " + textID);
						}
					} 
				}
			}
		}
	}

	@Override
	public void run() {
		
		// moving around
		if (moveDelay > 0) {
			// The countdown pauses while talking. At zero, a new target up to 100 units left or
			// right on the same y is picked, with a new delay from randInt(50, 70).
			if (!skills.containsKey("talk"))
				moveDelay--;
		} else {
			targetPos = new Point(position.x + Trigonometry.randInt(-100, 100), position.y);
			moveDelay = Trigonometry.randInt(50, 70);
		}
		// When goToTargetPos returns false, the target becomes the current position and movement
		// stops. A talk line starts only if the body had been moving, and then tryToAttack runs.
		if (!goToTargetPos(targetPos)) {
			targetPos = position;
			if (left || right)
				if (!skills.containsKey("talk")) {
					int textID = Trigonometry.randInt(400, 403);
					applyScript("skill talk 50 " + textID);
				}
			left = false;
			right = false;
			// attack
			tryToAttack();
		}
		// saying
		if (this.obtainedDamage > 20) {
			if (!skills.containsKey("talk")) {
				int textID = Trigonometry.randInt(200, 202);
				applyScript("skill talk 10 " + textID);
			}
		}
		// do everything
		super.run();
	}
	
	// use animation
	@Override
	public void setAnimationID() {
		// Only two facing-based ids; the male subclasses replace this with standing and moving
		// variants.
		if (this.energy > 0)
			if (leftPosition())
				this.animID = 202;
			else
				this.animID = 201;
	}
	
	@Override
	public void applySkill(final String[] VAL) {
		// do everything from super class
		super.applySkill(VAL);
		
		// infection
		if (VAL[1].equals("infection"))
			if (!skills.containsKey("infection"))
				this.addSkill(new SkillInfection("infection", this,
						Integer.parseInt(VAL[2]), Integer.parseInt(VAL[3]),
						Boolean.parseBoolean(VAL[4]), Byte.parseByte(VAL[5])));
		
	}
	
	// return how much this unit should cost
	@Override
	public int getScore(){
		return -10;
	}
}
