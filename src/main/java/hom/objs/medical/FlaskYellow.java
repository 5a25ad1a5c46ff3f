/*
 * Inherits all Flask behaviour and only sends texture 2051, drawn at the position without offset.
 */
package hom.objs.medical;

import hom.LAN.events.DrawObj;

import java.awt.Point;

public class FlaskYellow extends Flask{
	public FlaskYellow(Point pos) {
		super(pos);
	}
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(this.position.x, this.position.y, 2051, this.getSkills());
	}
}
