/*
 * An intangible, immortal glowing projectile that burns each object from another origin it
 * overlaps. It bursts into 30 Flame objects at random angles when it strikes solid ground, or when
 * its duration is spent and it has come to rest. explode hands a fresh originID to the flames, so
 * they skip each other and this fireball.
 */
package hom.objs.projectile;

import hom.Block;
import hom.Global;
import hom.LAN.events.DrawObj;
import hom.LAN.events.DrawObjIntangible;
import hom.Obj;
import hom.Trigonometry;
import hom.skills.SkillShine;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

public class Fireball extends Projectile
{
	public Fireball( Point pos )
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
		
		HashSet<Obj> interactingObjs = testObjsCollision();

		for ( Obj o: interactingObjs )
		{
			if ( originID != o.originID )
			{
				// skill burn [intensity] [duration] [performer ID]
				o.applyScript( "skill burn 2 2 " + playerID );
			}
		}
		
		ArrayList<Block> solidBlocks = testMapCollision( movePos.x - position.x, movePos.y - position.y, false );

		if ( solidBlocks.size() > 0 )
		{
			explode();
			energy = 0;
		}
		else
		{
			duration--;
			
			// Once duration is spent, the fireball keeps moving while testFalling(3) reports
			// falling and explodes only after that check returns false, so a falling fireball
			// outlives its duration.
			if ( duration <= 0  )
			{
				falling = testFalling( 3 );
				if ( ! falling ) { explode(); energy = 0; }; //check if it's just hovering, otherwise kill
			};

			move();
		}		
	}
	
	public void explode()
	{
		// The fresh ID from the world counter replaces the fireball's own, so objects still
		// holding the old originID are no longer skipped by these flames.
		originID = Global.WORLD.objIndex.getAndIncrement();

		int fragmentCounts = 30;
		
		for ( int j=0; j<fragmentCounts; j++ )
		{
			Flame p = new Flame( position );
			// Each flame gets a random value between 1 and 3 and a random angle between 0 and 360,
			// plus this fireball's player and group.
			p.setProjectile( 30, Trigonometry.randInt( 1, 3 ), Trigonometry.randInt( 0, 360), originID, playerID, getGroupID() );
			Global.WORLD.addObject( p );
		}
	}
	
	@Override
	public int takeDamage()
	{
		return 0;
	}
	
	@Override
	public DrawObj getDrawEvent()
	{
		return new DrawObjIntangible( position.x, position.y, (float) energy/maxEnergy, 3, getSkills() );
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
