/*
 * A placed trap that arms itself after a delay, starts a fuse when a tangible, non-dead object
 * touches it or when it is damaged, and ends when the fuse runs out. run() moves through arming,
 * armed and ticking using the counters below. A freeze skill suspends all of them, while the base
 * run still executes. The Explosion is spawned in die(), before the base die() runs.
 */
package hom.objs.projectile;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.objs.misc.Explosion;
import hom.skills.SkillBurn;
import hom.skills.SkillFreeze;
import hom.skills.SkillInvisible;

import java.awt.Point;
import java.util.HashSet;

public class Mine extends Projectile{
	boolean ticking = false;
	boolean activated = false;
	/**
	 * This counts down once per unfrozen tick. From 25 it reaches 0 on run 25, activated is set on
	 * run 26, and contact is checked from run 27.
	 */
	int timeToActivation = 25;
	int timeToExplosion = 20;
	public Mine(Point pos){
		super(pos);
		maxEnergy = 100;
		energy = maxEnergy;
		width = 30;
		height = 10;
		decay = 0;
		
		updateBoxes();
	}
	public void die(){
		this.explode();
		super.die();
	}
	public void run(){
		if(!skills.containsKey("freeze")){
		//a damaged mine starts ticking
		if(energy < maxEnergy){
			if(!ticking) Player.setSoundEffect(position, 600, id, Sounds.MINE_ACTIVATE, true);
			ticking = true;
		}
		if(activated && !ticking){
			HashSet<Obj> interactingObjs = testObjsCollision();
			if(interactingObjs.size()>0){
				
				for(Obj o:interactingObjs){
					if(o.isTangible() && !o.dead){
						// A mine with no owner takes the triggering object's playerID, which
						// explode() then passes to the Explosion.
						if(playerID == -1){
							playerID = o.playerID;
						}
						ticking = true;
						Player.setSoundEffect(position, 600, id, Sounds.MINE_ACTIVATE, true);
					}
				}
			}
		}else{

			if(timeToActivation <= 0) activated = true;
			else timeToActivation--;
		}
		// From 20, the fuse takes 20 decrements and sets energy to 0 on the 21st ticking run.
		if(ticking){
			if(timeToExplosion <= 0){
				energy = 0;
			}
			else timeToExplosion--;
		}
		}
		super.run();
	}
	public void explode(){
		Global.WORLD.addObject(new Explosion(position, 200,175,1200,60,20,playerID,originID,getGroupID(),6,true));
	}

	public DrawObj getDrawEvent(){
		if(ticking) return new DrawObj(position.x, position.y,201,getSkills());
		else return new DrawObj(position.x, position.y,200,getSkills());
	}
	public void applySkill(String[] val){
		if(val[1].equals("burn")) addSkill(new SkillBurn("burn", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
		if(val[1].equals("invisible")) addSkill(new SkillInvisible("invisible", this, Integer.parseInt(val[2]), Integer.parseInt(val[3])));
		if(val[1].equals("freeze")) addSkill(new SkillFreeze("freeze", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
		
	}
	public boolean isTrap(){
		return true;
	}
	public int getTimeToRespawn(){
		return 1000000;
	}
}
