package hom;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A button holding a value from 0 to 100. A left click raises it by one step of 100 / steps, a
 * right click lowers it; the part of the body beyond the value is dimmed.
 */
public class ButtonSlider extends Button {

    public int valuePerc;
    int steps;

    public ButtonSlider(int posX, int posY, int width, int height, Integer imgID, String text, String name, Color bgColor, int steps, int value) {
        super(posX, posY, width, height, imgID, text, name, bgColor);
        this.steps = steps;
        this.valuePerc = value;
    }

    /**
     * Only moves the value. It plays no click: the subclasses apply the value first and then play
     * the click at the new volume.
     */
    @Override
    public void onClick(boolean leftClick) {
        int step = 100 / steps;
        valuePerc = Math.max(0, Math.min(100, valuePerc + (leftClick ? step : -step)));
    }

    @Override
    public void paintButton(Graphics2D g2, int guiX, int guiY) {
        super.paintButton(g2, guiX, guiY);
        if (!hidden) {
            int fill = box.width * valuePerc / 100;
            g2.setColor(new Color(25, 25, 25, 150));
            g2.fillRect(box.x + guiX + fill, box.y + guiY, box.width - fill, box.height);
        }
    }
}
