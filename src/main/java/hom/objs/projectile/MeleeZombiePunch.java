/*
 * A short-lived punch that travels in a straight line from where it was spawned, along angle at
 * velocity, both normally set by setProjectile. It infects objects of another origin that it
 * touches and ends on that contact, on touching a solid block, or when its duration runs out.
 */
package hom.objs.projectile;

import hom.Block;
import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

public class MeleeZombiePunch extends Projectile{
	int type = 0;
	int maxLength = 50;
	int length = 0;
	boolean grow = true;
	Point playerPosition;
	public MeleeZombiePunch(Point pos) {
		super(pos);
		width = 5;
		height = 5;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		
		Player player = Global.WORLD.getPlayerByID(playerID); 
		if(player != null && player.PLAYER != null) playerPosition = player.PLAYER.newPosition;
		else playerPosition = pos;
		
		updateBoxes();
	}
	
	public void run(){
		newPosition = new Point(position.x,position.y);
		Point movePos = Trigonometry.pointOnCircle(position, velocity, angle);

		ArrayList<Block> solidBlocks = testMapCollision(movePos.x-position.x,movePos.y-position.y,false);
		HashSet<Obj> interactingObjs = testObjsCollision();
		// Every overlapping object of another origin is infected in the same tick, not just the
		// first; setting energy to 0 only ends the punch after the loop.
		for(Obj o:interactingObjs){
			if(originID != o.originID){
				o.applyScript("skill infection 0 1000 false "+playerID);
				energy = 0;
			}
		}
		if(solidBlocks.size() > 0){
			energy = 0;
		}else{
			
			duration--;
			
			
			if(duration <= 0) energy = 0;
			move();
		}
		
	}
	public int takeDamage(){
		energy = 0;
		Player.setSoundEffect(position, 1000, id, Sounds.ZOMBIE_HIT, false);
		return 60;
	}
	public DrawObj getDrawEvent(){
		return new DrawObj(position.x, position.y,-1,getSkills());
	}
	public boolean isPervasive(){
		return true;
	}

}
