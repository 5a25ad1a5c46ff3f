/*
 * A Door variant that starts in mode 0 with 200 energy. It draws sprite 1050 in mode 0 and 1051
 * otherwise, and shows the use hint only once mode is nonzero. The rest of its use logic comes
 * from Door.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class WallBreak extends Door {
	
	public WallBreak(Point pos) {
		super(pos);
		
		width = 80;
		height = 140;
		maxEnergy = 200;
		energy = maxEnergy;
		mode = 0;

		updateBoxes();
	}
	
	@Override
	public DrawObj getDrawEvent() {
		if (mode == 0)
			return new DrawObj(position.x, position.y - 6, 1050, null);
		else
			return new DrawObj(position.x, position.y - 6, 1051, null);
	}
	
	@Override
	public boolean showUseHint() {
		if (mode != 0)
			return true;
		else
			return false;
	}

}
