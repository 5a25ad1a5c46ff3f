/*
 * A small projectile that moves one step along its angle each tick and applies a corrode skill to
 * every object it overlaps, unless that object shares its originID. Hitting a solid map block or
 * running out of duration zeroes its energy.
 */
package hom.objs.projectile;

import hom.Block;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Trigonometry;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

public class AcidDrop extends Projectile
{
	public AcidDrop( Point pos )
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

		// Each overlapping object from another origin is sent corrode 10 10, tagged with playerID,
		// again on every tick of overlap, so contact lasting several ticks applies it several
		// times.
		for ( Obj o: interactingObjs )
		{
			if ( originID != o.originID )
			{
				// skill corode [value] [duration] [performer ID]
				o.applyScript( "skill corode 10 10 " + playerID );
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
		return new DrawObj( position.x, position.y, 57, getSkills() );
	}

	@Override
	public boolean isPervasive() {
		return true;
	}

	@Override
	public boolean isSemipervasive() {
		return true;
	}

}
