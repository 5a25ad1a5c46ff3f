/*
 * Queues a sound instead of drawing: paint adds a Sound to the global screen, with posX divided by
 * 100 and posY by 32767.
 */
package hom.LAN.events;

import hom.Global;
import hom.Sound;
import hom.Sounds;

import java.awt.Graphics2D;

public class SoundEvent extends EventDraw
{
	private Sounds sound;

	public SoundEvent(int posX, int posY, Sounds sound)
	{
		super(posX, posY);
		this.sound = sound;
	}
	
	public void paint(Graphics2D gBack,Graphics2D gFront,int shiftX,int shiftY)
	{
		Global.SCREEN.addSound(new Sound(this.sound, this.posX/100f, this.posY/32767f));
	}
}
