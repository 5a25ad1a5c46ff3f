/*
 * A rectangular GUI button that paints itself relative to its GUI's origin and tracks hover,
 * checked and active state. Painting draws either an image texture with yellow text below it, or a
 * filled background with centered text. It then overlays the inactive shade, the shortcut label
 * and the hover outline. isOnButton sets the hover flag that paintButton reads later.
 */
package hom;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class Button {

    /**
     * Bounds relative to the owning GUI; paintButton adds guiX and guiY when drawing.
     */
    public Rectangle box;
    /**
     * -1 means no image, in which case bgColor is painted instead.
     */
    public Integer imgID = -1;
    public String shortcut = "";
    public String text = "";
    private String name = "";
    public boolean onSelect = false;
    public boolean active = true;
    public boolean onCheck = false;
    public boolean leftClick = true;
    public boolean hidden = false;
    public int fontID = -1;
    public Color fontColor = Color.WHITE;
    public Color bgColor = Color.LIGHT_GRAY;

    public Button(int posX, int posY, int width, int height, String text) {
        this.text = text;
        box = new Rectangle(posX, posY, width, height);
    }

    public Button(int posX, int posY, int width, int height, Integer imgID, String text, String name) {
        this(posX, posY, width, height, text);
        // Only a value other than -1 replaces the default.
        if (imgID != -1) {
            this.imgID = imgID;
        }
        this.name = name;
    }

    public Button(int posX, int posY, int width, int height, Integer imgID, String text, String name, int fontID, Color fontColor, Color bgColor) {
        this(posX, posY, width, height, text);
        if (imgID != -1) {
            this.imgID = imgID;
        }
        this.fontID = fontID;
        this.fontColor = fontColor;
        this.bgColor = bgColor;
        this.name = name;
    }

    public Button(int posX, int posY, int width, int height, Integer imgID, String text, String name, Color bgColor) {
        this(posX, posY, width, height, imgID, text, name);
        this.bgColor = bgColor;
        this.name = name;
    }

    public Button(int posX, int posY, int width, int height, Integer imgID, String text, String name, Color bgColor, boolean active) {
        this(posX, posY, width, height, imgID, text, name);
        this.bgColor = bgColor;
        this.active = active;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void paintButton(Graphics2D g2, int guiX, int guiY) {
        if (!hidden) {
            // A checked button gets a white frame 2 pixels wider on each side, painted first so
            // the button then covers its middle.
            if (onCheck) {
                g2.setColor(Color.WHITE);
                g2.fillRect(box.x + guiX - 2, box.y + guiY - 2, box.width + 4, box.height + 4);
            }
            if (imgID != -1) {
                g2.drawImage(Textures.getTexture(imgID), box.x + guiX, box.y + guiY, null);

                BufferedImage grText = Textures.getGraphicalTextFromSprite(fontID, text, Color.YELLOW);
                // Centers the text horizontally and places its center 16 pixels below the box
                // bottom, so an image button's label appears under the image.
                g2.drawImage(grText, box.x + (box.width / 2 - (grText.getWidth() / 2)) + guiX, box.y + (box.height + 16 - (grText.getHeight() / 2)) + guiY, null);
            } else {
                g2.setColor(bgColor);
                g2.fillRect(box.x + guiX, box.y + guiY, box.width, box.height);

                BufferedImage grText = Textures.getGraphicalTextFromSprite(fontID, text, fontColor);
                // Centers the text inside the box: for a 100-wide box and 40-wide text, x is box.x
                // + 30.
                g2.drawImage(grText, box.x + (box.width / 2 - (grText.getWidth() / 2)) + guiX, box.y + (box.height / 2 - (grText.getHeight() / 2)) + guiY, null);
            }
            if (!active) {
                g2.setColor(new Color(25, 25, 25, 150));
                g2.fillRect(box.x + guiX, box.y + guiY, box.width, box.height);
            }
            if (!shortcut.isEmpty()) {
                g2.setColor(Color.WHITE);
                g2.drawString(shortcut, box.x + guiX + 4, box.y + guiY + 15);
            }
            // Inactive buttons get no hover outline.
            if (onSelect && active) {
                g2.setColor(Color.RED);
                g2.drawRect(box.x + guiX - 1, box.y + guiY - 1, box.width + 1, box.height + 1);
            }
        }
    }

    /**
     * Compares p against box directly, without the guiX/guiY offset used in painting, so p must be
     * in GUI-relative coordinates. It also sets onSelect as a side effect.
     */
    public boolean isOnButton(Point p) {
        onSelect = box.contains(p);
        return onSelect;
    }

    /**
     * Plays the click sound whatever the leftClick argument is.
     */
    public void onClick(boolean leftClick) {
        Global.SCREEN.addSound(new Sound(Sounds.BUTT_CLICK, 1.0f, 0.0f));
    }
}
