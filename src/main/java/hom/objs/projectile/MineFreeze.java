/*
 * A Mine with the same arming and fuse behaviour that spawns a different Explosion and draws with
 * its own pair of sprite ids.
 */
package hom.objs.projectile;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.objs.misc.Explosion;

import java.awt.Point;

public class MineFreeze extends Mine{
	public MineFreeze(Point pos){
		super(pos);
	}
	
	public void explode(){
		Global.WORLD.addObject(new Explosion(position, 100,100,1000,50,15,playerID,originID,getGroupID(),7,true));
	}

	public DrawObj getDrawEvent(){
		if(ticking) return new DrawObj(position.x, position.y,203,getSkills());
		else return new DrawObj(position.x, position.y,202,getSkills());
	}
}
