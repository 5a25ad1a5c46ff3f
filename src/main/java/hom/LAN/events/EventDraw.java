/*
 * Base for serializable drawable events: a position stored as shorts, a paint that draws nothing,
 * and a light radius of 0.
 */
package hom.LAN.events;

import java.awt.Graphics2D;
import java.awt.Point;
import java.io.Serializable;

//obrazkove udalosti
//nezamenovat za sound envets (udalosti zvukovych efektov)
public class EventDraw implements Serializable
{	
	public short posX;
	public short posY;
	
	/**
	 * Coordinates outside the short range wrap when cast.
	 */
	public EventDraw(int posX,int posY)
	{
		this.posX=(short)posX;
		this.posY=(short)posY;
	}
	
	public void paint(Graphics2D gBack,Graphics2D gFront,int shiftX,int shiftY)
	{
	}
	
	public int getObjLightRadius()
	{
		return 0;
	}
	
	public Point getPosition()
	{
		return new Point(posX, posY);
	}
}
