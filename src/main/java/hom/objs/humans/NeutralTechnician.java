/*
 * A neutral human that wanders between random nearby points, says scripted lines through "skill
 * talk" commands, and gives a medkit to a weak player who uses it. run() counts down to a new
 * target, steers by the left and right flags, and calls tryToAttack() once it has arrived, then
 * hands over to the inherited run(). Most lines are only started when no "talk" skill is active,
 * so one line is not cut off by another.
 */
package hom.objs.humans;

import hom.Global;
import hom.Guns;
import hom.Inventory;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.skills.SkillInfection;

import java.awt.Point;

public class NeutralTechnician extends Neutral
{
	public NeutralTechnician (Point pos)
	{
		super (pos);
		weapons.addWeapon(Guns.punchTechnician);
	}
	public void modifyMoving ()
	{
		walkSpeed = 4;
		jumpAcceleration = -7;
		jumpLength = 10;
	}
	public byte getGroupID ()
	{
		return 1;
	}
	public void collisionEffect (Obj collidingObj)
	{
		super.collisionEffect(collidingObj);
		Player.setSoundEffect(position, 700, id, Sounds.HUMAN_PAIN, false);
	}
	public void die ()
	{
		Player.setSoundEffect (position, 700, -1, Sounds.HUMAN_DIE, true);
		int textID = Trigonometry.randInt (100, 102);
		applyScript ("skill talk 5 " + textID);
		animID = 250;
		super.die();
	}
	public boolean showUseHint ()
	{
		return true;
	}
	public void use ()
	{
		// Nothing happens in mode 0.
		if (mode != 0)
		{
			Player p = Global.WORLD.getClosestPlayer(position);
			// The closest player must be alive and have a box inside or overlapping this one;
			// farther players are never checked.
			if (p != null && p.PLAYER != null && !p.PLAYER.dead && (box.contains(p.PLAYER.box) || box.intersects(p.PLAYER.box)))
			{
				Inventory inv = p.PLAYER.getInventory();
				if (inv != null)
				{
					// Below 50 energy the player gets one medkit, and only if no ItemMedkit group
					// is in the inventory yet; if one is, nothing is said. At 50 or more, only
					// text 501 is started.
					if (p.PLAYER.energy < 50)
					{
						if (!inv.itemGroups.containsKey("ItemMedkit"))
						{
							inv.addItem("ItemMedkit");
							if (!skills.containsKey("talk"))
							{
								int textID = 500;
								applyScript ("skill talk 50 " + textID);
							}
						}
					}
					else if (!skills.containsKey("talk"))
					{
						int textID = 501;
						applyScript ("skill talk 50 " + textID);
					}
				}
			}
		}
	}
	public void run ()
	{
		// The countdown pauses while a talk skill runs, so a speaking technician keeps its current
		// target.
		if (moveDelay > 0)
		{
			if (!skills.containsKey("talk"))
				moveDelay--;
		}
		else
		{
			// The new target lies up to 100 either side on the same y, e.g. from x=300 somewhere
			// between 200 and 400.
			targetPos = new Point (position.x + Trigonometry.randInt(-100, 100), position.y);
			moveDelay = Trigonometry.randInt (50, 70);
		}
		// A gap of 10 or less counts as arrived: with target 300, x=305 stops and x=320 walks
		// left.
		if (Math.abs(position.x - targetPos.x) > 10)
		{
			if (position.x - targetPos.x > 0)
			{
				left = true;
				right = false;
			}
			else
			{
				right = true;
				left = false;
			}
			target = targetPos;
		}
		else
		{
			// Left or right is still set only on the first tick of arrival, so this line is
			// started once per trip.
			if ((left || right) && !skills.containsKey("talk"))
			{
				int textID = Trigonometry.randInt (410, 413);
				applyScript("skill talk 50 " + textID);
			}
			left = false;
			right = false;
			tryToAttack();
		}
		// Damage above 20 starts a line with a duration of 10 instead of 50, unless it is already
		// talking.
		if (obtainedDamage > 20 && !skills.containsKey("talk"))
		{
			int textID = Trigonometry.randInt (200, 202);
			applyScript ("skill talk 10 " + textID);
		}
		super.run();
	}
	public void setAnimationID()
	{
		if (energy > 0)
		{
			if (!left && !right)
			{
				if (leftPosition())
					animID = 252;
				else
					animID = 251;
			}
			else
				if (leftPosition())
					animID = 254;
				else
					animID = 253;
		}
	}
	public void applySkill (String[] val)
	{
		super.applySkill(val);
		// Only one infection skill is kept; val must hold at least six fields, and a bad number
		// throws while parsing.
		if (val[1].equals("infection") && !skills.containsKey("infection"))
			addSkill (new SkillInfection ("infection", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Boolean.parseBoolean(val[4]), Byte.parseByte(val[5])));
	}
	public int getScore ()
	{
		return -10;
	}
}
