/*
 * A decorative 68 by 38 machine that keeps Machine's energy and decay values and draws sprite 4030
 * four pixels up.
 */
package hom.objs.machines;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class ComputerBlack extends Machine {
	public ComputerBlack(Point p) {
		super(p);

		width = 68;
		height = 38;
		
		updateBoxes();
	}
	
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x,position.y - 4, 4030, getSkills());
	}

}
