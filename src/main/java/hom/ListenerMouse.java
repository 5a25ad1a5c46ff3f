package hom;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.SwingUtilities;

/**
 * Registered on the frame, it passes mouse events to the current Global.SCREEN.controls with the
 * point moved into the coordinates of the game panel, so the frame's border and title bar do not
 * shift it.
 */
public class ListenerMouse extends MouseAdapter {

    private final PanelCore core;

    public ListenerMouse(PanelCore core) {
        this.core = core;
    }

    private Point toCore(MouseEvent e) {
        return SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), core);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            Global.SCREEN.controls.mouseClickLeft(toCore(e));
        } else if (SwingUtilities.isRightMouseButton(e)) {
            Global.SCREEN.controls.mouseClickRight(toCore(e));
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            Global.SCREEN.controls.mouseReleasedLeft(toCore(e));
        } else if (SwingUtilities.isRightMouseButton(e)) {
            Global.SCREEN.controls.mouseReleasedRight(toCore(e));
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            Global.SCREEN.controls.mouseDraggedLeft(toCore(e));
        } else if (SwingUtilities.isRightMouseButton(e)) {
            Global.SCREEN.controls.mouseDraggedRight(toCore(e));
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        Global.SCREEN.controls.mouseMoved(toCore(e));
    }

    /**
     * Forward gives -1 and backward 1.
     */
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        Global.SCREEN.controls.mouseWheelMoved(e.getWheelRotation());
    }
}
