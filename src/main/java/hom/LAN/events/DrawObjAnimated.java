/*
 * Draws one frame of an animated object's sprite, centred on its position and offset by the camera
 * shift. paint fetches the frame for the object's type and phase, passes it through paintSkills,
 * and draws whatever image comes back. The paintSkill override adds overlays for skill types 3, 2
 * and 60. Each of those maps the sprite's type name to an overlay sprite id and stacks the
 * matching overlay frame onto the image.
 */
package hom.LAN.events;

import hom.Images;
import hom.Textures;
import hom.Trigonometry;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class DrawObjAnimated extends DrawObj
{
	/**
	 * Current frame index, stored as a byte, so a phase above 127 passed to the constructor wraps
	 * to a negative value.
	 */
	byte animPhase;
	
	public DrawObjAnimated(int posX,int posY,int animID,int animPhase,short[] skills)
	{
		super(posX,posY,animID,skills);
		
		this.animPhase=(byte)animPhase;
	}
	
	//dorobit rotaciu s uhlom napr. right 0, left 180, angle 
	public void paint(Graphics2D gBack,Graphics2D gFront,int shiftX,int shiftY)
	{
		// If the frame is missing, skills and drawing are both skipped.
		BufferedImage sprite=Textures.getActualFrameFromSprite(type,animPhase);
		if (sprite!=null)
		{
			// paintSkills may hand back a different image, so the centred draw uses its result;
			// width 32 at posX 100 with shiftX 40 puts the left edge at 44.
			sprite=paintSkills(gBack,gFront,shiftX,shiftY,sprite);
            //draw images
			gBack.drawImage(sprite,posX-sprite.getWidth()/2-shiftX,posY-sprite.getHeight()/2-shiftY,null);
		}		
	}
	
	/**
	 * Returns the image to draw after one skill's overlay; val is a skill level read back as an
	 * unsigned byte.
	 */
	public BufferedImage paintSkill(Graphics2D gBack,Graphics2D gFront,int shiftX,int shiftY,BufferedImage tex,byte skillType,byte val,int specialVal)
	{
		tex=super.paintSkill(gBack,gFront,shiftX,shiftY,tex,skillType,val,specialVal);
		
		if (skillType==3)
		{
			//frame 1199
			int id=1199;
			// The level is divided into steps of 32: an unsigned value of 255 gives 7, and 31
			// gives 0.
			int value=Trigonometry.unsignedToBytes(val)/32;
			
			String animType = Textures.getSpriteType(type);
			switch (animType) 
			{
				case "stand_right":	id=1200;	break;
				case "stand_left":	id=1201;	break;
								
				case "walk_right":	id=1202;	break;
				case "walk_left":	id=1203;	break;
				
				case "run_right":	id=1204;	break;
				case "run_left":		id=1205;	break;
				
				case "crunch_right":	id=1206;	break;
				case "crunch_left":	id=1207;	break;
				
				case "down_right":	id=1208;	break;
				case "down_left":	id=1209;	break;
				
				case "jump_right":		id=1210;	break;
				case "jump_left":		id=1211;	break;
				case "jump_right_down":	id=1212;	break;
				case "jump_left_down":	id=1213;	break;
				case "jump_right_up":	id=1214;	break;
				case "jump_left_up":		id=1215;	break;
			}
			// id starts at 1199 in this branch, so this check always passes and unmatched types
			// use frames of sprite 1199.
			if (id>-1)
			{
				int len=Textures.getSpriteLength(type);
				// The frame index skips len frames per level step so the overlay stays in step
				// with the body's phase; len 4, phase 2 and value 3 give frame 14.
				BufferedImage sprite=Textures.getActualFrameFromSprite(id,animPhase+len*value);
				if (sprite!=null)
				{
					// Skills 3 and 2 use the transparent-only overlay; skill 60 uses the plain
					// one.
					Images.overlayBufferedImagesTransparentOnly(tex,sprite);
				}
			}
		}
		else
			if (skillType==2)
			{
				// Unlike skill 3, the full unsigned level picks the frame block, with no division.
				int value=Trigonometry.unsignedToBytes(val);
				int id=-1;
			
				String animType = Textures.getSpriteType(type);
				switch (animType) 
				{
					case "stand_right":	id=1000;	break;
					case "stand_left":	id=1001;	break;
									
					case "walk_right":	id=1002;	break;
					case "walk_left":	id=1003;	break;
					
					case "walk_zombie_right":				id=1016;	break;
					case "walk_zombie_left":					id=1017;	break;
					case "walk_zombie_scientist_right":	id=1018;	break;
					case "walk_zombie_scientist_left":	id=1019;	break;
					
					case "run_right":	id=1004;	break;
					case "run_left":		id=1005;	break;
					
					case "crunch_right":	id=1006;	break;
					case "crunch_left":	id=1007;	break;
					
					case "down_right":	id=1008;	break;
					case "down_left":	id=1009;	break;
					
					case "jump_right":		id=1010;	break;
					case "jump_left":		id=1011;	break;
					case "jump_right_down":	id=1012;	break;
					case "jump_left_down":	id=1013;	break;
					case "jump_right_up":	id=1014;	break;
					case "jump_left_up":		id=1015;	break;
					
					case "rat_stand_right":	id=1030;	break;
					case "rat_stand_left":	id=1031;	break;
									
					case "rat_walk_right":	id=1032;	break;
					case "rat_walk_left":	id=1033;	break;
				}
				// An unmatched type is only reported on standard output, and this branch leaves
				// the image as it was.
				if (id>-1)
				{
					int len=Textures.getSpriteLength(type);
					BufferedImage sprite=Textures.getActualFrameFromSprite(id,animPhase+len*value);
					if (sprite!=null)
					{
						Images.overlayBufferedImagesTransparentOnly(tex,sprite);
					}
				}
				else
					System.out.println("bleeding - animation type not found: "+animType);
			}

			else
				if (skillType==60)
				{
					int id=-1;
				
					String animType = Textures.getSpriteType(type);
					switch (animType) 
					{
						case "stand_right":	id=1100;	break;
						case "stand_left":	id=1101;	break;
										
						case "walk_right":	id=1102;	break;
						case "walk_left":	id=1103;	break;
						
						case "run_right":	id=1104;	break;
						case "run_left":		id=1105;	break;
						
						case "crunch_right":	id=1106;	break;
						case "crunch_left":	id=1107;	break;
						
						case "down_right":	id=1108;	break;
						case "down_left":	id=1109;	break;
						
						case "jump_right":		id=1110;	break;
						case "jump_left":		id=1111;	break;
						case "jump_right_down":	id=1112;	break;
						case "jump_left_down":	id=1113;	break;
						case "jump_right_up":	id=1114;	break;
						case "jump_left_up":		id=1115;	break;
					}
					if (id>-1)
					{
						// Skill 60 ignores val and uses the body's own phase.
						BufferedImage sprite=Textures.getActualFrameFromSprite(id,animPhase);
						if (sprite!=null)
						{
							Images.overlayBufferedImages(tex,sprite);
						}
					}
					else
						System.out.println("armor - animation type not found: "+animType);
				}
			
		return tex;
	}
}
