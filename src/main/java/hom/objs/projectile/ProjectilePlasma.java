/*
 * A plasma shot that flies straight, carries a shine skill applied at construction, and triggers
 * an explosion effect where it is created. It ends in an Explosion when it meets a qualifying
 * object, touches a solid block, or has outlived its duration (100 unless reset) and is no longer
 * falling. Any damage taken ends it at once and returns 25.
 */
package hom.objs.projectile;

import hom.Block;
import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Trigonometry;
import hom.objs.misc.Explosion;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

public class ProjectilePlasma extends Projectile{
	public ProjectilePlasma(Point pos) {
		super(pos);
		width = 10;
		height = 10;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		duration = 100;
		applyScript("skill shine 50 -1 -1");
		updateBoxes();
		Player.setExplosionEffect(position, 200, 20, 5);
	}
	public int takeDamage(){
		energy = 0;
		return 25;
	}
	public void run(){
		
		newPosition = new Point(position.x,position.y);
		Point movePos = Trigonometry.pointOnCircle(position, velocity, angle);

		ArrayList<Block> solidBlocks = testMapCollision(movePos.x-position.x,movePos.y-position.y,false);
		HashSet<Obj> interactingObjs = testObjsCollision();
		// Only tangible targets from another origin that are living, semisolid or solid are
		// irradiated and detonate the plasma, the first one only. Others are passed through.
		for(Obj o:interactingObjs){
			if(originID != o.originID){
				if(o.isTangible() && (o.living || o.isSemisolid() || o.isSolid())){
					o.applyScript("skill radiate 130 " + playerID);
					explode();
					energy = 0;
					// Returning skips the block check and move(), so the Explosion sits where the
					// plasma was at the start of the tick.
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
		return new DrawObj(position.x,position.y,56,getSkills());
	}
	public void explode(){
		Global.WORLD.addObject(new Explosion(position, 150,150,1000,60,10,playerID,originID,getGroupID(),9,true));
	}
	public boolean isSemipervasive(){
		return true;
	}
}
