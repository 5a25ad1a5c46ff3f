/*
 * A Flask with the same size, energy, layer and death sound that draws with number 2052 instead of
 * 2050.
 */
package hom.objs.medical;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class FlaskGreen extends Flask{
	public FlaskGreen(Point pos) {
		super(pos);
	}
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(this.position.x, this.position.y, 2052, this.getSkills());
	}
}
