/*
 * Holds the static planes set, which the "show" buttons toggle, plus a group index and a page
 * offset into Textures.textureGroups. Paint recomputes the box height from the resolution each
 * frame. The page size, 5 columns times the whole 48 px rows below y 85, therefore follows the
 * window, and the arrow buttons, the grid and the click mapping all use it. A click that hits no
 * button is turned back into a thumbnail index through the same layout paint uses.
 */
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Editor texture palette in the right strip, under the minimap. It selects the plane new textures
 * go to (Global.EDIT_PLANE_LEVEL), which planes the editor shows, and the texture: a click on a
 * thumbnail of the current Textures group selects "texture <id>".
 */
public class PanelEditorTextures extends GUI {

    /**
     * Texture levels the editor draws. Bytes, as Texture.level is a byte.
     */
    public static Set<Byte> planes = Collections.newSetFromMap(new ConcurrentHashMap<Byte, Boolean>());

    static {
        // Levels -1, 0 and 1 all start shown.
        planes.add((byte) -1);
        planes.add((byte) 0);
        planes.add((byte) 1);
    }

    /**
     * Each cell is 48 px square; a thumbnail keeps 2 px padding on each side, so it is at most 44
     * px.
     */
    static final int CELL = 48;
    static final int COLS = 5;
    /**
     * The grid starts below the two button rows, which end at 58 + 20 = 78.
     */
    static final int GRID_Y = 85;

    int groupIndex = 0;
    /**
     * Index in the group of the first thumbnail shown.
     */
    int first = 0;

    public PanelEditorTextures(String menuName) {
        // Paint replaces the height 300; until then getPageSize gives (300 - 85) / 48 = 4 rows, 20
        // thumbnails.
        super(250, 300, menuName);

        buttons.put("<", new Button(5, 5, 24, 20, -1, "<", "", -2, Color.BLACK, Color.LIGHT_GRAY) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                changedGroupIndex(false);
            }
        });
        buttons.put(">", new Button(32, 5, 24, 20, -1, ">", "", -2, Color.BLACK, Color.LIGHT_GRAY) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                changedGroupIndex(true);
            }
        });
        buttons.put("^", new Button(194, 5, 24, 20, -1, "^", "", -2, Color.BLACK, Color.LIGHT_GRAY) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                first = Math.max(0, first - getPageSize());
            }
        });
        buttons.put("v", new Button(221, 5, 24, 20, -1, "v", "", -2, Color.BLACK, Color.LIGHT_GRAY) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // The page moves only if the next one starts inside the group, so first stays
                // below the group size.
                if (first + getPageSize() < getGroup().size()) {
                    first += getPageSize();
                }
            }
        });
        for (int i = -1; i <= 1; i++) {
            final byte level = (byte) i;
            // Keys are "edit -1", "edit 0" and "edit 1", the same strings paint rebuilds from an
            // int to look them up.
            buttons.put("edit " + level, new Button(5 + (i + 1) * 82, 32, 76, 20, -1, "edit " + level, "", -2, Color.BLACK, Color.ORANGE) {
                @Override
                public void onClick(boolean leftClick) {
                    super.onClick(leftClick);
                    Global.EDIT_PLANE_LEVEL = level;
                }
            });
            buttons.put("show " + level, new Button(5 + (i + 1) * 82, 58, 76, 20, -1, "show " + level, "", -2, Color.BLACK, Color.LIGHT_GRAY) {
                @Override
                public void onClick(boolean leftClick) {
                    super.onClick(leftClick);
                    // remove returns false when the level was not shown, so a click toggles it.
                    if (!planes.remove(level)) {
                        planes.add(level);
                    }
                }
            });
        }
    }

    /**
     * Steps to the next or previous texture group, stopping at either end.
     */
    public void changedGroupIndex(boolean next) {
        if (next && groupIndex < Textures.textureGroups.size() - 1) {
            groupIndex++;
            first = 0;
        }
        if (!next && groupIndex > 0) {
            groupIndex--;
            first = 0;
        }
    }

    private String getGroupName() {
        if (Textures.textureGroups.isEmpty()) {
            return "";
        }
        // groupIndex picks by position in the key set order.
        return new ArrayList<String>(Textures.textureGroups.keySet()).get(groupIndex);
    }

    private ArrayList<Short> getGroup() {
        if (Textures.textureGroups.isEmpty()) {
            return new ArrayList<Short>();
        }
        return Textures.textureGroups.get(getGroupName());
    }

    private int getPageSize() {
        // Only whole rows count: a box height of 460 gives (460 - 85) / 48 = 7 rows, 35
        // thumbnails.
        return COLS * ((box.height - GRID_Y) / CELL);
    }

    @Override
    public void paint(Graphics2D g2) {
        box.x = Global.RESOLUTION_WIDTH - 255;
        box.y = 250;
        // The box reaches 10 px above the screen bottom, so a taller window shows more rows.
        box.height = Global.RESOLUTION_HEIGHT - box.y - 10;
        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.WHITE);
        g2.drawString(getGroupName(), box.x + 62, box.y + 20);

        for (int i = -1; i <= 1; i++) {
            buttons.get("edit " + i).onCheck = Global.EDIT_PLANE_LEVEL == i;
            buttons.get("show " + i).onCheck = planes.contains((byte) i);
        }

        // Thumbnails are scaled down to fit their cell, keeping their proportions.
        ArrayList<Short> ids = getGroup();
        int pageSize = getPageSize();
        // Index i goes to column (i - first) % 5 and row (i - first) / 5 of the current page.
        for (int i = first; i < ids.size() && i < first + pageSize; i++) {
            int x = box.x + 5 + ((i - first) % COLS) * CELL;
            int y = box.y + GRID_Y + ((i - first) / COLS) * CELL;
            BufferedImage tex = Textures.getTexture(ids.get(i));
            if (tex != null) {
                // Only shrinks: a 64x32 texture gets scale 44/64 = 0.6875 and is drawn 44x22,
                // while smaller ones keep full size.
                double scale = Math.min(1.0, Math.min((double) (CELL - 4) / tex.getWidth(), (double) (CELL - 4) / tex.getHeight()));
                g2.drawImage(tex, x + 2, y + 2, (int) (tex.getWidth() * scale), (int) (tex.getHeight() * scale), null);
            }
            // Matches the string the thumbnail click sets.
            if (Global.SCREEN.controls.command.equals("texture " + ids.get(i))) {
                g2.setColor(Color.RED);
                g2.drawRect(x, y, CELL - 1, CELL - 1);
            }
        }

        // draw buttons
        super.paint(g2);
    }

    /**
     * Buttons fire as usual; a click on a thumbnail selects its texture.
     */
    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null) {
            if (gb.active)
                gb.onClick(leftClick);
        } else {
            // No button was hit, so the point is mapped back through paint's grid; x < COLS * CELL
            // rejects clicks right of the fifth column.
            int x = p.x - box.x - 5;
            int y = p.y - box.y - GRID_Y;
            if (x >= 0 && y >= 0 && x < COLS * CELL) {
                // E.g. x 100 and y 60 give column 2, row 1, so i = first + 7; the checks below
                // reject cells past the group or below the page.
                int i = first + (y / CELL) * COLS + x / CELL;
                ArrayList<Short> ids = getGroup();
                if (i < ids.size() && i < first + getPageSize()) {
                    Global.SCREEN.controls.command = "texture " + ids.get(i);
                }
            }
        }
        // A thumbnail click returns null, as no button was hit.
        return gb;
    }

}
