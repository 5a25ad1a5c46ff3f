/*
 * Hands a left-button drag at the stored point to the given Controls; coordinates beyond the short
 * range wrap.
 */
package hom.LAN.events;

import hom.Controls;

import java.awt.Point;

public class CmdMouseDragLeft extends CommandEvent {

    short x, y;

    public CmdMouseDragLeft(Point pos) {
        x = (short) pos.x;
        y = (short) pos.y;
    }

    @Override
    public void apply(Controls pc) {
        pc.mouseDraggedLeft(new Point(x, y));
    }
}
