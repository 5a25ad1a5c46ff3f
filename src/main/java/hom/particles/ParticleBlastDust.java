/*
 * Grey dust burst: setImages makes 11 circles from 2 to 52 pixels in steps of 5, with opacity from
 * 255 down to 0, and paint shows one per call as duration drops.
 */
package hom.particles;

import hom.Images;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ParticleBlastDust extends Particle {
    static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
    static int maxDuration = 10;


    public ParticleBlastDust(int posX, int posY) {
        super(posX, posY);
        // Overwrites the 50 set by Particle's constructor with this class's 10.
        duration = maxDuration;
    }

    public static void setImages() {
        System.out.println("Setting " + ParticleBlastDust.class.getSimpleName());
        images.clear();
        int dur = maxDuration;
        int size = 2;
        while (dur >= 0) {
            BufferedImage image = Images.createCompatibleImage(size, size);
            Graphics2D gImage = image.createGraphics();
            float ratio = ((float) dur) / maxDuration;
            int opaq = (int) (255f * ratio);
            gImage.setColor(new Color(150, 150, 150, opaq));
            gImage.fillOval(0, 0, size, size);
            size += 5;
            images.add(image);
            dur--;
        }
    }

    @Override
    public void paint(Graphics2D g2, int shiftX, int shiftY) {
        // The frame index is 10 minus duration; once duration is negative the index reaches 11 and
        // the frame is skipped, though duration keeps falling.
        if (maxDuration - duration < images.size()) {
            BufferedImage bi = images.get(maxDuration - duration);
            g2.drawImage(bi, posX - bi.getWidth() / 2 - shiftX, posY - shiftY - bi.getHeight() / 2, null);
        }
        duration--;
    }
}
