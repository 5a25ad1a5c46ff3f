/*
 * A short melee strike that moves out for at most two ticks at velocity 14, destroying every
 * destructible block it hits. It draws with the attacking player's position.
 */
package hom.objs.projectile;

import hom.Block;
import hom.Global;
import hom.LAN.events.DrawObj;
import hom.LAN.events.DrawObjMelee;
import hom.Player;
import hom.Trigonometry;

import java.awt.Point;
import java.util.ArrayList;

public class MeleePickHit extends Projectile
{
	int type = 0;
	
	int maxLength = 50;
	int length = 0;
	
	boolean grow = true;
	
	Point playerPosition;
	
	public MeleePickHit( Point pos )
	{
		super( pos );

		width = 5;
		height = 5;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		
		// Falls back to the strike's own position when no player, or no player object, is found
		// for playerID.
		Player player = Global.WORLD.getPlayerByID( playerID );
		
		if ( player != null && player.PLAYER != null ) playerPosition = player.PLAYER.newPosition;
		else playerPosition = pos;
		
		duration = 2;
		
		velocity = 14; 
		
		updateBoxes();
	}

	@Override
	public void run()
	{
		newPosition = new Point( position.x, position.y );
		
		Point movePos = Trigonometry.pointOnCircle( position, velocity, angle );

		ArrayList<Block> solidBlocks = testMapCollision( movePos.x - position.x, movePos.y - position.y, false );
		
		testObjsCollision();

		// Unlike FlamingShrapnel, this destroys every destructible block in the hit list, not just
		// the first.
		if ( solidBlocks.size() > 0 )
		{
			// destroy every destructable block hit
			for ( Block b: solidBlocks )
			{
				if( b.isDestructable() )
				{
					b.destroy();
				}
			}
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
		return 2;
	}
	
	@Override
	public DrawObj getDrawEvent()
	{
		return new DrawObjMelee( position.x, position.y, (float)energy / maxEnergy, playerPosition.x, playerPosition.y, -1, getSkills() );
	}

	@Override
	public boolean isPervasive() {
		return true;
	}
}
