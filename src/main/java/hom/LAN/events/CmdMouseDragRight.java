/*
 * Hands a right-button drag at the stored point to the given Controls; coordinates beyond the
 * short range wrap.
 */
package hom.LAN.events;

import hom.Controls;

import java.awt.Point;

public class CmdMouseDragRight extends CommandEvent {

    short x, y;

    public CmdMouseDragRight(Point pos) {
        x = (short) pos.x;
        y = (short) pos.y;
    }

    @Override
    public void apply(Controls pc) {
        pc.mouseDraggedRight(new Point(x, y));
    }
}
