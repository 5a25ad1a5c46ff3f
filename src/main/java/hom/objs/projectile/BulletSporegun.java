/*
 * A Bullet variant that replaces Bullet's run so that it sends an infection skill to each
 * overlapping object from another origin. It keeps the base shine skill, the stop on a solid block
 * and the duration countdown.
 */
package hom.objs.projectile;

import hom.Block;
import hom.LAN.events.DrawObj;
import hom.LAN.events.DrawObjWithAngle;
import hom.Obj;
import hom.Trigonometry;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

public class BulletSporegun extends Bullet
{
	public BulletSporegun( Point pos )
	{
		super( pos );

		width = 5;
		height = 5;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		
		updateBoxes();
	}
	
	@Override
	public void run()
	{
		newPosition = new Point( position.x, position.y );
		
		Point movePos = Trigonometry.pointOnCircle( position, velocity, angle );

		ArrayList<Block> solidBlocks = testMapCollision( movePos.x - position.x, movePos.y - position.y, false );
		
		HashSet<Obj> interactingObjs = testObjsCollision();
		
		// Infection is sent on every tick of overlap, with rate 0, intensity 400 and sticky false
		// per the script comment.
		for ( Obj o: interactingObjs )
		{
			if ( originID != o.originID )
			{
				// skill infection [rate] [intensity] [sticky] [performer ID]
				o.applyScript( "skill infection 0 400 false " + playerID );
			}
		}

		if ( solidBlocks.size() > 0 )
		{
			energy = 0;
		}
		else
		{
			duration--;
			
			if ( duration <= 0  ) energy = 0;

			move();
		}		
	}

	@Override
	public int takeDamage()
	{
		energy = 0;
		return 5;
	}
	
	@Override
	public DrawObj getDrawEvent()
	{
		// Uses the angled draw event with code 55, like BulletSniper does.
		return new DrawObjWithAngle( position.x, position.y, 55, angle, getSkills() );
	}

	@Override
	public boolean isPervasive() {
		return true;
	}

}
