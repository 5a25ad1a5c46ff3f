/*
 * Draws a static texture, after passing it through paintSkills, rotated about the object's screen
 * position.
 */
package hom.LAN.events;

import hom.Textures;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class DrawObjWithAngle extends DrawObj
{
	short angle;
	
	public DrawObjWithAngle(int posX,int posY,int animID,int angle,short[] skills)
	{
		super(posX,posY,animID,skills);
		this.angle=(short)angle;
	}
	
	public void paint(Graphics2D gBack,Graphics2D gFront,int shiftX,int shiftY)
	{
		BufferedImage tex=Textures.getTexture(type);
		if (tex!=null)
		{
			AffineTransform old=gBack.getTransform();
			// Turns (angle+180)%360 degrees around the object's centre, so angle 0 gives a half
			// turn; the old transform is set back after the draw.
			gBack.rotate(Math.toRadians((angle+180)%360),posX-shiftX,posY-shiftY);
			
			 
			tex=paintSkills(gBack,gFront,shiftX,shiftY,tex);
			gBack.drawImage(tex,posX-tex.getWidth()/2-shiftX,posY-tex.getHeight()/2-shiftY,null);
			gBack.setTransform(old);
		}		
	}
}
