package hom.objs.furniture;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Sounds;

import java.awt.Point;

/**
 * A destructible 50-energy plant drawn with sprite 651. Its draw layer is set per instance through
 * setLayer and defaults to 0. On death it plays the same jar break sound as the cactus, then runs
 * the normal death handling.
 */
public class Plant extends Obj {
	/**
	 * Starts at 0 until setLayer is called; getLayer returns the stored value.
	 */
	int layer = 0;

	public Plant(Point pos) {
		super(pos);

		width = 28;
		height = 100;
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
		return new DrawObj(position.x, position.y,
				651, getSkills());
	}

	@Override
	public void die() {
		Player.setSoundEffect(position, 650, id, Sounds.JAR_DIE, true);
		super.die();
	}
}
