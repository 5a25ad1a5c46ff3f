/*
 * An 8 by 8 Bullet variant whose takeDamage zeroes its energy and returns 35, with movement and
 * skills inherited from Bullet.
 */
package hom.objs.projectile;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class BulletRifle extends Bullet
{
	public BulletRifle( Point pos )
	{
		super( pos );

		width = 8;
		height = 8;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		
		updateBoxes();
	}

	@Override
	public int takeDamage()
	{
		energy = 0;
		return 35;
	}
	
	@Override
	public DrawObj getDrawEvent()
	{
		return new DrawObj( position.x, position.y, 51, getSkills() );
	}

	@Override
	public boolean isPervasive() {
		return true;
	}

}
