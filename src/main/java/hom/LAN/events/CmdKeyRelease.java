/*
 * Serializable key-release event that passes its key code, narrowed to a short, to
 * Controls.keyReleased.
 */
package hom.LAN.events;

import hom.Controls;

public class CmdKeyRelease extends CommandEvent {

    short asciiKey;

    public CmdKeyRelease(int keyCode) {
        asciiKey = (short) keyCode;
    }

    @Override
    public void apply(Controls pc) {
        pc.keyReleased(asciiKey);
    }
}
