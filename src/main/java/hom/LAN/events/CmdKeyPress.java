/*
 * Serializable key-press event that passes its key code, narrowed to a short, to
 * Controls.keyPressed.
 */
package hom.LAN.events;

import hom.Controls;

public class CmdKeyPress extends CommandEvent {

    short asciiKey;

    public CmdKeyPress(int keyCode) {
        asciiKey = (short) keyCode;
    }

    @Override
    public void apply(Controls pc) {
        pc.keyPressed(asciiKey);
    }
}
