/*
 * Defines a solid block type that reports false from isAlight, fills its cell and minimap pixel
 * with the opaque colour (0, 0, 100), and tags its draw event with type -4.
 */
package hom.blocks;

import hom.Block;
import hom.Ground;
import hom.LAN.events.DrawBlock;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

public class SolidNonVisible extends Block {
	public SolidNonVisible(Point pos) {
		super(pos);
	}

	@Override
	public boolean isSolid() {
		return true;
	}

	@Override
	public boolean isAlight() {
		return false;
	}

	@Override
	public void paint(Graphics2D g2, Graphics2D gMask, int shiftX, int shiftY) {
		// A new Color is built on each paint call, and getMinimapColor builds the same value
		// separately, so changing the colour means changing both places.
		g2.setColor(new Color(0, 0, 100, 255));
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
		return new Color(0, 0, 100, 255);
	}
	
	@Override
	public byte getDrawType() {
		return -4;
	}
}
