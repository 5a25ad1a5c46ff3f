/*
 * Draws a row of skill icons along the bottom of the screen, one for each skill whose ID has an
 * entry in a static table, with an optional red progress bar under it. drawIcons decodes each
 * packed skill value, looks up its Icon and lets that Icon draw itself in the next free slot. The
 * Icon calls back into drawProgressBar, which paints with the two shared translucent colours.
 */
package hom.drawing;

import hom.Global;
import hom.Textures;
import hom.skills.Skill;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

public class SkillIcons {

    private static class Icon {

        final int texture;
        final boolean drawProgress;

        private Icon(int texture, boolean drawProgress) {
            this.texture = texture;
            this.drawProgress = drawProgress;
        }

        /**
         * Slot x is index*68+30, so slot 2 lands at x=166, and the bar starts 56 px below the
         * icon's top.
         */
        private void draw(Graphics2D g2, int top, int index, int val) {
            BufferedImage icon = Textures.getTexture(texture);
            g2.drawImage(icon, index * 68 + 30, top, null);
            if (drawProgress) {
                SkillIcons.drawProgressBar(g2, index * 68 + 30, top + 56, val, 64, 8);
            }
        }
    }
    /**
     * A skill whose ID has no entry here gets no icon at all.
     */
    private static final Map<Integer, Icon> icons = new HashMap<>();
    private static final Color BG;
    private static final Color BAR;

    static {
        // skill id -> icon texture
        icons.put(0, new Icon(-103, true));
        icons.put(1, new Icon(-100, true));
        icons.put(3, new Icon(-101, true));
        icons.put(4, new Icon(-102, true));
        icons.put(5, new Icon(-104, true));
        icons.put(11, new Icon(-105, true));
        icons.put(13, new Icon(-106, true));
        icons.put(14, new Icon(-107, true));
        icons.put(15, new Icon(-108, true));
        icons.put(16, new Icon(-109, true));
        icons.put(17, new Icon(-110, true));
        icons.put(18, new Icon(-111, true));
        icons.put(60, new Icon(-112, true));
        // IDs 61, 62 and 63 draw the icon alone, without a progress bar.
        icons.put(61, new Icon(-113, false));
        icons.put(62, new Icon(-114, false));
        icons.put(63, new Icon(-115, false));

        BG = new Color(255, 255, 102, 150);
        BAR = new Color(255, 0, 0, 150);
    }

    public void drawIcons(Graphics2D g2, short[] skills) {
        int index = 0;
        // The row sits 140 px above the bottom edge of the screen.
        int top = Global.RESOLUTION_HEIGHT - 140;
        for (short skill : skills) {
            int id = Skill.getSkillID(skill);
            Icon icon = icons.get(id);
            if (icon != null) {
                // The low byte of the packed value is the progress, 0 to 255. The index advances
                // only when an icon is drawn, so unknown skills leave no gap in the row.
                icon.draw(g2, top, index, skill & 0xFF);
                index++;
            }
        }
    }

    private static void drawProgressBar(Graphics2D g2, int posX, int posY, int val, int width, int height) {
        g2.setColor(BG);
        // The background is 1 px larger on each side (width+3, height+2), and both rectangles
        // start height/2 below posY.
        g2.fillRect(posX - 1, posY + (height / 2) - 1, width + 3, height + 2);
        g2.setColor(BAR);
        // The filled width scales linearly: val 128 gives 64*128/255 = 32 px, and val 255 fills
        // the full 64 px.
        g2.fillRect(posX, posY + (height / 2), (width * val) / 255, height);
    }
}
