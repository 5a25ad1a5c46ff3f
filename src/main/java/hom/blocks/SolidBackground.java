/*
 * Defines a solid block type that, unlike Solid, reports true from isAlight; it fills its cell and
 * minimap pixel with the opaque colour (100, 50, 100) and tags its draw event with type -1.
 */
package hom.blocks;

import hom.Block;
import hom.Ground;
import hom.LAN.events.DrawBlock;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

public class SolidBackground extends Block {
	public SolidBackground(Point pos) {
		super(pos);
	}

	@Override
	public boolean isSolid() {
		return true;
	}

	@Override
	public boolean isAlight() {
		return true;
	}

	@Override
	public void paint(Graphics2D g2, Graphics2D gMask, int shiftX, int shiftY) {
		g2.setColor(new Color(100, 50, 100, 255));
		g2.fillRect(position.x - Ground.blockSize / 2 - shiftX, position.y
				- Ground.blockSize / 2 - shiftY, Ground.blockSize,
				Ground.blockSize);
		super.paint(g2, gMask, shiftX, shiftY);
	}
	
	@Override
	public DrawBlock getDrawEvent() {
		// The event carries the centre coordinates rather than the top-left corner that paint
		// computes, along with the draw type, the textures and the result of getLight().
		return new DrawBlock(position.x, position.y, getDrawType(), textures, getLight());
	}

	@Override
	public Color getMinimapColor() {
		return new Color(100, 50, 100, 255);
	}
	
	@Override
	public byte getDrawType() {
		return -1;
	}
}
