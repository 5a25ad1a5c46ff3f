/*
 * Base class for weapon pickups: a 40x15 item with 50 energy that, each tick while alive, checks
 * whether the closest player is touching it. On touch, the item's script is run on that player and
 * the item dies. Subclasses set their own size, sprite and script string.
 */
package hom.objs.item_weapons;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.skills.SkillBurn;
import hom.skills.SkillImmortality;

import java.awt.Point;
import java.util.HashSet;

public class ItemWeapon extends Obj
{
	public ItemWeapon (Point pos)
	{
		super (pos);
		width = 40;
		height = 15;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 6;
		updateBoxes();
	}
	public DrawObj getDrawEvent ()
	{
		return new DrawObj (position.x, position.y, -1, getSkills());
	}
	public void run ()
	{
		if (!dead)
		{
			// the closest player picks the item up on touch
			HashSet<Obj> interactingObjs = testObjsCollision();
			Player p = Global.WORLD.getClosestPlayer(position);
			// Only the nearest player can take the item, so a farther player touching it gets
			// nothing while someone else is closer.
			if (p != null && p.PLAYER != null && !p.PLAYER.dead && interactingObjs.contains (p.PLAYER))
			{
				// The script is applied before die(), so the player has the weapon even if dying
				// starts something else.
				p.PLAYER.applyScript (script);
				die ();
			}
		}
		super.run();
	}
	public void applySkill (String[] val)
	{
		super.applySkill(val);
		// Burn and immortality are parsed from the fields after the name; burn needs four,
		// immortality two.
		if (val[1].equals("burn"))
			addSkill (new SkillBurn ("burn", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
		if (val[1].equals("immortality"))
			addSkill (new SkillImmortality ("immortality", this, Integer.parseInt(val[2]), Integer.parseInt(val[3])));
	}
}
