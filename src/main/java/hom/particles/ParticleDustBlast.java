/*
 * Faint grey puff: setImages builds 41 circles growing by one pixel from 2 to 42, with alpha equal
 * to the countdown, 40 down to 0, and paint shows one per call.
 */
package hom.particles;

import hom.Images;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ParticleDustBlast extends Particle {
    static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
    static int maxDuration = 40;

    public ParticleDustBlast(int posX, int posY) {
        super(posX, posY);
        duration = maxDuration;
    }

    public static void setImages() {
        System.out.println("Setting " + ParticleDustBlast.class.getSimpleName());
        images.clear();
        int dur = maxDuration;
        int size = 2;
        while (dur >= 0) {
            BufferedImage image = Images.createCompatibleImage(size, size);
            Graphics2D gImage = image.createGraphics();
            gImage.setColor(new Color(150, 150, 150, dur));
            gImage.fillOval(0, 0, size, size);
            size++;
            images.add(image);
            dur--;
        }
    }

    @Override
    public void paint(Graphics2D g2, int shiftX, int shiftY) {
        // The frame index is 40 minus duration, so a new particle shows the 2-pixel frame and the
        // last one is drawn at duration 0; later calls only decrement.
        if (maxDuration - duration < images.size()) {
            BufferedImage bi = images.get(maxDuration - duration);
            g2.drawImage(bi, posX - bi.getWidth() / 2 - shiftX, posY - shiftY - bi.getHeight() / 2, null);
        }
        duration--;
    }
}
