package hom.objs.projectile;

import java.awt.Point;

/**
 * A Mine that starts with the invisible skill, so it is drawn almost transparent and humans do
 * not see it as a trap.
 */
public class MineInvisible extends Mine{
	public MineInvisible(Point pos){
		super(pos);
		// Lasts as long as the mine's respawn time, so it stays hidden for the whole map.
		applyScript("skill invisible 1000000 1000000");
	}
}
