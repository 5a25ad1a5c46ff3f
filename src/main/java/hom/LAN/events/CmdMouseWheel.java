/*
 * Passes the stored wheel rotation unchanged to mouseWheelMoved of the Controls given to apply.
 */
package hom.LAN.events;

import hom.Controls;

public class CmdMouseWheel extends CommandEvent {

    int rot;

    public CmdMouseWheel(int rot) {
        this.rot = rot;
    }

    @Override
    public void apply(Controls pc) {
        pc.mouseWheelMoved(rot);
    }
}
