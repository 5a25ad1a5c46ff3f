package hom;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of every menu and panel: a box in screen coordinates holding buttons whose boxes are
 * relative to it. Subclasses draw their background and then call super.paint for the buttons.
 */
public class GUI {

    public String name;
    public Rectangle box;
    /**
     * Concurrent, as MultiplayerServerMenu removes keys while iterating them.
     */
    public Map<String, Button> buttons = new ConcurrentHashMap<String, Button>();
    public boolean active = true;
    public boolean mouseOnGui = false;

    public GUI(int width, int height, String name) {
        this.name = name;
        box = new Rectangle(0, 0, width, height);
    }

    public boolean isOnGUI(Point p) {
        mouseOnGui = box.contains(p);
        return mouseOnGui;
    }

    /**
     * Returns the button under p, or null. It does not fire the button: the subclasses do that.
     */
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Point rel = new Point(p.x - box.x, p.y - box.y);
        for (Button b : buttons.values()) {
            if (!b.hidden && b.isOnButton(rel)) {
                b.leftClick = leftClick;
                return b;
            }
        }
        return null;
    }

    /**
     * Updates the hover state of every button.
     */
    public Button selectOnGUIbutton(Point p) {
        Point rel = new Point(p.x - box.x, p.y - box.y);
        Button selected = null;
        for (Button b : buttons.values()) {
            if (b.isOnButton(rel) && !b.hidden) {
                selected = b;
            }
        }
        return selected;
    }

    public void uncheckButtons() {
        for (Button b : buttons.values()) {
            b.onCheck = false;
        }
    }

    public void paint(Graphics2D g2) {
        for (Button b : buttons.values()) {
            b.paintButton(g2, box.x, box.y);
        }
    }

    public void mouseWheelMoved(int rot) {
    }

    public void onEnter() {
    }
}
