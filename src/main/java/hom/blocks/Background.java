/*
 * Defines a non-solid block type that reports true from isAlight, paints a yellow square, shows
 * yellow on the minimap and tags its draw event with type 0.
 */
package hom.blocks;

import hom.Block;
import hom.Ground;
import hom.LAN.events.DrawBlock;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

public class Background extends Block {
	public Background(Point pos) {
		super(pos);
	}

	@Override
	public boolean isSolid() {
		return false;
	}

	@Override
	public boolean isAlight() {
		return true;
	}

	@Override
	public void paint(Graphics2D g2, Graphics2D gMask, int shiftX, int shiftY) {
		g2.setColor(Color.YELLOW);
		// The square is centred on position and offset by the shift: with blockSize 20, position
		// (100,60) and shift (40,0), it fills 20x20 starting at (50,50).
		g2.fillRect(position.x - Ground.blockSize / 2 - shiftX, position.y
				- Ground.blockSize / 2 - shiftY, Ground.blockSize,
				Ground.blockSize);
		super.paint(g2, gMask, shiftX, shiftY);
	}
	
	@Override
	public DrawBlock getDrawEvent() {
		return new DrawBlock(position.x, position.y, getDrawType(), textures, getLight());
	}

	@Override
	public Color getMinimapColor() {
		return Color.YELLOW;
	}
	
	@Override
	public byte getDrawType() {
		return 0;
	}
}
