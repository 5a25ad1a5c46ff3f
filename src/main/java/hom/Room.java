package hom;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * A stored piece of map (a .rom file in map format with absolute world coordinates) that the
 * editor can preview under the mouse and stamp into the map. Its own top-left block is what lands
 * on the snapped mouse position.
 */
public class Room {

    ArrayList<Block> blocks = new ArrayList<Block>();
    /**
     * Built only as templates: placing creates fresh objects with new ids.
     */
    ArrayList<Obj> objs = new ArrayList<Obj>();
    /**
     * The saved script of each object in objs, or null where the line had none.
     */
    ArrayList<String> scripts = new ArrayList<String>();
    ArrayList<Texture> textures = new ArrayList<Texture>();
    /**
     * Bounding box of the block edges in the room's own coordinates.
     */
    Rectangle box = null;

    public Room(String path) {
        for (String line : FileSystem.loadLinesFromTextFile(path)) {
            if (line.isEmpty()) {
                continue;
            }
            char ch = line.charAt(0);
            String[] mainVals = line.substring(1).split("\\*");
            // Block "=Class_x_y*tex;..." The texture ids are dropped, as the textures get new ids
            // when placed.
            if (ch == '=') {
                String[] values = mainVals[0].split("_");
                Block b = Blocks.getBlock(values[0], new Point(Integer.parseInt(values[1]), Integer.parseInt(values[2])));
                if (b != null) {
                    blocks.add(b);
                    Rectangle r = new Rectangle(b.position.x - Ground.blockSizeHalf, b.position.y - Ground.blockSizeHalf, Ground.blockSize, Ground.blockSize);
                    if (box == null) {
                        box = r;
                    } else {
                        box.add(r);
                    }
                }
            }
            // Object "+Class_x_y_id_originID*script"; as in World.loadMapLine, an empty script keeps
            // the class default.
            if (ch == '+') {
                String[] values = mainVals[0].split("_");
                Obj o = Objs.getObj(values[0], new Point(Integer.parseInt(values[1]), Integer.parseInt(values[2])));
                if (o != null) {
                    objs.add(o);
                    scripts.add(mainVals.length > 1 ? mainVals[1] : null);
                }
            }
            // Texture "@x_y_img_level_id".
            if (ch == '@') {
                String[] values = mainVals[0].split("_");
                textures.add(new Texture(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]),
                        Integer.parseInt(values[3]), Integer.parseInt(values[4])));
            }
        }
        if (box == null) {
            box = new Rectangle(0, 0, 0, 0);
        }
    }

    /**
     * The shift that moves the room's top-left block centre onto the block under the mouse.
     */
    private Point getShift(Point mouseScreenPos) {
        Point p = Ground.positionToBlockCentre(new Point(mouseScreenPos.x + Global.SCREEN.window.x, mouseScreenPos.y + Global.SCREEN.window.y));
        return new Point(p.x - (box.x + Ground.blockSizeHalf), p.y - (box.y + Ground.blockSizeHalf));
    }

    /**
     * Draws the blocks in their minimap colours, the textures and the object boxes where the room
     * would be placed.
     */
    public void paint(Graphics2D g2, Point mouseScreenPos) {
        Point shift = getShift(mouseScreenPos);
        int sx = shift.x - Global.SCREEN.window.x;
        int sy = shift.y - Global.SCREEN.window.y;
        for (Block b : blocks) {
            Color c = b.getMinimapColor();
            g2.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 120));
            g2.fillRect(b.position.x - Ground.blockSizeHalf + sx, b.position.y - Ground.blockSizeHalf + sy, Ground.blockSize, Ground.blockSize);
        }
        for (Texture t : textures) {
            t.paintTexture(g2, -sx, -sy);
        }
        g2.setColor(Color.BLUE);
        for (Obj o : objs) {
            g2.drawRect(o.position.x - o.width / 2 + sx, o.position.y - o.height / 2 + sy, o.width, o.height);
            g2.drawString(o.getName(), o.position.x - o.width / 2 + sx, o.position.y - o.height / 2 + sy + 15);
        }
        g2.setColor(Color.WHITE);
        g2.drawRect(box.x + sx, box.y + sy, box.width, box.height);
    }

    public void putRoomToMapEditor(Point mouseScreenPos) {
        Point shift = getShift(mouseScreenPos);
        putRoom(shift.x, shift.y);
    }

    /**
     * Adds blocks, then objects and textures, all moved by (dx, dy) and with new ids. Block lists
     * of textures are rebuilt afterwards, because the new blocks replace any old ones in place.
     */
    void putRoom(int dx, int dy) {
        for (Block b : blocks) {
            Global.WORLD.ground.addNewBlock(new Point(b.position.x + dx, b.position.y + dy), b.getName());
        }
        for (int i = 0; i < objs.size(); i++) {
            Obj tmp = objs.get(i);
            Obj o = Objs.getObj(tmp.getName(), new Point(tmp.position.x + dx, tmp.position.y + dy));
            if (scripts.get(i) != null) {
                o.script = scripts.get(i);
            }
            Global.WORLD.addObject(o);
        }
        for (Texture tmp : textures) {
            Global.WORLD.addTexture(new Texture(tmp.posX + dx, tmp.posY + dy, tmp.imageIndex, tmp.level, Global.WORLD.texIndex.getAndIncrement()));
        }
        Global.WORLD.updateTexturesInMap();
    }
}
