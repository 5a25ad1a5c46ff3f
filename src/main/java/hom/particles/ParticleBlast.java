/*
 * Red blast ring: paint shows one frame built by setImages per call as duration counts down from
 * 10, and stops drawing once the index passes the list.
 */
package hom.particles;

import hom.Images;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ParticleBlast extends Particle {
    static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
    /**
     * Hides Particle.maxDuration; this class uses 10.
     */
    static int maxDuration = 10;

    public ParticleBlast(int posX, int posY) {
        super(posX, posY);
        // The parent constructor set duration from Particle's 50; these lines reset it to this
        // class's 10.
        maxDuration = 10;
        duration = maxDuration;
    }

    public static void setImages() {
        System.out.println("Setting " + ParticleBlast.class.getSimpleName());
        images.clear();
        int size = 2;
        // Makes 11 frames, sized 2, 17, ... 152. Opacity goes from 155 at index 0 to 0 at index 10.
        for (int dur = maxDuration; dur >= 0; dur--) {
            BufferedImage image = Images.createCompatibleImage(size, size);
            Graphics2D gImage = image.createGraphics();
            float ratio = ((float) dur) / maxDuration;
            int opaq = (int) (155f * ratio);
            gImage.setColor(new Color(255, 0, 0, opaq));
            gImage.fillOval(0, 0, size, size);
            size += 15;
            images.add(image);
        }
    }

    @Override
    public void paint(Graphics2D g2, int shiftX, int shiftY) {
        // The index is 10 minus duration: 10 shows frame 0, 0 shows frame 10, and -1 gives 11,
        // which the check skips; if no images have been made, nothing is drawn.
        if (maxDuration - duration < images.size()) {
            BufferedImage bi = images.get(maxDuration - duration);
            g2.drawImage(bi, posX - bi.getWidth() / 2 - shiftX, posY - shiftY - bi.getHeight() / 2, null);
        }
        duration--;
    }
}
