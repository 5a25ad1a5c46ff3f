/*
 * Base particle: a grey 4 by 4 square that fades, sinks one unit and wobbles sideways one unit on
 * each paint call.
 */
package hom.particles;

import hom.Trigonometry;

import java.awt.Color;
import java.awt.Graphics2D;

public class Particle {

    public int posX;
    public int posY;
    public int duration;    // 0 to max

    /**
     * Static; a subclass with another life declares its own field, which hides this one.
     */
    static int maxDuration = 50;

    public Particle(int posX, int posY) {
        // The cast to short keeps 16 bits, so 40000 becomes -25536.
        this.posX = (short) posX;
        this.posY = (short) posY;
        duration = maxDuration;
    }

    public static void setImages() {
        System.out.println("Setting " + Particle.class.getSimpleName() + " - not necessary fillRect draw is optimal...");
    }

    public void paint(Graphics2D g2, int shiftX, int shiftY) {
        // Alpha is 255 times duration over 50, so duration 25 gives 127; a negative duration would
        // give a negative alpha, which Color rejects.
        g2.setColor(new Color(60, 60, 60, (int) (255D * ((double) duration / maxDuration))));
        g2.fillRect(posX - 2 - shiftX, posY - shiftY - 2, 4, 4);
        // gravity:
        posY++;
        // random wind:
        if (Trigonometry.randInt(0, 1) == 1)
            posX++;
        else posX--;
        duration--;
    }
}
