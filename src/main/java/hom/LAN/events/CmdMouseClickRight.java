/*
 * Hands a right-button press at the stored point to the given Controls; coordinates beyond the
 * short range wrap.
 */
package hom.LAN.events;

import hom.Controls;

import java.awt.Point;

public class CmdMouseClickRight extends CommandEvent {

    short x, y;

    public CmdMouseClickRight(Point pos) {
        x = (short) pos.x;
        y = (short) pos.y;
    }

    @Override
    public void apply(Controls pc) {
        pc.mouseClickRight(new Point(x, y));
    }
}
