/*
 * Carries a player ID, narrowed to byte, and a text at a position; its paint draws nothing.
 */
package hom.LAN.events;

import java.awt.Graphics2D;

public class DrawMessage extends EventDraw {

	public byte playerID;
	public String text;

	public DrawMessage(int posX, int posY, int playerID, String text) {
		super(posX, posY);
		this.playerID = (byte)playerID;
		this.text = text;
	}
	@Override
	public void paint(Graphics2D graphics, Graphics2D gFront, int shiftX, int shiftY) {
		
	}
}
