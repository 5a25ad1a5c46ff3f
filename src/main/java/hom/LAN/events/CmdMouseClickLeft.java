/*
 * Hands a left-button press at the stored point to the given Controls; coordinates beyond the
 * short range wrap.
 */
package hom.LAN.events;

import hom.Controls;

import java.awt.Point;

public class CmdMouseClickLeft extends CommandEvent {

    short x, y;

    public CmdMouseClickLeft(Point pos) {
        x = (short) pos.x;
        y = (short) pos.y;
    }

    @Override
    public void apply(Controls pc) {
        pc.mouseClickLeft(new Point(x, y));
    }
}
