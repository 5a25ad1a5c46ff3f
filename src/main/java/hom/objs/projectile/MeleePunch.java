package hom.objs.projectile;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Trigonometry;

import java.awt.Point;

public class MeleePunch extends Projectile{
	int type = 0;
	int maxLength = 50;
	int length = 0;
	boolean grow = true;
	Point playerPosition;
	public MeleePunch(Point pos) {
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
		//get player by ID
		Player player = Global.WORLD.getPlayerByID(playerID); 
		// A punch with no owning player (an enemy's) follows the object that threw it; with
		// neither found, the punch ends.
		Obj owner = player != null ? player.PLAYER : Global.WORLD.getObjByID(originID);
		if(owner != null){
			
			//set position to follow astronaut
			playerPosition = owner.newPosition;
			// The reach grows by velocity per tick until it reaches maxLength, then shrinks back
			// and the punch ends. With velocity 25 and maxLength 50, the length goes 25, 50, holds
			// at 50 while it flips, then 25, 0, and energy is set to 0.
			if(grow){
				if(length < maxLength) length += velocity;
				else {
					length = maxLength;
					grow = false;
				}
			}else{
				if(length > 0) length -= velocity;
				else{
					energy = 0;
					length = 0;
				}
			}
			if(length > 0){
				//place the punch at its current reach from the player
				Point movePos = Trigonometry.pointOnCircle(playerPosition, length, angle);

				// The offset is from the current position to the point at the current reach, so
				// collisions follow the owner's movement.
				testMapCollision(movePos.x-position.x,movePos.y-position.y,false);
				testObjsCollision();
				
				move();
			}
		}else{
			energy = 0;
		}
		
	}
	public int takeDamage(){
		energy = 0;
		return 10;
	}
	public DrawObj getDrawEvent(){
		return new DrawObj(position.x, position.y,-1,getSkills());
	}
	public boolean isPervasive(){
		return true;
	}

}
