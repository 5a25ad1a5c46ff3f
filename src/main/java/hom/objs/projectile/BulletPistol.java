/*
 * A 5 by 5 Bullet variant whose takeDamage zeroes its energy and returns 50, drawn with code 50
 * instead of the base 51.
 */
package hom.objs.projectile;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class BulletPistol extends Bullet
{
	public BulletPistol( Point pos )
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
	public int takeDamage()
	{
		energy = 0;
		return 50;
	}
	
	@Override
	public DrawObj getDrawEvent()
	{
		return new DrawObj( position.x, position.y, 50, getSkills() );
	}

	@Override
	public boolean isPervasive() {
		return true;
	}

}
