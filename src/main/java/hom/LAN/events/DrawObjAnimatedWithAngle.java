/*
 * Draws an animated sprite frame rotated about the object's screen position, including any changes
 * made by skills.
 */
package hom.LAN.events;

import hom.Textures;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class DrawObjAnimatedWithAngle extends DrawObj
{
	byte animPhase;
	short angle;
	
	public DrawObjAnimatedWithAngle(int posX,int posY,int animID,int animPhase,int angle,short[] skills)
	{
		super(posX,posY,animID,skills);
		
		this.animPhase=(byte)animPhase;
		this.angle=(short)angle;
	}
	
	public void paint(Graphics2D gBack,Graphics2D gFront,int shiftX,int shiftY)
	{
		BufferedImage tex=Textures.getActualFrameFromSprite(type,animPhase);
		if (tex!=null)
		{
			AffineTransform old=gBack.getTransform();
			// Rotates by (angle+180)%360 degrees around the object's centre; angle 90 turns 270
			// degrees. Skills also paint under this rotation.
			gBack.rotate(Math.toRadians((angle+180)%360),posX-shiftX,posY-shiftY);
			
			 
			tex=paintSkills(gBack,gFront,shiftX,shiftY,tex);
            //draw images
			gBack.drawImage(tex,posX-tex.getWidth()/2-shiftX,posY-tex.getHeight()/2-shiftY,null);
			
			// Restoring the transform keeps later drawing on gBack unrotated.
			gBack.setTransform(old);
		}		
	}
}
