/*
 * A 5 by 5 Bullet variant whose takeDamage zeroes its energy and returns 10, with movement, skills
 * and drawing as in Bullet.
 */
package hom.objs.projectile;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class BulletShotgun extends Bullet
{
	public BulletShotgun( Point pos )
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
