/*
 * A world grid cell that holds objects, texture IDs and light sources, and links to the eight
 * cells around it. Neighbor slots 0 to 7 sit at offsets, in blockSize steps, (-1,0), (-1,+1),
 * (0,+1), (+1,+1), (+1,0), (+1,-1), (0,-1), (-1,-1). setBlockNeighbors fills these slots from a
 * Ground and writes the reverse link into each neighbor. blockValue caches draw type and light and
 * is recomputed when light sources change. The paint methods treat position as the cell's center.
 */
package hom;

import hom.LAN.events.DrawBlock;
import hom.objs.lights.Light;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Block implements Serializable{

    /**
     * Center of the cell in world pixels; the paint methods draw from position minus half of
     * blockSize.
     */
    public final Point position;
    public int codedPosition = -1;
    /**
     * Always holds eight slots, indexed as in getNeighborIndex; a slot stays null while no block
     * exists there.
     */
    private final List<Block> neighbors = new ArrayList<Block>();
    /**
     * Backed by a ConcurrentHashMap, so objects can be added or removed while another thread
     * iterates without a ConcurrentModificationException.
     */
    public final Set<Obj> objects = Collections.newSetFromMap(new ConcurrentHashMap<Obj, Boolean>());
    public final HashSet<Short> textures = new HashSet<Short>();
    /**
     * Draw type sits in the high byte and summed light (0 to 255) in the low byte; it is refreshed
     * only in the constructor, addLight and removeLight.
     */
    private short blockValue = 0;
    public final HashSet<Light> sources = new HashSet<Light>();

    public Block(Point p) {
        this.position = new Point(p.x, p.y);
        codedPosition = Ground.getKeyFromPos(p.x, p.y);
        // Pre-fills the eight slots with null so setBlockNeighbors can set them by index and loop
        // exactly eight times.
        for (int i = 0; i < 8; i++) {
            neighbors.add(null);
        }
        // Example: draw type 0 and light 200 give (0 << 8) | 200 = 200. The & 0xFF after the byte
        // cast keeps light values 128 to 255 from turning negative.
        blockValue = (short) (((getDrawType() & 0xFF) << 8) | ((byte) getLight() & 0x0FF));
    }

    /**
     * Returns the slot that p occupies relative to this block, or -1 if p is not exactly one
     * blockSize step away in x, y or both. The position tests exclude one another, so at most one
     * of them matches.
     */
    public int getNeighborIndex(Point p) {
        int index = -1;
        if (position.x - Ground.blockSize == p.x && position.y == p.y) {
            index = 0;
        }
        if (position.x - Ground.blockSize == p.x && position.y + Ground.blockSize == p.y) {
            index = 1;
        }
        if (position.x == p.x && position.y + Ground.blockSize == p.y) {
            index = 2;
        }
        if (position.x + Ground.blockSize == p.x && position.y + Ground.blockSize == p.y) {
            index = 3;
        }
        if (position.x + Ground.blockSize == p.x && position.y == p.y) {
            index = 4;
        }
        if (position.x + Ground.blockSize == p.x && position.y - Ground.blockSize == p.y) {
            index = 5;
        }
        if (position.x == p.x && position.y - Ground.blockSize == p.y) {
            index = 6;
        }
        if (position.x - Ground.blockSize == p.x && position.y - Ground.blockSize == p.y) {
            index = 7;
        }
        return index;
    }

    /**
     * Inverse of getNeighborIndex: for index 0 to 7 it returns that neighbor's center, and for any
     * other index null.
     */
    public Point getNeighborPosition(int index) {
        Point p = null;
        if (index == 0) {
            p = new Point(position.x - Ground.blockSize, position.y);
        }
        if (index == 1) {
            p = new Point(position.x - Ground.blockSize, position.y + Ground.blockSize);
        }
        if (index == 2) {
            p = new Point(position.x, position.y + Ground.blockSize);
        }
        if (index == 3) {
            p = new Point(position.x + Ground.blockSize, position.y + Ground.blockSize);
        }
        if (index == 4) {
            p = new Point(position.x + Ground.blockSize, position.y);
        }
        if (index == 5) {
            p = new Point(position.x + Ground.blockSize, position.y - Ground.blockSize);
        }
        if (index == 6) {
            p = new Point(position.x, position.y - Ground.blockSize);
        }
        if (index == 7) {
            p = new Point(position.x - Ground.blockSize, position.y - Ground.blockSize);
        }
        return p;
    }

    /**
     * Same positions in the same slot order as getNeighborPosition, for a point that has no Block
     * yet.
     */
    public static ArrayList<Point> getNeighborPositions(Point pos) {
        ArrayList<Point> positions = new ArrayList<Point>();
        positions.add(new Point(pos.x - Ground.blockSize, pos.y));
        positions.add(new Point(pos.x - Ground.blockSize, pos.y + Ground.blockSize));
        positions.add(new Point(pos.x, pos.y + Ground.blockSize));
        positions.add(new Point(pos.x + Ground.blockSize, pos.y + Ground.blockSize));
        positions.add(new Point(pos.x + Ground.blockSize, pos.y));
        positions.add(new Point(pos.x + Ground.blockSize, pos.y - Ground.blockSize));
        positions.add(new Point(pos.x, pos.y - Ground.blockSize));
        positions.add(new Point(pos.x - Ground.blockSize, pos.y - Ground.blockSize));
        return positions;
    }

    public void addLight(Light l) {
        sources.add(l);
        blockValue = (short) (((getDrawType() & 0xFF) << 8) | ((byte) getLight() & 0x0FF));
    }

    public void removeLight(Light l) {
        if (sources.contains(l)) {
            sources.remove(l);
        }
        blockValue = (short) (((getDrawType() & 0xFF) << 8) | ((byte) getLight() & 0x0FF));
    }

    /**
     * Sums each source's contribution and returns 255 as soon as the total passes it, so the low
     * byte of blockValue always fits. Example: sources giving 200 and 100 return 255 after the
     * second.
     */
    public int getLight() {
        int sumLight = 0;
        for (Light l : sources) {
            int partialLight = l.getLightFromBlock(this);
            sumLight += partialLight;
            if (sumLight > 255) {
                return 255;
            }
        }
        return sumLight;
    }

    public DrawBlock getDrawEvent() {
        return new DrawBlock(position.x, position.y, -1, textures, getLight());
    }

    public void paintAddons(Graphics2D g2, int shiftX, int shiftY) {        
        if (Global.EDIT_SHOW_TEXNUMS) {
            g2.setColor(Color.RED);
            // Labels sit at the cell's top-left corner, shifted 20 and 10 pixels down so the two
            // counts don't overlap.
            g2.drawString("" + textures.size(), position.x - Ground.blockSize / 2 - shiftX, position.y - Ground.blockSize / 2 - shiftY + 20);
        } 
        if (Global.EDIT_SHOW_OBJNUMS) {
            g2.setColor(Color.BLUE);
            g2.drawString("" + objects.size(), position.x - Ground.blockSize / 2 - shiftX, position.y - Ground.blockSize / 2 - shiftY + 10);
        }
    }

    /**
     * Draws the debug counters and a gray outline, then fills the same square into gMask using
     * whatever color gMask already holds.
     */
    public void paint(Graphics2D g2, Graphics2D gMask, int shiftX, int shiftY) {        
        paintAddons(g2, shiftX, shiftY);        
        g2.setColor(Color.GRAY);
        g2.drawRect(position.x - Ground.blockSize / 2 - shiftX, position.y - Ground.blockSize / 2 - shiftY, Ground.blockSize, Ground.blockSize);
        gMask.fillRect(position.x - Ground.blockSize / 2 - shiftX, position.y - Ground.blockSize / 2 - shiftY, Ground.blockSize, Ground.blockSize);
    }

    public void paintObjContent(Graphics2D g2, int count, int shiftX, int shiftY) {
        g2.setColor(new Color(255, 0, 0, 255));
        // Red count label drawn above a translucent red square (alpha 100) that covers the cell.
        g2.drawString("# " + count, position.x - Ground.blockSize / 2 - shiftX, position.y - Ground.blockSize / 2 - shiftY);
        g2.setColor(new Color(255, 0, 0, 100));
        g2.fillRect(position.x - Ground.blockSize / 2 - shiftX, position.y - Ground.blockSize / 2 - shiftY, Ground.blockSize, Ground.blockSize);
    }
    
    public boolean isSolid() {
        return false;
    }
    
    public boolean containSolidObj() {
        for(Obj o : objects) {
            if(o.isSolid()) {
                return true;
            }
        }
        return false;
    }
    
    public boolean containSemisolidObj() {
        for(Obj o : objects) {
            if(o.isSemisolid()) {
                return true;
            }
        }
        return false;
    }
    
    public boolean isAlight() {
        return true;
    }
    
    /**
     * Texture IDs come out in HashSet iteration order, which can differ from the order they were
     * added.
     */
    public String getParams() {
        String s = "";
        for(Short tid : textures) {
            s += tid+";";
        }
        return s;
    }
    
    public boolean isHidden() {
        return false;
    }
    
    public String getName() {
        return getClass().getSimpleName();
    }
    
    public Color getMinimapColor() {
        return Color.RED;
    }
    
    public void setCorridorSize() {
        
    }

    public int getObjsSize() {
        return objects.size();
    }

    public Set<Obj> getObjs() {
        return objects;
    }

    public void removeObj(Obj o) {
        objects.remove(o);
    }

    public void addObj(Obj o) {
        objects.add(o);
    }

    public boolean containObj(Obj o) {
        return objects.contains(o);
    }
    
    /**
     * Returns 2 if any existing neighbor reports isSolid, otherwise 1.
     */
    public int getCorridorSize() {
        for (Block b : neighbors) {
            if (b != null) {
                if (b.isSolid()) {//if is neighbor solid
                    return 2;
                }
            }
        }
        return 1;
    }
    
    public boolean containLivingObj() {
        return false;
    }
    
    /**
     * Produces "=" + name + "_" + x + "_" + y + "*" followed by each texture ID and ";", for
     * example "=Solid_32_64*5;9;".
     */
    public String getSaveLine() {
        return "=" + getName() + "_" + position.x + "_" + position.y+"*"+getParams();
    }
    
    public List<Block> getNeighbors() {
        return neighbors;
    }
    
    /**
     * May return null, since empty neighbor slots are kept as null.
     */
    public Block getRandomNeighborBlock() {
        return neighbors.get(Trigonometry.randInt(0, neighbors.size() - 1));
    }

    public Block getNeighborBlockByAngle(int angle) {
        // Maps degrees to a slot by integer division by 45. Examples: 0 gives 450/45=10 and 10 mod
        // 8 = 2; 90 gives slot 0; 180 gives 6; 270 gives 4. Angles from 0 to 359 give slots 0 to
        // 7.
        int nbor = ((360 - angle + 90) / 45) % 8;
        return neighbors.get(nbor);
    }

    public boolean isNeighborBlockInSet(HashSet<Block> accessible) {
        for (Block n : neighbors) {
            if (n != null) {
                if (accessible.contains(n)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first neighbor in slot order that holds no objects, or null if there is none.
     */
    public Block getFreeNeighborBlock() {
        for (Block n : neighbors) {
            if (n != null) {
                if (n.objects.isEmpty()) {
                    return n;
                }
            }
        }
        return null;
    }

    public boolean isBlockBetweenNeighbors(Block sb) {
        for (Block b : neighbors) {
            if (b != null && b.equals(sb)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills only empty slots, and for each neighbor found also sets this block into that
     * neighbor's matching slot. Calling it once per new block therefore links it from older blocks
     * too. Slots that are already set are left unchanged.
     */
    public void setBlockNeighbors(Ground ground) {
        for (int i = 0; i < neighbors.size(); i++) {
            Point p = getNeighborPosition(i);
            Block n = ground.getBlockByPos(p);
            if (n != null) {
                if (neighbors.get(i) == null) {
                    neighbors.set(i, n);
                    // The neighbor looks up where this block sits from its own side, which is the
                    // opposite slot: slot 0 here maps to slot 4 there.
                    int index = n.getNeighborIndex(position);
                    if (index > -1) {
                        n.neighbors.set(index, this);
                    } else {
                        System.out.println("Error - bad neighbors positon");
                    }
                }
            }
        }
    }

    public void removeTexture(Short texID) {
        textures.remove(texID);
    }
    
    public void addTexture(Short texID) {
        textures.add(texID);
    }
            
    
    public int getTexturesSize() {
        return textures.size();
    }
    
    public Set<Short> getTextures() {
        return textures;
    }
    
    /**
     * Returns the largest texture ID whose texture has the given level, or -1 if none does; IDs
     * unknown to Global.WORLD are skipped. Because lastTexID only grows, the HashSet's iteration
     * order does not change the result.
     */
    public Short getLastTexture(int level) {
        Short lastTexID = -1;
        for(Short texID : getTextures()) {
            if(texID > lastTexID) {
                Texture t = Global.WORLD.getTextureByID(texID);
                if(t!=null) {
                    if(t.level==level) {
                        lastTexID = texID;
                    }      
                }                
            }
        }
        return lastTexID;
    }

    public byte getDrawType() {
        return 0;
    }
    
    public short getBlockValue() {
        return blockValue;
    }
    
    public boolean isDestructable() {
        return false;
    }
    
    public void destroy() {
        
    }
}
