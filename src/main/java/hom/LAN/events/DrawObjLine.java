/*
 * Draws a beam from an origin point to the object's position, with width and opacity that follow
 * an energy ratio.
 */
package hom.LAN.events;

import hom.Trigonometry;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class DrawObjLine  extends DrawObj
{
	byte enRatio;
	
	/**
	 * The origin is in world coordinates, stored as shorts.
	 */
	public short oriX;
	public short oriY;
	
	public DrawObjLine(int posX,int posY,int oriX,int oriY,int type,float energyRatio,short[] skills)
	{
		super(posX,posY,type,skills);
		this.oriX = (short)oriX;
		this.oriY = (short)oriY;
		enRatio = (byte)(energyRatio*255f);
	}
	
	public void paint(Graphics2D gBack,Graphics2D gFront,int shiftX,int shiftY)
	{
		switch (type)
		{
			// Type 0 draws a wide translucent green glow, then a narrower opaque core over it; at
			// ratio 1 that is 10 pixels at alpha 155 and 5 pixels at alpha 255. Other types draw
			// nothing.
			case 0: 
				{	
					Stroke tempStroke = gBack.getStroke();
					float ratio = Trigonometry.unsignedToBytes(enRatio)/255f;
					gBack.setColor(new Color(0,255,0,(int)(155*ratio)));
					gBack.setStroke(new BasicStroke(5+(int)(5*ratio)));
					gBack.drawLine(oriX-shiftX,oriY-shiftY,posX-shiftX,posY-shiftY);	
					
					gBack.setColor(new Color(0,255,0,(int)(255*ratio)));
					gBack.setStroke(new BasicStroke((int)(5*ratio)));
					gBack.drawLine(oriX-shiftX,oriY-shiftY,posX-shiftX,posY-shiftY);
					// The caller's stroke is put back.
					gBack.setStroke(tempStroke);
				}
		}
	}
}
