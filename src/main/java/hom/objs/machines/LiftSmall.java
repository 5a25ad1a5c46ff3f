package hom.objs.machines;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class LiftSmall extends Lift {
	public LiftSmall(Point p) {
		super(p);

		// Narrower than Lift; use, run and mode handling are inherited from Lift.
		width = 78;

		updateBoxes();
	}
	
	@Override
	public DrawObj getDrawEvent() {
		if(mode == 0)
			return new DrawObj(position.x,position.y - 5, 4020, getSkills());
		else
			return new DrawObj(position.x,position.y - 5, 4021, getSkills());
	}

}
