/*
 * An instant beam resolved on its first run. It traces blocks along its angle up to 2000 units
 * out, burns and damages objects from another origin in those blocks, and stops at a shield or an
 * immortal solid object. It registers itself in each traced block, removes itself in die, and
 * afterwards only counts down its duration.
 */
package hom.objs.projectile;

import hom.Block;
import hom.Global;
import hom.LAN.events.DrawObj;
import hom.LAN.events.DrawObjLine;
import hom.Obj;
import hom.Trigonometry;

import java.awt.Point;
import java.util.ArrayList;

public class Laser extends Projectile
{
	Point end = null;
	/**
	 * These are the blocks the beam was added to, and die walks this list to undo each addObj.
	 */
	ArrayList<Block> rayBlocks = new ArrayList<Block>();
	boolean first = true;
		
	public Laser( Point pos )
	{
		super( pos );
		
		width = 10;
		height = 10;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		
		immortal = true;
		
		updateBoxes();
	}

	@Override
	public void run()
	{
		if ( energy > 0 && first )
		{
			// Storing the starting duration as maxEnergy makes duration/maxEnergy in getDrawEvent
			// fade from 1 toward 0; for example, duration 10 gives 9/10 after this tick.
			maxEnergy = (short) duration;
			
			Point p = Trigonometry.pointOnCircle( position, 2000, angle );
			
			rayBlocks = Global.WORLD.ground.getRayBlocksArray( position, p, true, true );

			boolean endBeam = false;
			
			for ( Block b: rayBlocks )
			{
				if ( b.getObjsSize() > 0 )
				{
					for ( Obj o: b.getObjs() )
					{
						if ( originID != o.originID )
						{
							// burn first
							if ( ! o.dead )
								o.applyScript( "skill burn 15 15 " + playerID );

							if ( o.isShield() )
							{
								// The break leaves only the object loop, so the blocking block is
								// still added and becomes the end point before the outer loop
								// stops.
								endBeam = true; break;
							} 

							if ( o.immortal && o.isSolid() )
							{
								endBeam = true; break;
							} 

							if ( ! o.dead && o.isTangible() && ! o.immortal && o.energy>0 )
							{
								o.processDamage( this );
								processFragsAndScore( o );
							}
						}
					}
				}

				b.addObj( this );
				end = b.position;
				
				if ( endBeam ) break;
			}
			
			first = false;
		}
		
		duration--;
		
		if ( duration <= 0  ) energy = 0;
	}
	
	@Override
	public void die()
	{
		super.die();

		// remove from the blocks the beam was added to
		for ( Block b: rayBlocks )
		{
			b.removeObj( this );
		}
	}

	@Override
	public int takeDamage()
	{
		return 100;
	}
	
	@Override
	public DrawObj getDrawEvent()
	{
		if ( end != null ) return new DrawObjLine( position.x, position.y, end.x, end.y, 0, (float)duration / maxEnergy, getSkills() );
		else return null;
	}

	@Override
	public boolean isPervasive() {
		return true;
	}
	
	@Override
	public boolean isTangible() {
		return false;
	}

	@Override
	public boolean isSemipervasive() {
		return true;
	}
	
	@Override
	public void applySkill( String[] val )
	{
	}
	
}
