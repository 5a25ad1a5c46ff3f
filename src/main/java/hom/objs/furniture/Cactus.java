package hom.objs.furniture;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Sounds;

import java.awt.Point;

/**
 * A destructible 50-energy cactus drawn with sprite 650. Its draw layer is stored per instance
 * through setLayer and starts at 0. Its death plays the jar break sound before the normal death
 * handling.
 */
public class Cactus extends Obj {
	/**
	 * Starts at 0 until setLayer is called; getLayer returns whatever was last stored.
	 */
	int layer = 0;

	public Cactus(Point pos) {
		super(pos);

		width = 20;
		height = 38;
		maxEnergy = 50;
		energy = maxEnergy;
		decay = 0;

		updateBoxes();
	}

	@Override
	public void setLayer(int layer) {
		this.layer = layer;
	}

	@Override
	public int getLayer() {
		return layer;
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y - 2,
				650, getSkills());
	}

	@Override
	public void die() {
		Player.setSoundEffect(position, 650, id, Sounds.JAR_DIE, true);
		super.die();
	}
}
