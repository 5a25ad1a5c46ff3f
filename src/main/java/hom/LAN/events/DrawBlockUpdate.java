/*
 * Carries a packed 16-bit update for the block at its position: the high byte becomes the block
 * type and the low byte its static light. It draws nothing itself.
 */
package hom.LAN.events;

import java.awt.Graphics2D;
import java.awt.Point;

public class DrawBlockUpdate extends EventDraw {

    public short value;

    public DrawBlockUpdate(int posX, int posY, short value) {
        super(posX, posY);
        this.value = value;
    }

    @Override
    public void paint(Graphics2D gBack, Graphics2D gFront, int shiftX, int shiftY) {
    }

    public void applyUpdate(DrawBlock db) {
        if (db != null) {
            // For value (short)0xFF64 = -156, the sign-extended >>> 8 masked with 0xFF gives 255,
            // which setType narrows to type -1; the low byte 0x64 gives light 100.
            db.setType((value >>> 8) & 0xFF);
            db.setLight(value & 0xff);
        }
    }

    @Override
    public Point getPosition() {
        return new Point(posX, posY);
    }
}
