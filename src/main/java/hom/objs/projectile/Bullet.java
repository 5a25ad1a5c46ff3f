/*
 * A basic projectile that starts with a shine skill, then each tick steps along its angle, zeroes
 * its energy on any solid map block and otherwise counts down its duration. All subclasses except
 * BulletSporegun reuse this run and applySkill, changing only size, takeDamage and drawing.
 */
package hom.objs.projectile;

import hom.Block;
import hom.LAN.events.DrawObj;
import hom.Trigonometry;
import hom.skills.SkillEffectBlood;
import hom.skills.SkillEffectDust;
import hom.skills.SkillEffectLime;
import hom.skills.SkillEffectWoodChips;
import hom.skills.SkillShine;

import java.awt.Point;
import java.util.ArrayList;

public class Bullet extends Projectile
{
	public Bullet( Point pos )
	{
		super( pos );

		width = 5;
		height = 5;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;
		
		// Every Bullet gets this shine, radius 60, rate 1 and intensity 1 per the skill comment
		// below, and so does each subclass because each one calls this constructor.
		applyScript( "skill shine 60 1 1" );
		
		updateBoxes();
	}

	@Override
	public void run()
	{
		newPosition = new Point( position.x, position.y );
		
		Point movePos = Trigonometry.pointOnCircle( position, velocity, angle );

		// The offset passed is movePos minus position, which is the step vector for one tick.
		ArrayList<Block> solidBlocks = testMapCollision( movePos.x - position.x, movePos.y - position.y, false );
		testObjsCollision();

		// A hit on any solid block zeroes energy without moving, so the bullet stays where it was
		// this tick.
		if ( solidBlocks.size() > 0 )
		{
			energy = 0;
		}
		else
		{
			duration--;
			
			if ( duration <= 0  ) { energy = 0; };

			move();
		}		
	}

	@Override
	public int takeDamage()
	{
		energy = 0;
		
		return 2;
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

	@Override
	public boolean isSemipervasive() {
		return true;
	}
	
	/**
	 * Dispatches on val[1] and builds the matching skill from val[2] to val[4], ignoring any name
	 * not listed. Each branch needs at least five entries with numeric values, otherwise indexing
	 * throws ArrayIndexOutOfBoundsException or Integer.parseInt throws NumberFormatException.
	 */
	@Override
	public void applySkill(String[] val)
	{
		// skill shine [radius] [rate] [intensity]
		if ( val[1].equals( "shine" ) )
		{
			addSkill( new SkillShine( "shine", this, 
					Integer.parseInt( val[2] ), 
					Integer.parseInt( val[3] ), 
					Integer.parseInt( val[4] ) ) );
		}
		
		// skill effectBlood [duration] [amount] [type]
		if ( val[1].equals( "effectBlood" ) )
		{
			addSkill( new SkillEffectBlood( "effectBlood", this, 
					Integer.parseInt( val[2] ), 
					Integer.parseInt( val[3] ), 
					Integer.parseInt( val[4] ) ) );
		}
		
		// skill effectDust [rate] [intensity] [amount]
		if ( val[1].equals( "effectDust" ) )
		{
			addSkill( new SkillEffectDust( "effectDust", this, 
					Integer.parseInt( val[2] ), 
					Integer.parseInt( val[3] ), 
					Integer.parseInt( val[4] ) ) );
		}
		
		// skill effectWoodChips [duration] [amount] [type]
		if ( val[1].equals( "effectWoodChips" ) )
		{
			addSkill( new SkillEffectWoodChips( "effectWoodChips", this, 
					Integer.parseInt( val[2] ),
					Integer.parseInt( val[3] ), 
					Integer.parseInt( val[4] ) ) );
		}
		
		// skill effectLime [rate] [intensity] [amount]
		if ( val[1].equals( "effectLime" ) )
		{
			addSkill( new SkillEffectLime( "effectLime", this, 
					Integer.parseInt( val[2] ),
					Integer.parseInt( val[3] ), 
					Integer.parseInt( val[4] ) ) );
		}
	}

}
