/*
 * An intangible, immortal spore cloud that drifts along angle, grows by 1 in width and height per
 * tick, and infects every object of another origin it overlaps on each tick. Its energy tracks the
 * remaining duration, which scales the drawing and ends the cloud at 0. A block contact zeroes
 * duration, so the cloud ends that tick. Unlike RadioactiveBlast, it gets no shine at
 * construction.
 */
package hom.objs.projectile;

import hom.Block;
import hom.LAN.events.DrawObj;
import hom.LAN.events.DrawObjIntangible;
import hom.Obj;
import hom.Trigonometry;
import hom.skills.SkillShine;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;

public class SporeDust extends Projectile{
	public SporeDust(Point pos) {
		super(pos);
		width = 10;
		height = 10;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		immortal = true;
		updateBoxes();
	}
	public void run(){
		newPosition = new Point(position.x,position.y);
		Point movePos = Trigonometry.pointOnCircle(position, velocity, angle);
		ArrayList<Block> solidBlocks = testMapCollision(movePos.x-position.x,movePos.y-position.y,false);
		HashSet<Obj> interactingObjs = testObjsCollision();
		for(Obj o:interactingObjs){
			if(originID != o.originID){
				o.applyScript("skill infection 0 1000 false " + playerID);
			}
		}
		if(solidBlocks.size() > 0){

			duration = 0;
		}else{

			move();
		}
		duration--;
		width++;
		height++;
		energy = duration;
		if(energy <= 0) energy = 0;
		
		box = new Rectangle(position.x-(width/2),position.y-(height/2), width, height);
	}
	
	/**
	 * Returning 0 without touching energy leaves duration as the only way the cloud ends.
	 */
	public int takeDamage(){
		return 0;
	}
	public DrawObj getDrawEvent(){
		return new DrawObjIntangible(position.x,position.y,(float)energy/maxEnergy,1,getSkills());
	}
	public boolean isPervasive(){
		return true;
	}
	public boolean isTangible(){return false;}
	public boolean isSemipervasive(){
		return true;
	}
	public void applySkill(String[] val){
		if(val[1].equals("shine")) addSkill(new SkillShine("shine", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4])));
	}
}
