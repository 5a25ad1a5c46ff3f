/*
 * An 8 by 8 Bullet variant whose takeDamage zeroes its energy and returns 10.
 */
package hom.objs.projectile;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class BulletMachine extends Bullet
{
	public BulletMachine( Point pos )
	{
		// super has already added the shine skill, so only the size changes before the boxes are
		// refreshed.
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
		return 10;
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
