/*
 * An 8 by 8 Bullet variant whose takeDamage zeroes its energy and returns 260, the highest of the
 * bullet types here.
 */
package hom.objs.projectile;

import hom.LAN.events.DrawObj;
import hom.LAN.events.DrawObjWithAngle;

import java.awt.Point;

public class BulletSniper extends Bullet
{
	public BulletSniper( Point pos )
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
		return 260;
	}
	
	@Override
	public DrawObj getDrawEvent()
	{
		// Sends the flight angle along with the position, so the drawing side receives the
		// bullet's heading.
		return new DrawObjWithAngle( position.x, position.y, 59, angle, getSkills() );
	}

	@Override
	public boolean isPervasive() {
		return true;
	}

}
