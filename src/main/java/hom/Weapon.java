/*
 * Holds one gun's aiming and firing state for an owning object. Each update puts the weapon point
 * next to the owner's position and turns the aim angle toward the owner's target by a capped step
 * per call. Firing goes through getPrimaryProjectile or getSecondaryProjectile. These share both
 * cooldown counters, so either shot blocks both until run counts them back to zero. The gun's
 * shoot type picks the routine: punch, hand, teleport, throw, or a default that spends ammo from
 * the caller's map and spawns projectiles into the world. While the owner has a "throw" skill,
 * positioning and drawing use the hand grenade's values instead of the gun's.
 */
package hom;

import hom.LAN.events.DrawGun;
import hom.objs.projectile.Projectile;
import hom.skills.SkillThrow;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.HashSet;

public class Weapon { 
	Guns gun;
	Obj owner;
	
	/**
	 * World point of the weapon pivot. It is recomputed by every update that gets past the early
	 * returns in updateWeaponPositionAndTarget, and stays null until one does.
	 */
	Point weaponPosition;
	
	/**
	 * Ticks left before firing is allowed again; both counters must be zero for either fire method
	 * to proceed.
	 */
	int timeToPrimaryFire;
	int timeToSecondaryFire;
	/**
	 * Aim angle in degrees, brought back into 0..359 by each changeTargetAngle call.
	 */
	int targetAngle;
	
	/**
	 * Stores the opposite of owner.leftPosition() as of the last update.
	 */
	boolean lastLeft = false;
	
	/**
	 * The initial side comes from where the owner stands relative to its target. An owner to the
	 * right of its target gets false and 95; otherwise it gets true and 85.
	 */
	public Weapon(Guns gun, Obj owner) {
		this.gun = gun;
		this.owner = owner;
		if (owner.position.x-owner.target.x > 0) {
			lastLeft = false;
			targetAngle = 95;
		}
		else {
			lastLeft = true;
			targetAngle = 85;
		}
		
		updateWeaponPositionAndTarget();
		
		timeToPrimaryFire = 0;
		timeToSecondaryFire = 0;
	}

	/**
	 * Gives both counters the same value, so neither fire method can start for that many run
	 * calls.
	 */
	public void setWeaponDelay(int delay) {
		timeToPrimaryFire = delay;
		timeToSecondaryFire = delay;
	}
	
	public void setLastLeft() {
		lastLeft = !owner.leftPosition();
	}
	
	/**
	 * Keeps the current angle when the gun defines no default.
	 */
	public void setDefaultAngle() {
		if (gun.defaultTargetAngle != null) targetAngle = gun.defaultTargetAngle;
	}
	
	/**
	 * In mode 1 the pivot shifts 4 units sideways (+4 when lastLeft); in other modes it stays on
	 * the owner's x. A paralyzed owner keeps its aim.
	 */
	public void updateWeaponPositionAndTargetNormal() {
		if (owner.mode == 1) {
			if (lastLeft) {
				weaponPosition = new Point(owner.position.x + 4, owner.position.y + gun.weaponDistanceY);
			}
			else {
				weaponPosition = new Point(owner.position.x - 4, owner.position.y + gun.weaponDistanceY);
			}
		}
		else {
			weaponPosition = new Point(owner.position.x, owner.position.y + gun.weaponDistanceY);
		}
		
		if (!owner.paralyzed) {
			int desiredAngle = Trigonometry.getAngle(weaponPosition, owner.target);
			changeTargetAngle(gun.reactionAngle, desiredAngle);
		}
	}
	
	/**
	 * Same placement as the normal routine, but using the hand grenade's vertical offset and turn
	 * rate instead of the held gun's.
	 */
	public void updateWeaponPositionAndTargetThrow() {
		if (owner.mode == 1) {
			if (lastLeft) {
				weaponPosition = new Point(owner.position.x + 4, owner.position.y + Guns.handgrenade.weaponDistanceY);
			}
			else {
				weaponPosition = new Point(owner.position.x - 4, owner.position.y + Guns.handgrenade.weaponDistanceY);
			}
		}
		else {
			weaponPosition = new Point(owner.position.x, owner.position.y + Guns.handgrenade.weaponDistanceY);
		}
		
		if (!owner.paralyzed) {
			int desiredAngle = Trigonometry.getAngle(weaponPosition, owner.target);
			changeTargetAngle(Guns.handgrenade.reactionAngle, desiredAngle);
		}
	}
	
	/**
	 * Facing is refreshed here as well when position and target exist. The 7-unit sideways offset
	 * has opposite signs in mode 1 and in other modes. The aim goes to the default angle nudged by
	 * 5: for example a default of 90 becomes 95 when owner.leftPosition() is true and 85
	 * otherwise.
	 */
	public void updateWeaponPositionAndTargetPunch() {
		if (!owner.paralyzed && owner.position != null && owner.target != null) {
			if (owner.leftPosition()) {
				lastLeft = false;
			}
			else {
				lastLeft = true;
			}
		}
		
		if (owner.mode == 1) {
			if (lastLeft) {
				weaponPosition = new Point(owner.position.x +7, owner.position.y + gun.weaponDistanceY - 2);
			}
			else {
				weaponPosition = new Point(owner.position.x - 7, owner.position.y + gun.weaponDistanceY - 2);
			}
		}
		else {
			if (lastLeft) {
				weaponPosition = new Point(owner.position.x -7, owner.position.y + gun.weaponDistanceY);
			}
			else {
				weaponPosition = new Point(owner.position.x + 7, owner.position.y + gun.weaponDistanceY);
			}
		}
		
		if (!owner.paralyzed) {
			int desiredAngle = gun.defaultTargetAngle;
			if (owner.leftPosition()) desiredAngle = gun.defaultTargetAngle+5;
			else desiredAngle = gun.defaultTargetAngle-5;
			changeTargetAngle(gun.reactionAngle, desiredAngle);
		}
	}
	
	/**
	 * In mode 1 both branches put the pivot on the owner's x. The aim follows the target only when
	 * it is less than 250 units away horizontally; otherwise it turns toward the gun's default
	 * angle.
	 */
	public void updateWeaponPositionAndTargetHand() {
		if (owner.mode == 1) {
			if (lastLeft) {
				weaponPosition = new Point(owner.position.x, owner.position.y + gun.weaponDistanceY);
			}
			else {
				weaponPosition = new Point(owner.position.x, owner.position.y + gun.weaponDistanceY);
			}
		}
		else {
			if (lastLeft) {
				weaponPosition = new Point(owner.position.x -7, owner.position.y + gun.weaponDistanceY);
			}
			else {
				weaponPosition = new Point(owner.position.x + 7, owner.position.y + gun.weaponDistanceY);
			}
		}
		
		if (!owner.paralyzed) {
		
			int desiredAngle = gun.defaultTargetAngle;
				
			if  ((Math.abs(owner.position.x-owner.target.x))< 250) {
				desiredAngle = Trigonometry.getAngle(weaponPosition, owner.target);
			}
			
			changeTargetAngle(gun.reactionAngle, desiredAngle);
		}
	}
		
	/**
	 * Per-tick entry point. It does nothing while paused or while the owner lacks a position or
	 * target.
	 */
	public void updateWeaponPositionAndTarget() {
		if (Global.PAUSE) return;
		if (owner.position == null || owner.target == null) return;
		
		// lastLeft held the opposite side, so equality means the owner's side changed since the
		// last update. The aim is then mirrored, e.g. 30 becomes 150. This must run before
		// setLastLeft, which would otherwise erase the change.
		if (!owner.paralyzed && owner.leftPosition() == lastLeft) targetAngle = 180 - targetAngle;
		if (!owner.paralyzed) setLastLeft();
		
		// While a throw skill is active, grenade placement overrides the gun's shoot type.
		if (!owner.skills.containsKey("throw")) {
			switch (gun.primarShootType) {
			case -1:
				updateWeaponPositionAndTargetPunch();
				break;
			case 0:
				updateWeaponPositionAndTargetHand();
				break;
			default:
				updateWeaponPositionAndTargetNormal();
			}
		}
		else {
			updateWeaponPositionAndTargetThrow();
		}
		
		
	}
	
	
	
	public void setProjectile(String projectileClassName, Point pos, int angle, int duration, int speed) {
		// When ground blocks the line from the owner to the muzzle point, nothing is spawned and
		// the caller is not told.
		if (!Global.WORLD.ground.isRayFree(owner.position,pos)) return;
		
		Projectile projectile = (Projectile) Objs.getObj(projectileClassName, pos);
		projectile.setProjectile(duration, speed, angle, owner.originID, owner.playerID, owner.getGroupID());
		Global.WORLD.addObject(projectile);
	}
	
	
	/**
	 * Each counter drops by one per call and stops at zero; the ammo map is not used.
	 */
	public void run(HashMap<String,Integer> ammo) {
		if (timeToPrimaryFire > 0) {
			timeToPrimaryFire--;
			
			if (timeToPrimaryFire < 0) timeToPrimaryFire = 0;
		}
		if (timeToSecondaryFire > 0) {
			timeToSecondaryFire--;
			
			if (timeToSecondaryFire < 0) timeToSecondaryFire = 0;
		}
	}
	
	public boolean isFinished(HashMap<String,Integer> ammo) {
		return false;
	}
	
	/**
	 * Spends ammoCost once for the whole volley, whatever pcs is. All pellets start from one
	 * muzzle point, weaponLength along the aim. Returns false without spending when the ammo key
	 * is missing or too low.
	 */
	public boolean getProjectile(HashMap<String,Integer> ammo, String ammoClass, String ammoType, int dispersion, int duration, int speed, int pcs, Sounds sound, int ammoCost) {
		if (ammo.containsKey(ammoType) && ammo.get(ammoType) >= ammoCost) {
			ammo.replace(ammoType, ammo.get(ammoType) - ammoCost);
			Point pos = Trigonometry.pointOnCircle(weaponPosition, gun.weaponLength, targetAngle);
			
			for (int i = 0; i < pcs; i++) {
				// Each pellet is randomised around the previous pellet's angle, not the original
				// aim. So with dispersion 5 the third pellet may lie more than 5 degrees off, and
				// the last angle remains as the new aim.
				targetAngle = Trigonometry.randInt(targetAngle - dispersion, targetAngle + dispersion);
				setProjectile(ammoClass, pos, targetAngle, duration, speed);
			}
			
			Player.setSoundEffect(pos, 1500, -owner.id, sound, false);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Spends no ammo and passes 0 as the projectile duration.
	 */
	public void getProjectilePunch(HashMap<String,Integer> ammo, String ammoClass, String ammoType, int dispersion, int duration, int speed, int pcs, Sounds sound) {
		if (owner.target == null) return; 
		
		// make target little higher than POI
		System.out.println("getProjectilePunch...");
		// Aims 50 units above the target point.
		Point newPos = new Point(owner.target.x, owner.target.y - 50);
		
		// Sets the aim directly, skipping the turn limit of changeTargetAngle.
		targetAngle = Trigonometry.getAngle(weaponPosition, newPos);
		Point pos = Trigonometry.pointOnCircle(weaponPosition, gun.weaponLength, targetAngle);
		
		setProjectile(ammoClass, pos, targetAngle, 0, speed);
		
		Player.setSoundEffect(pos, 1500, -owner.id, sound, false);
	}
	
	/**
	 * Spends no ammo and uses a fixed 10-unit muzzle distance instead of the gun length.
	 */
	public void getProjectileHand(HashMap<String,Integer> ammo, String ammoClass, String ammoType, int dispersion, int duration, int speed, int pcs, Sounds sound) {
		Point pos = Trigonometry.pointOnCircle(weaponPosition, 10, targetAngle);
		
		setProjectile(ammoClass, pos, targetAngle, 0, speed);
		
		// Turns the aim 45 degrees after the shot: down when the owner is left of the target, up
		// otherwise. The result is not wrapped here; the next changeTargetAngle brings it back
		// into 0..359.
		if (owner.position.x-owner.target.x < 0) {
			targetAngle -= 45;
		}		
		else {
			targetAngle += 45;
		}
		
		Player.setSoundEffect(pos, 1500, -owner.id, sound, false);
	}
	
	/**
	 * Checks an owner-sized rectangle centred on the target. It fails when the rectangle touches
	 * no blocks, a solid block, or any solid object inside a block. Ammo is spent only on success.
	 */
	private boolean getProjectileTeleporter(HashMap<String,Integer> ammo, String ammoClass, String ammoType, Sounds sound, int ammoCost, boolean fakeCopy) {
		if (ammo.containsKey(ammoType) && ammo.get(ammoType) >= ammoCost) {
			HashSet<Block> blocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(new Rectangle(
					owner.target.x - owner.width/2, owner.target.y - owner.height/2, owner.width, owner.height));
			boolean ok = true;
			
			if (blocks.size() > 0) {
				for (Block b : blocks) {
					if (b.isSolid()) ok = false;
					for (Obj o : b.getObjs()) {
						if (o.isSolid()) {
							ok = false;
							break;
						}
					}
					if (!ok) break;
				}
			}
			else {
				ok = false;
			}
			
			if (ok) {
				ammo.replace(ammoType, ammo.get(ammoType) - ammoCost);
				// Places a second object of the owner's class at the target, carrying the owner's
				// energy values and player id.
				if (fakeCopy) {
					Obj target = Objs.getObj(owner.getName(), owner.target);
					target.maxEnergy = owner.maxEnergy;
					target.energy = owner.energy;
					target.setPlayerID(owner.playerID);
					Global.WORLD.addObject(target);
					System.out.println("Fake Copy: "+target.id+" of player: "+target.playerID);
					Player.setSoundEffect(target.position, 1500, -target.id, sound, false);
				}
				else {
					// Spawns a helper object of ammoClass sized like the owner, hands its id to
					// the transfer script, then removes it.
					Obj target = Objs.getObj(ammoClass, owner.target);
					target.setOriginID(owner.originID);
					target.setPlayerID(owner.playerID);
					target.width = owner.width;
					target.height = owner.height;
					target.updateBoxes();
					Global.WORLD.addObject(target);
					
					System.out.println("OK target obj "+target.position+" owner target "+owner.target+" owner pos "+owner.position);
					
					owner.applyScript("skill transfer 13 13 "+target.id+" false");
					
					target.die();
					
					Player.setSoundEffect(owner.position, 1500, -owner.id, sound, false);
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Does nothing while a throw skill is already active. Otherwise it spends the ammo and adds a
	 * SkillThrow carrying the delay, duration, class, dispersion, speed and sound; the actual
	 * throw happens in that skill.
	 */
	public void throwProjectile(HashMap<String,Integer> ammo, String ammoType, int ammoCost, Sounds sound, int delay, int duration, String modeClassName, int dispersion, int speed) {
		if (!owner.skills.containsKey("throw") && ammo.containsKey(ammoType) && ammo.get(ammoType) >= ammoCost) {
			ammo.replace(ammoType, ammo.get(ammoType) - ammoCost);
			
			owner.addSkill(new SkillThrow("throw", owner, 0, delay, duration, modeClassName,
					dispersion, speed, sound));
		}
	}
	/**
	 * The primary delay is set before dispatch, so the cooldown starts even when the chosen
	 * routine spends or spawns nothing. True is returned only by the default branch, whatever
	 * getProjectile reports.
	 */
	public boolean getPrimaryProjectile(HashMap<String,Integer> ammo) {
		if (timeToPrimaryFire == 0 && timeToSecondaryFire == 0) {
			timeToPrimaryFire = gun.primarDelay;
			
			switch (gun.primarShootType) {
			case -1:
				getProjectilePunch(ammo, gun.primarModeClassName, gun.primarAmmoType, gun.primarDispersion, gun.primarDuration, gun.primarSpeed, gun.primarPcs, gun.primarSound);
				break;
			case 0:
				getProjectileHand(ammo, gun.primarModeClassName, gun.primarAmmoType, gun.primarDispersion, gun.primarDuration, gun.primarSpeed, gun.primarPcs, gun.primarSound);
				break;
			case 2:
				// The primary teleport moves the owner (fakeCopy false); the secondary one spawns
				// a copy.
				getProjectileTeleporter(ammo, gun.primarModeClassName, gun.primarAmmoType, gun.primarSound, gun.primarAmmoCost, false);
				break;
			case 3:
				throwProjectile(ammo, gun.primarAmmoType, gun.primarAmmoCost, gun.primarSound, gun.primarDelay, gun.primarDuration, gun.primarModeClassName, gun.primarDispersion, gun.primarSpeed);
				break;
			default:
				getProjectile(ammo, gun.primarModeClassName, gun.primarAmmoType, gun.primarDispersion, gun.primarDuration, gun.primarSpeed, gun.primarPcs, gun.primarSound, gun.primarAmmoCost);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same flow as the primary path, using the gun's second* values and the secondary cooldown.
	 */
	public boolean getSecondaryProjectile(HashMap<String,Integer> ammo) {
		if (timeToPrimaryFire == 0 && timeToSecondaryFire == 0) {
			timeToSecondaryFire = gun.secondDelay;
			
			switch (gun.secondShootType) {
			case -1:
				getProjectilePunch(ammo, gun.secondModeClassName, gun.secondAmmoType, gun.secondDispersion, gun.secondDuration, gun.secondSpeed, gun.secondPcs, gun.secondSound);
				break;
			case 0:
				getProjectileHand(ammo, gun.secondModeClassName, gun.secondAmmoType, gun.secondDispersion, gun.secondDuration, gun.secondSpeed, gun.secondPcs, gun.secondSound);
				break;
			case 2:
				getProjectileTeleporter(ammo, gun.secondModeClassName, gun.secondAmmoType, gun.secondSound, gun.secondAmmoCost, true);
				break;
			case 3:
				throwProjectile(ammo, gun.secondAmmoType, gun.secondAmmoCost, gun.secondSound, gun.secondDelay, gun.secondDuration, gun.secondModeClassName, gun.secondDispersion, gun.secondSpeed);
				break;
			default:
				getProjectile(ammo, gun.secondModeClassName, gun.secondAmmoType, gun.secondDispersion, gun.secondDuration, gun.secondSpeed, gun.secondPcs, gun.secondSound, gun.secondAmmoCost);
				return true;
			}
		}
		return false;
	}

	public String getName() {
		return gun.toString();
	}
	
	public String getPrimaryAmmoType() {
		return gun.primarAmmoType;
	}

	public String getSecondaryAmmoType() {
		return gun.secondAmmoType;
	}
	
	public String getWeaponObjectClass() {
		return gun.weaponObjectClass;
	}
	
	/**
	 * Offsets are relative to the owner's position. The flags passed are !lastLeft and whether the
	 * owner is in mode 1.
	 */
	public DrawGun getDrawEventGun() {
		if (!owner.skills.containsKey("throw")) {
			return new DrawGun(weaponPosition.x-owner.position.x,weaponPosition.y-owner.position.y,
				targetAngle, !lastLeft, owner.mode == 1, gun);
		}
		else {
			return new DrawGun(weaponPosition.x-owner.position.x,weaponPosition.y-owner.position.y,
				targetAngle, !lastLeft, owner.mode == 1, Guns.handgrenade);
		}
	}
	
	public Point getWeaponPosition() {
		return weaponPosition;
	}
	
	/**
	 * Punch and hand types always count as armed. Other types need enough primary ammo, or enough
	 * secondary ammo when the gun is not onehanded.
	 */
	public boolean haveAmmo(HashMap<String,Integer> ammo) {
		switch (gun.primarShootType) {
		case -1:
			return true;
		case 0:
			return true;
		default:
			if (ammo.containsKey(gun.primarAmmoType) && ammo.get(gun.primarAmmoType) >= gun.primarAmmoCost) return true;
			if (!gun.onehanded && (ammo.containsKey(gun.secondAmmoType) && ammo.get(gun.secondAmmoType) >= gun.secondAmmoCost)) return true;
			return false;
		}
	}
	public void setTargetAngle(int angle) {
		targetAngle = angle;
	}
	
	public void changeTargetAngle(int angleChange, int desired) {
		// Step per call is the owner's reaction ratio times the gun rate, truncated, plus one.
		angleChange = (int) (owner.getWeapons().reactionTimeRatio * angleChange) + 1;
		
		// The difference is wrapped into -180..180 so the aim takes the shorter way round. For
		// example, aim 355 and desired 10 give -345, which becomes 15. With a step of 8 the aim
		// becomes 363, which wraps to 3; with a step of 20 it snaps to 10.
		int diff = desired - targetAngle;
		while (diff > 180) diff -= 360;
		while (diff < -180) diff += 360;
		if (Math.abs(diff) <= angleChange) {
			targetAngle = desired;
		}
		else {
			if (diff > 0) {
				targetAngle += angleChange;
			}
			else {
				targetAngle -= angleChange;
			}
		}
		
		targetAngle = ( targetAngle + 360) % 360;
	}
}
