/*
 * An immortal, intangible freezing cloud built like Flame: each tick it sends a freeze script to
 * overlapping objects from another origin, moves unless blocked, grows by one in width and height,
 * and sets energy to its remaining duration. Unlike Flame, it reports not pervasive, carries no
 * shine and draws with a different code.
 */
package hom.objs.projectile;

import hom.Block;
import hom.LAN.events.DrawObj;
import hom.LAN.events.DrawObjIntangible;
import hom.Obj;
import hom.Trigonometry;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;

public class Freeze extends Projectile
{
	public Freeze( Point pos )
	{
		super( pos );

		width = 5;
		height = 5;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		
		immortal = true;
		
		updateBoxes();
	}

	@Override
	public void run()
	{
		newPosition = new Point( position.x, position.y );
		
		Point movePos = Trigonometry.pointOnCircle( position, velocity, angle );

		ArrayList<Block> solidBlocks = testMapCollision( movePos.x - position.x, movePos.y - position.y, false );
		
		HashSet<Obj> interactingObjs = testObjsCollision();
		
		for ( Obj o: interactingObjs )
		{
			if ( originID != o.originID )
			{
				// skill freeze [intensity] [rate (powerlevel of destroy)] [performer ID]
				o.applyScript( "skill freeze 100 100 " + playerID );
			}
		}

		
		// A block hit sets duration to 0, so the decrement below drives energy to 0 this tick.
		if ( solidBlocks.size() > 0 )
		{
			duration = 0;
		}
		else
		{
			move();
		}
		
		duration--;
		width++;
		height++;
		
		energy = duration;
		
		if ( energy <= 0 ) energy = 0;

		
		// The box is rebuilt here because width and height grow each tick.
		box = new Rectangle( position.x - width/2, position.y - height/2, width, height );
	}

	@Override
	public int takeDamage()
	{
		return 0;
	}
	
	@Override
	public DrawObj getDrawEvent()
	{
		return new DrawObjIntangible( position.x, position.y, (float) energy/maxEnergy, 2, getSkills() );
	}

	@Override
	public boolean isPervasive()
	{
		return false;
	}
	
	@Override
	public boolean isTangible()
	{
		return false;
	}
	
	@Override
	public boolean isSemipervasive() {
		return true;
	}
	
}
