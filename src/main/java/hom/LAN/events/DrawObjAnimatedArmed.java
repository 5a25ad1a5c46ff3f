/*
 * Draws an animated object together with the gun it carries, layering gun parts behind and in
 * front of the body.
 */
package hom.LAN.events;

import hom.Textures;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class DrawObjAnimatedArmed extends DrawObjAnimated
{
	/**
	 * May be null; then only the body and its skills are drawn.
	 */
	DrawGun gun;
	
	public DrawObjAnimatedArmed(int posX,int posY,int animID,int animPhase,short[] skills,DrawGun gun)
	{
		super(posX,posY,animID,animPhase,skills);
		this.gun = gun;
	}
	
	//dorobit rotaciu s uhlom napr. right 0, left 180, angle 
	public void paint(Graphics2D gBack,Graphics2D gFront,int shiftX,int shiftY)
	{
		BufferedImage sprite=Textures.getActualFrameFromSprite(type,animPhase);
		if (sprite!=null)
		{
			// Gun back parts are drawn before the body so the body covers them; one-handed guns
			// use their own back routine.
			if (this.gun != null)
			{
				if (!this.gun.onehanded)
					this.gun.paintGunBack(gBack,sprite,posX,posY,type,animPhase,shiftX,shiftY,skills);
				else
					this.gun.paintOnehandedGunBack(gBack,sprite,posX,posY,type,animPhase,shiftX,shiftY,skills);
			}
			sprite=paintSkills(gBack,gFront,shiftX,shiftY,sprite);
            //draw images
			gBack.drawImage(sprite,posX-sprite.getWidth()/2-shiftX,posY-sprite.getHeight()/2-shiftY,null);
			// Only two-handed guns draw a front layer, after the body so it appears over it.
			if (this.gun != null  &&  !this.gun.onehanded)
			{
				this.gun.paintGunFront(gBack,sprite,posX,posY,type,animPhase,shiftX,shiftY,skills);
			}
		}
	}
}
