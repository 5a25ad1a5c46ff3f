/*
 * A neutral scientist variant that only swaps animation IDs: 310 is set before the inherited death
 * runs, and 311 to 314 are picked while energy is above zero.
 */
package hom.objs.humans;

import java.awt.Point;

public class NeutralScientistTheFly extends NeutralScientist
{
	public NeutralScientistTheFly (Point pos)
	{
		super (pos);
	}
	public void die ()
	{
		animID = 310;
		super.die();
	}
	public void setAnimationID ()
	{
		// At zero or less energy the ID is left as it is, so the death animation set in die()
		// stays; otherwise standing or moving, split by leftPosition(), selects one of four IDs.
		if (energy > 0)
		{
			if (!left && !right)
			{
				if (leftPosition())
					animID = 312;
				else
					animID = 311;
			}
			else
				if (leftPosition())
					animID = 314;
				else
					animID = 313;
		}
	}
}
