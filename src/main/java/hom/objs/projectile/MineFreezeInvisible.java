package hom.objs.projectile;

import java.awt.Point;

/**
 * A MineFreeze that starts with the invisible skill, as MineInvisible does for Mine.
 */
public class MineFreezeInvisible extends MineFreeze{
	public MineFreezeInvisible(Point pos){
		super(pos);
		applyScript("skill invisible 1000000 1000000");
	}
}
