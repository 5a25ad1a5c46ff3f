/*
 * A rocket that flies straight with a shine skill and plays a sound from its position on every
 * tick it runs. It explodes on touching a tangible object of another origin or a solid block, or
 * once its duration has run out and it is no longer falling. duration starts at 0 in Projectile,
 * so unless setProjectile raises it, the falling check applies from the first tick.
 */
package hom.objs.projectile;

import hom.Block;
import hom.Global;
import hom.LAN.events.DrawObj;
import hom.LAN.events.DrawObjWithAngle;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.objs.misc.Explosion;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

public class ProjectileRocket extends Projectile{
	public ProjectileRocket(Point pos) {
		super(pos);
		width = 10;
		height = 10;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		applyScript("skill shine 100 -1 -1");
		updateBoxes();
	}
	public void run(){
		Player.setSoundEffect(position, 700,id, Sounds.FLAMETHROWER_SHOT, false);
		newPosition = new Point(position.x,position.y);
		Point movePos = Trigonometry.pointOnCircle(position, velocity, angle);
		
		ArrayList<Block> solidBlocks = testMapCollision(movePos.x-position.x,movePos.y-position.y,false);
		HashSet<Obj> interactingObjs = testObjsCollision();
		// Unlike plasma, any tangible object from another origin detonates the rocket, once.
		for(Obj o:interactingObjs){
			if(originID != o.originID){
				if(o.isTangible()){
					explode();
					energy = 0;
					return;
				}
			}
		}
	
		
		if(solidBlocks.size() > 0){
			explode();
			energy = 0;
		}else{
			
			duration--;
			if(duration <= 0){
				falling = testFalling(2);
				if(!falling){
					explode();
					energy = 0;
				}
			}
			
			move();
			
		}
		
	}
	public DrawObj getDrawEvent(){
		// Unlike the other projectiles here, the draw event also carries angle.
		return new DrawObjWithAngle(position.x, position.y,53,angle,getSkills());
	}
	public void explode(){
		Global.WORLD.addObject(new Explosion(position, 200,200,1200,50,15,playerID,originID,getGroupID(),10,true));
	}
	public boolean isSemipervasive(){
		return true;
	}
}
