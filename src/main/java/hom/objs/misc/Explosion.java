/*
 * Deals area damage once, inside the constructor, and then lingers for a few ticks carrying a
 * shine skill. The constructor triggers shake and sound, and collects the blocks reached by rays
 * cast from its centre. It then damages each live, tangible, mortal object with energy inside the
 * radius, and spawns a burst of projectiles of the chosen type. run counts down and removes the
 * explosion once its skills are gone. Because the explosion is itself intangible, the damage loop
 * of any other explosion skips it.
 */
package hom.objs.misc;

import hom.Block;
import hom.Global;
import hom.Ground;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.objs.projectile.AcidDrop;
import hom.objs.projectile.BulletMachine;
import hom.objs.projectile.FlamingShrapnel;
import hom.objs.projectile.Freeze;
import hom.objs.projectile.RadioactiveBlast;
import hom.objs.projectile.Shrapnel;
import hom.skills.SkillShine;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

public class Explosion extends Obj{
	/**
	 * Ticks left before run clears the skills, which makes the explosion die; the constructor sets
	 * it to 4 at its end.
	 */
	int timeToDie;
	/**
	 * Damage meant for the object currently being processed; takeDamage returns it, so it is
	 * rewritten just before each processDamage call.
	 */
	int damage=0;
	private byte groupID;
	public Explosion(Point pos, int maxDamage, int damageRadius, int radiusShakeAndSound,int shakeIntensity, int shakeDuration, int playerID, int originID, int groupID, int particleType, boolean newOriginID) {
		super(pos);
		this.width=18;
		this.height=18;
		this.maxEnergy=500;
		this.energy=maxEnergy;
		this.decay=0;
		this.immortal=true;
		this.updateBoxes();
		// playerID and groupID are narrowed to byte, so values outside -128 to 127 wrap.
		this.playerID=(byte)playerID;
		this.originID=originID;
		this.groupID=(byte)groupID;
		// The script carries the unsquared damage radius; applySkill parses it back into a
		// SkillShine.
		this.applyScript("skill shine "+damageRadius+" 3 3");
		Player.setExplosionEffect(position, radiusShakeAndSound, shakeIntensity, shakeDuration);
		Player.setSoundEffect(position, radiusShakeAndSound, id, Sounds.EXPLOSION, true);
		HashSet<Block> blocks= getExplosionBlocks(damageRadius);
		// A set, so an object listed in several reached blocks is damaged only once.
		HashSet<Obj> objects=new HashSet<Obj>();
		for(Block b:blocks){
			if(b.getObjsSize()>0){
				objects.addAll(b.getObjs());
			}
		}
		// compared against squared distances below
		damageRadius=damageRadius*damageRadius;
		for(Obj o:objects){
			if(!o.dead && o.isTangible()){
				if(!o.immortal){
					if(o.energy>0){
						int dist=Trigonometry.twoPointSquaringDistance(o.position,position);
						if(dist<damageRadius){
							// Falloff is linear in squared distance. With maxDamage 100 and radius
							// 50 (2500 squared), a target 30 away gives 900, so damage is (1 -
							// 900/2500) * 100 = 64. A radius of 0 hits nothing, since dist < 0
							// never holds.
							this.damage=(int)((1-(float)dist/damageRadius)*maxDamage);
							o.processDamage(this);
							processFragsAndScore(o);
						}
					}
				}
				
			}
		}
		timeToDie=4;
		generateParticles(particleType, newOriginID);
	}
	public void generateParticles(int type, boolean newOriginID){
		// With newOriginID, the spawned projectiles carry a freshly allocated originID from the
		// world counter instead of the one passed in.
		if(newOriginID){
			originID=Global.WORLD.objIndex.getAndIncrement();
		}
		// Types 0 to 11 choose the projectile class and the ranges passed to setProjectile; any
		// other type spawns nothing.
		switch(type){
		case 0:
			// randInt in the loop bound is called again on every check, so the count is not a
			// single draw from the range.
			for(int i=0; i<Trigonometry.randInt(10, 30); ++i){
				FlamingShrapnel p=new FlamingShrapnel(position);
				p.setProjectile(Trigonometry.randInt(5, 15), Trigonometry.randInt(20, 30), Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 1:
			for(int i=0; i<Trigonometry.randInt(30, 60); ++i){
				AcidDrop p=new AcidDrop(position);
				p.setProjectile(Trigonometry.randInt(5, 15), Trigonometry.randInt(20, 30), Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 2:
			for(int i=0; i<Trigonometry.randInt(10, 30); ++i){
				BulletMachine p=new BulletMachine(position);
				// Cases 2 and 3 pass a fixed 25 as the second setProjectile argument, where the
				// other cases draw it at random.
				p.setProjectile(Trigonometry.randInt(5, 15), 25, Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 3:
			for(int i=0; i<Trigonometry.randInt(10, 30); ++i){
				FlamingShrapnel p=new FlamingShrapnel(position);
				p.setProjectile(Trigonometry.randInt(5, 15), 25, Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 4:
			for(int i=0; i<Trigonometry.randInt(5, 10); ++i){
				RadioactiveBlast p=new RadioactiveBlast(position);
				p.setProjectile(Trigonometry.randInt(5, 15), Trigonometry.randInt(20, 30), Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 5:
			for(int i=0; i<Trigonometry.randInt(10, 30); ++i){
				Shrapnel p=new Shrapnel(position);
				p.setProjectile(Trigonometry.randInt(5, 15), Trigonometry.randInt(20, 30), Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 6:
			for(int i=0; i<Trigonometry.randInt(50, 70); ++i){
				Shrapnel p=new Shrapnel(position);
				p.setProjectile(Trigonometry.randInt(0, 10), Trigonometry.randInt(18, 30), Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 7:
			for(int i=0; i<Trigonometry.randInt(10, 20); ++i){
				Freeze p=new Freeze(position);
				p.setProjectile(Trigonometry.randInt(5, 10), Trigonometry.randInt(20, 30),Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 8:
			for(int i=0; i<Trigonometry.randInt(25, 40); ++i){
				Shrapnel p=new Shrapnel(position);
				p.setProjectile(Trigonometry.randInt(1, 6), Trigonometry.randInt(20, 30), Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 9:
			for(int i=0; i<Trigonometry.randInt(30, 50); ++i){
				AcidDrop p=new AcidDrop(position);
				p.setProjectile(Trigonometry.randInt(1, 6), Trigonometry.randInt(20, 30), Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 10:
			for(int i=0; i<Trigonometry.randInt(30, 50); ++i){
				FlamingShrapnel p=new FlamingShrapnel(position);
				p.setProjectile(Trigonometry.randInt(1, 6), Trigonometry.randInt(20, 30), Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		case 11:
			for(int i=0; i<Trigonometry.randInt(20, 30); ++i){
				Shrapnel p=new Shrapnel(position);
				p.setProjectile(Trigonometry.randInt(1, 6), Trigonometry.randInt(20, 30), Trigonometry.randInt(0, 360), originID, playerID, this.getGroupID());
				Global.WORLD.addObject(p);
			}
			break;
		}
	}
	@Override
	public int takeDamage(){
		return damage;
	}
	@Override
	public void run(){
		runSkills();
		this.timeToDie--;
		if(timeToDie==0){
			this.skills.clear();
		}
		if(this.skills.isEmpty()){
			this.die();
		}
	}
	@Override
	public void applySkill(String[] val){
		// Expects tokens shaped like the constructor's script, with the skill name at index 1 and
		// three integers after it; any other skill name is ignored.
		if(val[1].equals("shine")){
			addSkill(new SkillShine("shine", this , Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4])));	
		}
	}
	@Override
	public DrawObj getDrawEvent() {
		// Passes -1 where the other objects pass a draw number, together with its skills.
		return new DrawObj(this.position.x, this.position.y, -1, this.getSkills());
	}
	@Override
	public boolean isSolid() {
		return false;
	}
	@Override
	public boolean isSemisolid() {
		return false;
	}
	@Override
	public boolean isTangible() {
		return false;
	}
	@Override
	public int getLayer() {
		return -2;
	}
	/**
	 * Casts a ray from the centre to each circle position, feeding the same set into every
	 * getRayBlocks call and keeping what it returns.
	 */
	public HashSet<Block> getExplosionBlocks(int radius){
		HashSet<Block> explosionBlocks=new HashSet<Block>();
		ArrayList<Point> points=Ground.getCircleBlocksPositions(position, radius);
		for(Point p:points){
			explosionBlocks=Global.WORLD.ground.getRayBlocks(position, p, explosionBlocks, false);
		}
		return explosionBlocks;
	}
	@Override
	public byte getGroupID() {
		return groupID;
	}
}
