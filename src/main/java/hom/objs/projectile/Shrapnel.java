/*
 * A fragment that flies straight and ends on touching blocks, after destroying at most one
 * destructible block among them. It also ends when its duration runs out.
 */
package hom.objs.projectile;

import hom.Block;
import hom.LAN.events.DrawObj;
import hom.Trigonometry;

import java.awt.Point;
import java.util.ArrayList;

public class Shrapnel extends Bullet{
	public Shrapnel(Point pos) {
		super(pos);
		width = 10;
		height = 10;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		updateBoxes();
	}
	public int takeDamage(){
		// Each hit removes randInt(20,30) from the 50 energy. Two hits of 20 leave 10, while two
		// of 30 bring it below zero.
		energy -= Trigonometry.randInt(20,30);
		return 10;
	}
	public DrawObj getDrawEvent(){
		return new DrawObj(position.x,position.y,51,getSkills());
	}
	public boolean isPervasive(){return true;}
	public boolean isSemipervasive(){
		return true;
	}
	public void run(){

		newPosition = new Point(position.x,position.y);
		Point movePos = Trigonometry.pointOnCircle(position, velocity, angle);

		ArrayList<Block> solidBlocks = testMapCollision(movePos.x-position.x,movePos.y-position.y,false);
		testObjsCollision();
		
		if(solidBlocks.size() > 0){
			for(Block b:solidBlocks){
				if(b.isDestructable()){
					b.destroy();
					break;
				}
			}
			energy = 0;
			return;
		}
		
		duration--;
		if(duration <= 0) energy = 0;
		
		move();
	}
}
