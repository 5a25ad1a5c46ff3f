/*
 * Per-frame packet carrying drawable objects, sound events, block updates, optional scripts and
 * HUD values, which paint renders using the shared screen's block and texture tables that MapData
 * filled. paint runs scripts and screen effects, resets the light mask to black, applies block
 * updates, then collects visible blocks and their textures. It paints textures of level -1 and 0,
 * then objects, particles and level 1 textures, draws the mask over them and finally the weapon
 * range and use hint.
 */
package hom.LAN.packets;

import hom.Global;
import hom.Ground;
import hom.Images;
import hom.LAN.events.DrawBlock;
import hom.LAN.events.DrawBlockUpdate;
import hom.LAN.events.DrawObj;
import hom.LAN.events.EventDraw;
import hom.LAN.events.SoundEvent;
import hom.Screen;
import hom.Texture;
import hom.Textures;
import hom.Trigonometry;
import hom.particles.Particle;
import hom.utils.TimeFPS;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.BlockingQueue;

public class PlayerScreen implements Serializable {
    
    private final ArrayList<EventDraw> objs = new ArrayList<>();
    /**
     * Left null until the first addBlockUpdate call, so paint skips the update step when none was
     * added.
     */
    private ArrayList<DrawBlockUpdate> blockUpdates = null;
    private String[] scripts = null;

    public short[] playerSkills;

    public byte energyRatio = 0;
    public short ammoPrimaryCount = 0;
    public short ammoSecondaryCount = 0;
    public short frags = 0;
    public short deaths = 0;
    public short score = 0;

    public boolean paused;
    public boolean showUseHint = false;

    /**
     * View offset in world pixels; subtracting it from a world position gives a screen position,
     * and paint overwrites it with the offset left by screen effects.
     */
    public short shiftX = 0;
    public short shiftY = 0;

    public short playerPosX = 0;
    public short playerPosY = 0;

    public PlayerScreen(int shiftX, int shiftY, int posX, int posY) {
        this.shiftX = (short)shiftX;
        this.shiftY = (short)shiftY;
        playerPosX = (short)posX;
        playerPosY = (short)posY;
    }

    public void addObj(DrawObj obj) {
        if (obj != null) objs.add(obj);
    }

    /**
     * Moves every queued sound event into the same list as drawn objects and empties the queue, so
     * sounds are carried and painted with the rest.
     */
    public void addSounds(BlockingQueue<SoundEvent> queue) {
        queue.drainTo(objs);
    }

    public void setScripts(String[] scripts) {
        this.scripts = scripts;
    }

    public void addBlockUpdate(DrawBlockUpdate dbu) {
        if (blockUpdates == null) blockUpdates = new ArrayList<>();
        if (dbu != null)
            blockUpdates.add(dbu);
    }
    
    
    /**
     * Draws a red line from the player's screen position, lifted by the gun's vertical offset,
     * towards the mouse, of length (primarDuration + 1) * primarSpeed; a duration of 9 and a speed
     * of 10 give a 100-pixel line.
     */
    public void paintWeaponRange(Graphics2D g2){
        if(Global.SHOW_WEAPON_RANGE && Global.SCREEN.currentGun != null){
            Point playerPos = new Point(playerPosX-shiftX, playerPosY-shiftY+Global.SCREEN.currentGun.weaponShiftY);
            int angle = Trigonometry.getAngle(playerPos, Global.SCREEN.controls.mousePosition);
            Point pos = Trigonometry.pointOnCircle(playerPos, (Global.SCREEN.currentGun.primarDuration+1) * Global.SCREEN.currentGun.primarSpeed, angle);
            g2.setColor(Color.RED);
            g2.drawLine(playerPos.x, playerPos.y, pos.x, pos.y);
        }
    }
    
    public String paint(Graphics2D g2, Rectangle screen) {
        Point playerPos = new Point(playerPosX, playerPosY);

        // The rectangle carries the view offset into runScreenEffects, which may move it; the
        // result is copied back so all later painting uses the moved view.
        screen.x = shiftX;
        screen.y = shiftY;
        TimeFPS fps = new TimeFPS();


        if (scripts != null) Global.SCREEN.processScripts(scripts);

        Global.SCREEN.runScreenEffects(g2, screen);
        
        shiftX = (short)screen.x;
        shiftY = (short)screen.y;

        // The mask is reset to opaque black with SRC compositing; visible blocks then clear their
        // insides, so any area left uncleared stays dark when the mask is drawn over the frame.
        Global.SCREEN.gMask.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC));
        Global.SCREEN.gMask.setColor(Color.BLACK);
        Global.SCREEN.gMask.fillRect(0, 0, screen.width, screen.height);

        if (blockUpdates != null) {
            for (DrawBlockUpdate dbu : blockUpdates) {
                // Updates find their stored block by position and change it in place, before
                // visibility and textures are read below.
                DrawBlock blk = Global.SCREEN.unchangedBlocks.get(dbu.getPosition());
                dbu.applyUpdate(blk);
            }
        }
        
        //get screen textures
        LinkedHashSet<Texture> screenTextures = new LinkedHashSet<>();
        int lightSum = 0;
        int bgBlocksSum = 0;
        HashSet<DrawBlock> blocks = getDirectlyDrawBlocksInRectangle(new Rectangle(screen.x, screen.y, screen.width, screen.height));
        for (DrawBlock block : blocks) {
            if (block != null) {
                for (Short tID : block.textIDs) {
                    Texture t = Global.SCREEN.unchangedTextures.get(tID);
                        if (t != null && (!screenTextures.contains(t)))
                            screenTextures.add(t);
                }
                int light = block.clearMaskInside(Global.SCREEN.gMask, shiftX, shiftY);
                // Blocks of type below -1 are painted directly and do not count toward ambient
                // light; every other block adds the light returned by clearMaskInside.
                if(block.getType() < -1)
                    block.paintBlock(g2, shiftX, shiftY);
                else{
                    lightSum += light;
                    bgBlocksSum++;
                }
            }
        }
        if (bgBlocksSum > 0) {
            // Average light scaled to 0..1 minus the fade threshold, floored at 0: two blocks with
            // light 255 and 0 give 255/510 = 0.5, and a threshold of 0.2 leaves 0.3.
            Global.SCREEN.ambient = (float)lightSum/(bgBlocksSum*255.0f) - Global.SCREEN.fadeTreshold;
            if(Global.SCREEN.ambient < 0)Global.SCREEN.ambient = 0;
        } else {
            Global.SCREEN.ambient = 0.0f;
        }
        
        
        //draw Textures paths
        Global.SCREEN.gMask.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC));
        
        Global.SCREEN.movingObjsLight.clear();
        //paint and sort
        ArrayList<Texture> sortedTextures = new ArrayList<>();
        sortedTextures.addAll(screenTextures);
        // Sorting by id fixes the paint order within each level, because the set only keeps the
        // order in which blocks were found.
        Collections.sort(sortedTextures, (t1, t2) -> Short.compare(t1.id, t2.id));
        for(Texture t: sortedTextures) {
            if(t.level == -1) t.paintTexture(g2, shiftX, shiftY);
        }
        for(Texture t: sortedTextures) {
            if(t.level == 0) t.paintTexture(g2, shiftX, shiftY);
        }
        // Each object paints onto both the frame and the mask, and one with a light radius adds
        // the blocks it reaches to movingObjsLight, which was cleared above for this frame.
        for (EventDraw obj : objs) {
            obj.paint(g2, Global.SCREEN.gMask, shiftX, shiftY);
            int lightRadius = obj.getObjLightRadius();
            if(lightRadius > 0){
                Screen.updateLightAffectedDrawBlocksMap(Global.SCREEN.movingObjsLight, obj.getPosition(), lightRadius, Global.SCREEN.unchangedBlocks);
            }
        }
        
        //draw particles
        Iterator<Particle> it = Global.SCREEN.particles.iterator();
        while(it.hasNext()){
            Particle p = it.next();
            p.paint(g2, shiftX, shiftY);
            // A particle is painted once more on the frame its duration reaches zero, then dropped
            // from the shared list.
            if (p.duration <= 0) it.remove();
        }
        
        //draw Textures sky
        for(Texture t: sortedTextures) {
            if(t.level == 1) t.paintTexture(g2, shiftX, shiftY);
        }
            
        // The mask goes over every layer painted so far, darkening whatever the blocks and objects
        // did not clear.
        g2.drawImage(Global.SCREEN.mask, 0, 0, null);
        
        
        //draw weapon range
        if (Global.SCREEN.fadeTreshold == 0) {
            paintWeaponRange(g2);
            Global.SCREEN.showUseHint = showUseHint;
            if (showUseHint) {
                BufferedImage hintIcon = Textures.getTexture(-200);
                // Hint icon is drawn at 30% opacity, centred horizontally on the player and 85
                // pixels above the player's position.
                g2.drawImage(Images.adjustAlphaOfBufferedImage(hintIcon, 0.3f), playerPos.x - shiftX - hintIcon.getWidth()/2, playerPos.y - shiftY - 85, null);
            }
        }
        
        return "GameLength " + Global.GAME_LENGTH + " server-threads: " + Global.MINI_SERVERS.size()
                + " FPS: " + fps.getFPS() + "(" + fps.ms() + "ms)"
                + " Transfer: " + Global.SCREEN.tranfer_time
                + " SINGLE-PL: " + Global.SINGLEPLAYER
                + " #obj "+Global.WORLD.objIndex.get()
                + " tot " + Global.WORLD.getObjectsSize();
    }
    
    
    public void getInfo(){
        System.out.println("objects: "+objs.size());
    }
    
    /**
     * Snaps both corners of r to block centres and widens the span by half a block on each side,
     * then walks grid offsets from the centre block bc out to half the span in all four sign
     * combinations, keeping stored blocks whose position lies inside the widened rectangle. With a
     * block size of 20 and corner centres 100 apart, the width is 120 and widthCount is 3. The set
     * drops the repeats produced when an offset is zero.
     */
    public HashSet<DrawBlock> getDirectlyDrawBlocksInRectangle(Rectangle r) {
        HashSet<DrawBlock> blocks = new HashSet<>();
        Point start = Ground.positionToBlockCentre(new Point(r.x, r.y));
        Point end = Ground.positionToBlockCentre(new Point(r.x + r.width, r.y + r.height));
        Rectangle blRect = new Rectangle(start.x - Ground.blockSizeHalf, start.y - Ground.blockSizeHalf,
                end.x - start.x + Ground.blockSize, end.y - start.y + Ground.blockSize);
        Point bc = Ground.positionToBlockCentre(new Point(start.x - Ground.blockSizeHalf + blRect.width/2,
                start.y - Ground.blockSizeHalf + blRect.height/2));
        int widthCount = blRect.width/2/Ground.blockSize;
        int heightCount = blRect.height/2/Ground.blockSize;
        Point p;
        for (int x = 0; x <= widthCount; x++) {
            for (int y = 0; y <= heightCount; y++) {
                p = Ground.getBlockPosition(bc, x, y, 0, false);
                if(p!=null && blRect.contains(p)){
                    DrawBlock b = Global.SCREEN.unchangedBlocks.get(p);
                    if(b != null) blocks.add(b);
                }
                p = Ground.getBlockPosition(bc, -x, y, 0, false);
                if(p!=null && blRect.contains(p)){
                    DrawBlock b = Global.SCREEN.unchangedBlocks.get(p);
                    if(b != null) blocks.add(b);
                }
                p = Ground.getBlockPosition(bc, x, -y, 0, false);
                if(p!=null && blRect.contains(p)){
                    DrawBlock b = Global.SCREEN.unchangedBlocks.get(p);
                    if(b != null) blocks.add(b);
                }
                p = Ground.getBlockPosition(bc, -x, -y, 0, false);
                if(p!=null && blRect.contains(p)){
                    DrawBlock b = Global.SCREEN.unchangedBlocks.get(p);
                    if(b != null) blocks.add(b);
                }
            }
        }
        return blocks;
    }
}
