/*
 * Draws a non-solid effect chosen by type: flame, dust or freeze scaled by a stored energy ratio,
 * or a burst of fireball particles.
 */
package hom.LAN.events;

import hom.Global;
import hom.Trigonometry;
import hom.particles.EffectDust;
import hom.particles.EffectFlame;
import hom.particles.EffectFreeze;
import hom.particles.ParticleFireball;

import java.awt.Graphics2D;

public class DrawObjIntangible extends DrawObj
{
	byte enRatio;
	
	public DrawObjIntangible(int posX,int posY,float energyRatio,int type,short[] skills)
	{
		super(posX,posY,type,skills);
		// The ratio is packed into a byte: 1.0 becomes 255, held as -1, and 0.5 becomes 127. paint
		// reads it back through Trigonometry.unsignedToBytes divided by 255.
		enRatio=(byte)(energyRatio*255);
	}
	
	public void paint(Graphics2D gBack,Graphics2D gFront,int shiftX,int shiftY)
	{
		switch (type)
		{
			case 0: 
				{	
					EffectFlame.paint(gBack,posX-shiftX,posY-shiftY,Trigonometry.unsignedToBytes(enRatio)/255f);
				} break;
			case 1: 
				{	
					EffectDust.paint(gBack,posX-shiftX,posY-shiftY,Trigonometry.unsignedToBytes(enRatio)/255f);
				} break;
			case 2: 
				{	
					EffectFreeze.paint(gBack,posX-shiftX,posY-shiftY,Trigonometry.unsignedToBytes(enRatio)/255f);
				} break;
			case 3: 
				{	
					// Each paint call adds ten particles in world coordinates, each offset by up
					// to i pixels on both axes, so the spread grows from 0 to 9.
					for (int i=0;i<10;i++)
						Global.SCREEN.particles.add(new ParticleFireball(posX+Trigonometry.randInt(-i,i),posY+Trigonometry.randInt(-i,i)));
				} break;
			// Unknown types fall back to the flame effect.
			default: 
				{	
					EffectFlame.paint(gBack,posX-shiftX,posY-shiftY,Trigonometry.unsignedToBytes(enRatio)/255f);
				} 
		}
	}
}
