/*
 * Hands a right-button release at the stored point to the given Controls; coordinates beyond the
 * short range wrap.
 */
package hom.LAN.events;

import hom.Controls;

import java.awt.Point;

public class CmdMouseReleaseRight extends CommandEvent {

    short x, y;

    public CmdMouseReleaseRight(Point pos) {
        x = (short) pos.x;
        y = (short) pos.y;
    }

    @Override
    public void apply(Controls pc) {
        pc.mouseReleasedRight(new Point(x, y));
    }
}
