/*
 * Reads Global.SCREEN anew on each event, so keys go to whichever screen is current.
 */
package hom;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Passes key presses and releases to the current Global.SCREEN.controls.
 */
public class ListenerKeys implements KeyListener {

    /**
     * Typed characters are ignored; only presses and releases reach the controls.
     */
    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        Global.SCREEN.controls.keyEventPressed(e);
    }

    @Override
    public void keyReleased(KeyEvent e) {
        Global.SCREEN.controls.keyEventReleased(e);
    }
}
