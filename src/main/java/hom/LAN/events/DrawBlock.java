/*
 * Draws one ground block, which holds a signed type byte, a set of short IDs and a static light
 * byte. Its light is the static value plus any moving-object light that Global.SCREEN records for
 * it, and that light is turned into a mask opacity, the clearence. The block fills its square on
 * the mask graphics and, for some types, fills it black on the back graphics. A type -2 block
 * takes its opacity from its four diagonal neighbours in Global.SCREEN.unchangedBlocks.
 */
package hom.LAN.events;

import hom.Global;
import hom.Ground;
import hom.Trigonometry;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.HashSet;

public class DrawBlock extends EventDraw {

    private byte type;
    public HashSet<Short> textIDs;
    /**
     * Stored as a signed byte and read back as 0..255 in getLight; for example, 200 is stored as
     * -56.
     */
    byte staticLight;

    public DrawBlock(int posX, int posY, int blockType, HashSet<Short> textIDs, int staticLight) {
        super(posX, posY);
        this.type = (byte) blockType;
        this.textIDs = textIDs;
        this.staticLight = (byte) staticLight;
    }

    public void setType(int blockType) {
        this.type = (byte) blockType;
    }

    public void setLight(int sLight) {
        this.staticLight = (byte) sLight;
    }

    public byte getType() {
        return type;
    }

    /**
     * Adds the light that movingObjsLight records for this block and caps the total at 255; static
     * 200 plus 100 gives 255, and static 0 with no entry gives 0.
     */
    public int getLight() {
        int light = Trigonometry.unsignedToBytes(staticLight);
        if (light > 0 || Global.SCREEN.movingObjsLight.containsKey(this)) {
            if (Global.SCREEN.movingObjsLight.containsKey(this)) {
                light += Global.SCREEN.movingObjsLight.get(this);
                if (light > 255) {
                    light = 255;
                }
            }
        }
        return light;
    }

    /**
     * Starts at 1 - ambient, and a positive light can only lower it to 1 - light/255 and then caps
     * it at 0.97; fadeTreshold is then added, capped at 1. With ambient 0.2 and light 102 the
     * result is 0.6, and with fadeTreshold 0.5 it becomes 1.0. With light 0 and ambient 0 the
     * result stays at 1, because the 0.97 cap applies only when light > 0.
     */
    public float getClearence(int light) {
        float clearence = 1f - Global.SCREEN.ambient;
        if (light > 0) {
            float newClearence = 1f - light / 255f;
            if (newClearence < clearence) {
                clearence = newClearence;
            }
            if (clearence > 0.97f) {
                clearence = 0.97f;
            }
        }
        if (Global.SCREEN.fadeTreshold > 0) {
            clearence += Global.SCREEN.fadeTreshold;
            if (clearence > 1) {
                clearence = 1;
            }
        }
        return clearence;
    }

    private int drawLightInBlock(Graphics2D gMask, int shiftX, int shiftY) {
        int light = getLight();
        float clearence = getClearence(light);
        // The SRC rule replaces the mask pixels with the current colour at alpha clearence instead
        // of blending with them.
        gMask.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, clearence));
        gMask.fillRect(posX - Ground.blockSizeHalf - shiftX, posY - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);
        return light;
    }

    /**
     * Types -4, -1 and 0 use their own light and return it; -3 uses fadeTreshold alone and -2 uses
     * its neighbours, and these and any other type return 0.
     */
    public int clearMaskInside(Graphics2D gMask, int shiftX, int shiftY) {
        switch (type) {
            case -4:
                return drawLightInBlock(gMask, shiftX, shiftY);
            case -3:
                gMask.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, Global.SCREEN.fadeTreshold));
                gMask.fillRect(posX - Ground.blockSizeHalf - shiftX, posY - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);
                break;
            case -2:
                gMask.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, getSurrondingClearence()));
                gMask.fillRect(posX - Ground.blockSizeHalf - shiftX, posY - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);
                break;
            case -1:
                return drawLightInBlock(gMask, shiftX, shiftY);
            case 0:
                return drawLightInBlock(gMask, shiftX, shiftY);
        }
        return 0;
    }

    /**
     * Only types -4 and -2 paint a black square on the back buffer; this method uses blockSize/2
     * where the mask uses blockSizeHalf.
     */
    public void paintBlock(Graphics2D gBack, int shiftX, int shiftY) {
        switch (type) {
            case -4:
                gBack.setColor(Color.BLACK);
                gBack.fillRect(posX - Ground.blockSize / 2 - shiftX, posY - Ground.blockSize / 2 - shiftY, Ground.blockSize, Ground.blockSize);
                break;
            case -3:
                break;
            case -2:
                gBack.setColor(Color.BLACK);
                gBack.fillRect(posX - Ground.blockSize / 2 - shiftX, posY - Ground.blockSize / 2 - shiftY, Ground.blockSize, Ground.blockSize);
                break;
            case -1:
                break;
            case 0:
                break;
        }
    }

    /**
     * Joins the decimal values with no separator, so type -1, light 5 and 2 IDs give "-152";
     * staticLight is signed here, so a light of 200 shows as -56.
     */
    public String getBlockToString() {
        return "" + type + staticLight + textIDs.size();
    }

    @Override
    public Point getPosition() {
        return new Point(posX, posY);
    }

    /**
     * Checks only the four diagonal neighbours and counts those of type -1 or higher; it returns
     * the largest of their clearences, or 1 when none qualifies.
     */
    private float getSurrondingClearence() {
        float maxCl = 0;
        int i = 0;
        Point pos = getPosition();
        DrawBlock b;
        b = Global.SCREEN.unchangedBlocks.get(new Point(pos.x - Ground.blockSize, pos.y - Ground.blockSize));
        float cl;
        if (b != null && b.getType() > -2) {
            i++;
            maxCl = b.getClearence(b.getLight());
        }
        b = Global.SCREEN.unchangedBlocks.get(new Point(pos.x + Ground.blockSize, pos.y - Ground.blockSize));
        if (b != null && b.getType() > -2) {
            i++;
            cl = b.getClearence(b.getLight());
            if (maxCl < cl) {
                maxCl = cl;
            }
        }
        b = Global.SCREEN.unchangedBlocks.get(new Point(pos.x - Ground.blockSize, pos.y + Ground.blockSize));
        if (b != null && b.getType() > -2) {
            i++;
            cl = b.getClearence(b.getLight());
            if (maxCl < cl) {
                maxCl = cl;
            }
        }
        b = Global.SCREEN.unchangedBlocks.get(new Point(pos.x + Ground.blockSize, pos.y + Ground.blockSize));
        if (b != null && b.getType() > -2) {
            i++;
            cl = b.getClearence(b.getLight());
            if (maxCl < cl) {
                maxCl = cl;
            }
        }
        if (i == 0) {
            return 1;
        }
        return maxCl;
    }
}
