/*
 * A growing flame that burns overlapping objects from another origin each tick and moves unless
 * its step would hit a solid block. It then widens its box by one in each dimension and sets
 * energy equal to its remaining duration.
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

public class Flame extends Projectile
{
	public Flame( Point pos )
	{
		super( pos );

		width = 10;
		height = 10;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		
		applyScript( "skill shine 100 -1 -1" );
		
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
				// skill burn [intensity] [duration] [performer ID]
				o.applyScript( "skill burn 1 1 " + playerID );
			}
		}

		
		// A block hit forces duration to 0, so the decrement below leaves it at -1 and energy is
		// clamped to 0 on this same tick.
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
		
		// Energy follows duration directly. For example, duration 30 on the first tick becomes 29,
		// giving energy 29, an 11 by 11 box from the starting 10, and a draw fade of 29/50.
		energy = duration;
		
		if ( energy <= 0 ) energy = 0;

		
		// The box is rebuilt here, centred on position, so that it matches the enlarged width and
		// height.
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
		return new DrawObjIntangible( position.x, position.y, (float) energy/maxEnergy, 0, getSkills() );
	}

	@Override
	public boolean isPervasive()
	{
		return true;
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
	
	@Override
	public void applySkill(String[] val)
	{
		// skill shine [radius] [rate] [intensity]
		if ( val[1].equals( "shine" ) )
		{
			addSkill( new SkillShine( "shine", this, 
					Integer.parseInt( val[2] ), 
					Integer.parseInt( val[3] ), 
					Integer.parseInt( val[4] ) ) );
		}
	}
}
