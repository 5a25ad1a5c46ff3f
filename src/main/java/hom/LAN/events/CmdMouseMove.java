/*
 * Hands a mouse move to the stored point to the given Controls; coordinates beyond the short range
 * wrap.
 */
package hom.LAN.events;

import hom.Controls;

import java.awt.Point;

public class CmdMouseMove extends CommandEvent {

    short x, y;

    public CmdMouseMove(Point pos) {
        x = (short) pos.x;
        y = (short) pos.y;
    }

    @Override
    public void apply(Controls pc) {
        pc.mouseMoved(new Point(x, y));
    }
}
