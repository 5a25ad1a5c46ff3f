/*
 * A thrown grenade that flies along angle by velocity each tick without testing objects. It
 * explodes on touching a solid block, or once its duration (15 unless reset) has run out and
 * testFalling(4) reports it is no longer falling.
 */
package hom.objs.projectile;

import hom.Block;
import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Trigonometry;
import hom.objs.misc.Explosion;

import java.awt.Point;
import java.util.ArrayList;

public class ProjectileGrenade extends Projectile{
	public ProjectileGrenade(Point pos) {
		super(pos);
		width = 12;
		height = 12;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		duration = 15;
		updateBoxes();
	}
	public void run(){
		
		newPosition = new Point(position.x,position.y);
		Point movePos = Trigonometry.pointOnCircle(position, velocity, angle);
		
		ArrayList<Block> solidBlocks = testMapCollision(movePos.x-position.x,movePos.y-position.y,false);
	
		// On block contact it explodes at its current position without making this tick's move.
		if(solidBlocks.size() > 0){
			explode();
			energy = 0;
		}else{
			
			duration--;
			if(duration <= 0){
				falling = testFalling(4);
				if(!falling){
					explode();
					energy = 0;
				}
			}
			
			move();
			
		}
		
	}
	public DrawObj getDrawEvent(){
		return new DrawObj(position.x,position.y,52,getSkills());
	}
	public void explode(){
		Global.WORLD.addObject(new Explosion(position, 150,175,1000,50,15,playerID,originID,getGroupID(),8,true));
	}
	public boolean isSemipervasive(){
		return true;
	}
}
