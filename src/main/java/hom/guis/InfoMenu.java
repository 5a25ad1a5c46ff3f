package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Centred note. The one-line form closes itself after a number of frames; the lines form waits
 * for its "ok" button, which subclasses also test to act on.
 */
public class InfoMenu extends GUI {

    ArrayList<String> textLines;
    /**
     * The game is paused while the note is shown and resumes when it closes.
     */
    boolean pause;
    /**
     * Paints left before the note closes itself; -1 while it waits for "ok".
     */
    int framesLeft = -1;

    public InfoMenu(String menuName, String text, boolean pause, int frames) {
        this(menuName, new ArrayList<String>(Collections.singletonList(text)), pause);
        // This form has no button, so the box loses the button row.
        buttons.clear();
        box.height -= 40;
        framesLeft = frames;
    }

    public InfoMenu(String menuName, ArrayList<String> textLines, boolean pause) {
        super(100, 100, menuName);
        this.textLines = textLines;
        this.pause = pause;
        if (pause) {
            Global.PAUSE = true;
        }
        // Sized like DialogMenu: 12 px per character of the longest line plus a 40 px margin.
        int maxLen = 0;
        for (String line : textLines) {
            maxLen = Math.max(maxLen, line.length());
        }
        box.width = maxLen * 12 + 40;
        box.height = textLines.size() * 20 + 90;

        buttons.put("OK", new Button(box.width / 2 - 25, box.height - 50, 50, 30, -1, "ok", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                close();
            }
        });
    }

    void close() {
        Global.SCREEN.GUIs.remove(name);
        if (pause) {
            Global.PAUSE = false;
        }
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null && gb.active) {
            gb.onClick(leftClick);
        }
        return gb;
    }

    @Override
    public void paint(Graphics2D g2) {
        // The last frame is still painted after the note removes itself.
        if (framesLeft > 0 && --framesLeft == 0) {
            close();
        }
        box.x = (Global.RESOLUTION_WIDTH / 2) - (box.width / 2);
        box.y = (Global.RESOLUTION_HEIGHT / 2) - (box.height / 2);

        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);

        int y = box.y + 20;
        for (String line : textLines) {
            BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, line, Color.YELLOW);
            g2.drawImage(grText, box.x + ((box.width / 2) - (grText.getWidth() / 2)), y, null);
            y += 20;
        }

        super.paint(g2);
    }
}
