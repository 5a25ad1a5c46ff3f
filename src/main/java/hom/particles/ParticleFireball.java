/*
 * Fireball trail dot: setImages builds 6 circles from 6 to 21 pixels, coloured between yellow and
 * red, with opacity from 155 down to 0, and paint steps through them as duration counts down from
 * 5.
 */
package hom.particles;

import hom.Images;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ParticleFireball extends Particle {
    static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
    /**
     * Hides Particle.maxDuration; this class uses 5.
     */
    static int maxDuration = 5;

    public ParticleFireball(int posX, int posY) {
        super(posX, posY);
        duration = maxDuration;
    }

    public static void setImages() {
        // Resets the static to 5 before building, so the frame count and the index in paint agree
        // even if the field was changed.
        maxDuration = 5;
        System.out.println("Setting ParticleFirebal");
        images.clear();
        int size = 6;
        for (int i = 0; i <= maxDuration; i++) {
            BufferedImage image = Images.createCompatibleImage(size, size);
            Graphics2D gImage = image.createGraphics();
            float ratio = 1f - ((float) i / maxDuration);
            Color c = Images.interpolateColor(new Color(255, 255, 0, 255), new Color(255, 0, 0, 255), ratio);
            int opaq = (int) (155f * ratio);
            gImage.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), opaq));
            gImage.fillOval(0, 0, size, size);
            images.add(image);
            size += 3;
        }
    }

    @Override
    public void paint(Graphics2D g2, int shiftX, int shiftY) {
        // The index is 5 minus duration: 5 shows the 6-pixel frame and 0 the 21-pixel one; after
        // that the index is 6 and nothing is drawn.
        if (maxDuration - duration < images.size()) {
            BufferedImage bi = images.get(maxDuration - duration);
            g2.drawImage(bi, posX - bi.getWidth() / 2 - shiftX, posY - shiftY - bi.getHeight() / 2, null);
        }
        duration--;
    }
}
