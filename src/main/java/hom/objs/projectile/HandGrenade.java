/*
 * A thrown grenade that moves without testing objects and adds one Explosion to the world. It
 * explodes when its next step hits a solid block, or when its duration is spent and testFalling(3)
 * reports it has stopped falling. It keeps Projectile's takeDamage and isPervasive.
 */
package hom.objs.projectile;

import hom.Block;
import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Trigonometry;
import hom.objs.misc.Explosion;

import java.awt.Point;
import java.util.ArrayList;

public class HandGrenade extends Projectile
{
	public HandGrenade( Point pos )
	{
		super( pos );
		
		width = 12;
		height = 12;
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

		if ( solidBlocks.size() > 0 )
		{
			explode();
			energy = 0;
		}
		else
		{
			duration--;
			
			if ( duration <= 0  ) {		
				falling = testFalling( 3 );
				if ( ! falling )
				{
					explode(); energy = 0;
				} //check if it's just hovering, otherwise kill
			};

			move();
		}
	}

	@Override
	public DrawObj getDrawEvent()
	{
		return new DrawObj( position.x, position.y, 52, getSkills() );
	}	
	
	public void explode()
	{
		// The explosion carries this grenade's playerID, originID and group, and the remaining
		// arguments are fixed values.
		Global.WORLD.addObject( new Explosion( position, 150, 150, 1000, 50, 20, playerID, originID, getGroupID(), 11, true ) );
	}
	
	@Override
	public boolean isSemipervasive() {
		return true;
	}
	
}
