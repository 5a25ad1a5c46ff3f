/*
 * Draws a melee attack as a thick gray line from the object's position to an end point.
 */
package hom.LAN.events;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
*
* Melee attack visualization
*/
public class DrawObjMelee extends DrawObj
{
	short endPosX;
	short endPosY;
	
	public DrawObjMelee(int posX, int posY, float energyRatio, int endPosX, int endPosY, int type, short[] skills)
	{
		super(posX, posY, type, skills);
		this.endPosX = (short)endPosX;
		this.endPosY = (short)endPosY;
	}
	
	public void paint(Graphics2D graphics, Graphics2D gFront, int shiftX, int shiftY)
	{
		graphics.setColor(Color.gray);
		Stroke oldStroke = graphics.getStroke();
		// Only type 0 draws, with an 8-pixel stroke; the previous stroke is restored in every
		// case.
		if (this.type == 0)
		{
			graphics.setStroke(new BasicStroke(8));
			graphics.drawLine(posX-shiftX, posY-shiftY, endPosX-shiftX, endPosY-shiftY);
		}
		
		graphics.setStroke(oldStroke);
	}
}
