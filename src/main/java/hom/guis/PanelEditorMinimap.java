package hom.guis;

import hom.Block;
import hom.Button;
import hom.GUI;
import hom.Global;
import hom.Ground;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

/**
 * Minimap of all blocks in the top of the editor's right strip. The image is redrawn in place
 * whenever Global.UPDATEMINIMAP is set, so holders of the map reference (the server menu) see the
 * new map. A click centres the editor view on the clicked spot.
 */
public class PanelEditorMinimap extends GUI {

    public BufferedImage map = new BufferedImage(240, 200, BufferedImage.TYPE_INT_ARGB);
    /**
     * When set the panel draws nothing and takes no clicks, but still redraws the image.
     */
    public boolean hideMinimap = false;
    /**
     * Image pixels per world pixel, and the world box the image shows, from the last redraw.
     */
    double scale = 0;
    Rectangle mapBox = new Rectangle(0, 0, 0, 0);

    public PanelEditorMinimap(String menuName) {
        super(250, 210, menuName);
        drawMap();
    }

    /**
     * Draws every block in its minimap colour, scaled so that Ground.bigBox fits the image.
     */
    private void drawMap() {
        Graphics2D g = map.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, map.getWidth(), map.getHeight());
        mapBox = new Rectangle(Global.WORLD.ground.bigBox);
        if (mapBox.width > 0 && mapBox.height > 0) {
            scale = Math.min((double) map.getWidth() / mapBox.width, (double) map.getHeight() / mapBox.height);
            int size = Math.max(1, (int) Math.ceil(Ground.blockSize * scale));
            for (Block b : Global.WORLD.ground.blocksPositionMap.values()) {
                g.setColor(b.getMinimapColor());
                g.fillRect((int) ((b.position.x - Ground.blockSizeHalf - mapBox.x) * scale),
                        (int) ((b.position.y - Ground.blockSizeHalf - mapBox.y) * scale), size, size);
            }
        }
        g.dispose();
    }

    @Override
    public boolean isOnGUI(Point p) {
        if (hideMinimap) {
            mouseOnGui = false;
            return false;
        }
        return super.isOnGUI(p);
    }

    @Override
    public void paint(Graphics2D g2) {
        if (Global.UPDATEMINIMAP) {
            drawMap();
            Global.UPDATEMINIMAP = false;
        }
        if (hideMinimap) {
            return;
        }
        box.x = Global.RESOLUTION_WIDTH - 255;
        box.y = 30;
        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);
        g2.drawImage(map, box.x + 5, box.y + 5, null);

        // The part of the map the editor shows, clipped to the image.
        Shape clip = g2.getClip();
        g2.clipRect(box.x + 5, box.y + 5, map.getWidth(), map.getHeight());
        Rectangle w = Global.SCREEN.window;
        g2.setColor(Color.WHITE);
        g2.drawRect(box.x + 5 + (int) ((w.x - mapBox.x) * scale), box.y + 5 + (int) ((w.y - mapBox.y) * scale),
                (int) (w.width * scale), (int) (w.height * scale));
        g2.setClip(clip);

        // draw buttons
        super.paint(g2);
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        if (scale > 0) {
            Global.SCREEN.editorScreenCentre.x = mapBox.x + (int) ((p.x - box.x - 5) / scale);
            Global.SCREEN.editorScreenCentre.y = mapBox.y + (int) ((p.y - box.y - 5) / scale);
        }
        return super.clickOnGUIbutton(p, leftClick);
    }

}
