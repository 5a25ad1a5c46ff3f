/*
 * A burning fragment that carries its own burn skill and applies a stronger burn to each
 * overlapping object from another origin. On hitting solid blocks it destroys at most one
 * destructible block before zeroing its energy. takeDamage wears its energy down by a random
 * amount instead of zeroing it.
 */
package hom.objs.projectile;

import hom.Block;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Trigonometry;
import hom.skills.SkillBurn;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

public class FlamingShrapnel extends Projectile
{
	public FlamingShrapnel( Point pos )
	{
		super( pos );

		width = 10;
		height = 10;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		
		applyScript( "skill burn 3 3 " + playerID );
		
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
				o.applyScript( "skill burn 5 5 " + playerID );
			}
		}

		
		if ( solidBlocks.size() > 0 )
		{
			// destroy the first destructable block only
			for ( Block b: solidBlocks )
			{
				if( b.isDestructable() )
				{
					b.destroy();
					break;
				}
			}

			energy = 0;
		}
		else
		{
			move();
		
			duration--;
			
			if ( duration <= 0  ) energy = 0;
		}
	}

	@Override
	public int takeDamage()
	{
		// With maxEnergy 50, two draws of 25 bring energy to 0, while draws of 20 and 20 leave 10.
		energy -= Trigonometry.randInt( 20, 30 );
		
		return 10;
	}
	
	@Override
	public DrawObj getDrawEvent()
	{
		return new DrawObj( position.x, position.y, 54, getSkills() );
	}
	
	@Override
	public boolean isPervasive() {
		return true;
	}
	
	@Override
	public boolean isSemipervasive() {
		return true;
	}
	
	@Override
	public void applySkill(String[] val)
	{
		// skill burn [intensity] [duration] [performer ID]
		if ( val[1].equals( "burn" ) )
		{
			// The performer ID is parsed as a byte, so a value outside -128 to 127 throws
			// NumberFormatException.
			addSkill( new SkillBurn( "burn", this, 
					Integer.parseInt( val[2] ), 
					Integer.parseInt( val[3] ), 
					Byte.parseByte( val[4] ) ) );
		}
	}
}
