package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

/**
 * One-line text input. The text is typed into Global.CMD_LINE while the menu is open; "ok" or
 * Enter writes it into output in place and closes the menu.
 */
public class InputMenu extends GUI {

    Color titleCol;
    Color textCol;
    String title;
    int maxLength;
    int blink = 0;
    boolean noEmpty;
    StringBuilder output;

    public InputMenu(final String menuName, String title, String defaultText, int maxLength, Color titleCol, Color textCol, boolean noEmpty, StringBuilder output) {
        super(100, 100, menuName);
        // Sized as MessageInputMenu with one row.
        box.height = 132;
        box.width = Math.max(maxLength, title.length()) * 12 + 40;
        this.title = title;
        this.maxLength = maxLength;
        this.titleCol = titleCol;
        this.textCol = textCol;
        this.noEmpty = noEmpty;
        this.output = output;
        Global.CMD_MODE = true;
        Global.CMD_LINE = defaultText;

        buttons.put("OK", new Button(box.width / 2 - 25, box.height - 50, 50, 30, -1, "ok", "OK", -1, new Color(20, 20, 20, 150), new Color(120, 120, 120, 150)) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                InputMenu.this.submit();
            }
        });
    }

    /**
     * An empty line is refused when noEmpty is set. The output is written before the menu is
     * removed, as its owners read it once "InputMenu" is gone.
     */
    private void submit() {
        if (!noEmpty || !Global.CMD_LINE.isEmpty()) {
            output.setLength(0);
            output.append(Global.CMD_LINE);
            Global.CMD_MODE = false;
            Global.SCREEN.GUIs.remove(name);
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
        box.x = Global.RESOLUTION_WIDTH / 2 - box.width / 2;
        box.y = Global.RESOLUTION_HEIGHT / 2 - box.height / 2;

        g2.setColor(new Color(20, 20, 20, 150));
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(new Color(120, 120, 120, 150));
        g2.drawRect(box.x, box.y, box.width, box.height);

        BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, title, titleCol);
        g2.drawImage(grText, box.x + (box.width / 2 - grText.getWidth() / 2), box.y + 20, null);

        if (Global.CMD_LINE.length() > maxLength) {
            Global.CMD_LINE = Global.CMD_LINE.substring(0, maxLength);
        }

        g2.setColor(new Color(120, 120, 120, 150));
        g2.fillRect(box.x + 20, box.y + 50, box.width - 50, 26);
        // The cursor blinks every 10 frames. Empty text without the cursor gives no image.
        blink++;
        String text = (blink / 10) % 2 == 0 ? Global.CMD_LINE + "_" : Global.CMD_LINE;
        BufferedImage img = Textures.getGraphicalTextFromSprite(-1, text, textCol);
        if (img != null) {
            g2.drawImage(img, box.x + 20, box.y + 54, null);
        }

        super.paint(g2);
    }

    @Override
    public void onEnter() {
        buttons.get("OK").onClick(true);
    }
}
