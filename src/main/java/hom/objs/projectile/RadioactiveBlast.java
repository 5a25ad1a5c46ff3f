/*
 * An intangible, immortal cloud that drifts along angle, grows by 1 in width and height each tick,
 * and radiates every object of another origin it overlaps on every tick. energy mirrors the
 * remaining duration, so the cloud ends when duration reaches 0. Damage returns 0 and leaves
 * energy untouched.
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

public class RadioactiveBlast extends Projectile{
	public RadioactiveBlast(Point pos) {
		super(pos);
		width = 10;
		height = 10;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		applyScript("skill shine 100 -1 -1");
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
				o.applyScript("skill radiate 25 " + playerID);
			}
		}
		if(solidBlocks.size() > 0){

			// Touching a block zeroes duration; the decrement below makes it -1, and energy is
			// clamped to 0 in the same tick.
			duration = 0;
		}else{

			move();
		}
		duration--;
		width++;
		height++;
		energy = duration;
		if(energy <= 0) energy = 0;
		
		// The box is rebuilt by hand so that it follows the grown size, centred on position: 20x20
		// at (100,100) spans 90 to 110.
		box = new Rectangle(position.x-(width/2),position.y-(height/2), width, height);
	}
	public int takeDamage(){
		return 0;
	}
	public DrawObj getDrawEvent(){
		// The third value is energy/maxEnergy, for example 25/50 = 0.5 with 25 ticks of duration
		// left.
		return new DrawObjIntangible(position.x,position.y,(float)energy/maxEnergy,0,getSkills());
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
