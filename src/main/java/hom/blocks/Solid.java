/*
 * Defines a solid block type that reports false from isAlight, paints its cell and minimap pixel
 * in the opaque colour (100, 50, 0), and tags its draw event with type -2.
 */
package hom.blocks;

import hom.Block;
import hom.Ground;
import hom.LAN.events.DrawBlock;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

public class Solid extends Block {
	public Solid(Point pos) {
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
		g2.setColor(new Color(100, 50, 0, 255));
		g2.fillRect(position.x - Ground.blockSize / 2 - shiftX, position.y
				- Ground.blockSize / 2 - shiftY, Ground.blockSize,
				Ground.blockSize);
		// The fill comes before the base paint, so anything the base paint draws on g2 lands over
		// the square.
		super.paint(g2, gMask, shiftX, shiftY);
	}
	
	@Override
	public DrawBlock getDrawEvent() {
		return new DrawBlock(position.x, position.y, getDrawType(), textures, getLight());
	}

	@Override
	public Color getMinimapColor() {
		return new Color(100, 50, 0, 255);
	}
	
	@Override
	public byte getDrawType() {
		// getDrawEvent sends this value, and it differs from the values the other block classes
		// here return (0, -1, -3, -4).
		return -2;
	}
}
