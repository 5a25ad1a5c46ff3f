/*
 * Defines a solid block type that reports false from isAlight and is the only one here whose
 * isDestructable returns true. It paints gray with draw type -3. On destroy it replaces itself
 * with a background block, then has the affected lights recompute their visible area.
 */
package hom.blocks;

import hom.Block;
import hom.Global;
import hom.Ground;
import hom.LAN.events.DrawBlock;
import hom.objs.lights.Light;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.HashSet;

public class SolidDestructable extends Block {
	public SolidDestructable(Point pos) {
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
	public boolean isDestructable() {
		return true;
	}

	@Override
	public void paint(Graphics2D g2, Graphics2D gMask, int shiftX, int shiftY) {
		g2.setColor(Color.GRAY);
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
		return Color.GRAY;
	}
	
	@Override
	public byte getDrawType() {
		return -3;
	}
	
	@Override
	public void destroy() {
		// A set, so a light that reaches several neighbours is recomputed only once.
		HashSet<Light> lights = new HashSet<Light>();
		// lights whose rays stopped at this block light its neighbours
		for (Block n : getNeighbors()) {
			// getNeighbors may yield null entries, and those are skipped.
			if (n != null)
				lights.addAll(n.sources);
		}
		// replace this block with a background block
		Global.WORLD.ground.addNewBlock(position, "Background");
		// Lights are recomputed only after the replacement, so their new visible areas see the
		// non-solid background block now in this cell.
		for (Light l : lights) {
			l.setVisibleBlockArea();
		}
	}
}
