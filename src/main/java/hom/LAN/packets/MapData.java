/*
 * Bundles map blocks and textures for one player id into a serializable packet; setMap copies them
 * into the shared screen's lookup tables, with textures keyed by id and blocks by position. Null
 * entries are dropped on add, and a stored entry with the same key is overwritten by the new one.
 */
package hom.LAN.packets;

import hom.Global;
import hom.LAN.events.DrawBlock;
import hom.Texture;

import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;

public class MapData implements Serializable {

    private final ArrayList<DrawBlock> blocks = new ArrayList<>();
    private final ArrayList<Texture> textures = new ArrayList<>();
    
    public final byte playerID;
    
    public MapData(int playerID) {
        this.playerID = (byte)playerID;
    }

    public void addBlock(DrawBlock db){
        if (db != null) 
            blocks.add(db);
    }
    public void addTexture(Texture t){
        if (t != null) {
            textures.add(t);
        }
    }
    
    public void setMap() {
        for (Texture t : textures) {
            if (Global.SCREEN.unchangedTextures.containsKey(t.id))
                Global.SCREEN.unchangedTextures.replace(t.id, t);
            else
                Global.SCREEN.unchangedTextures.put(t.id, t);
        }
        for (DrawBlock blk : blocks) {
            // Blocks are keyed by a new Point built from their coordinates, so later lookups must
            // use a Point with the same x and y; a later block at the same position replaces the
            // earlier one.
            Point keyPos = new Point(blk.posX, blk.posY);
            if (Global.SCREEN.unchangedBlocks.containsKey(keyPos))
                Global.SCREEN.unchangedBlocks.replace(keyPos, blk);
            else
                Global.SCREEN.unchangedBlocks.put(keyPos, blk);
        }
    }
    
    public void getInfo(){
        System.out.println("blocks: "+blocks.size());
        System.out.println("textures: "+textures.size()); 
    }
}
