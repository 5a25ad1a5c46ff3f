/*
 * Drifting coloured dot: setImages makes 51 frames, all 4 pixels wide, with colour mixed between
 * two tints by ratio and opacity from 155 down to 0, and paint shows them in order.
 */
package hom.particles;

import hom.Images;
import hom.Trigonometry;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ParticleDrunk extends Particle {
    static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
    static int maxDuration = 50;

    public ParticleDrunk(int posX, int posY) {
        super(posX, posY);
        // Duration starts at 50, the same value as Particle's.
        duration = maxDuration;
    }

    public static void setImages() {
        System.out.println("Setting " + ParticleDrunk.class.getSimpleName());
        images.clear();
        int dur = maxDuration;
        int size = 4;
        while (dur >= 0) {
            BufferedImage image = Images.createCompatibleImage(size, size);
            Graphics2D gImage = image.createGraphics();
            float ratio = ((float) dur) / maxDuration;
            // Only the red, green and blue of c are used; the alpha comes from opaq.
            Color c = Images.interpolateColor(new Color(128, 247, 188, 55), new Color(247, 176, 128, 55), ratio);
            int opaq = (int) (155f * ratio);
            gImage.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), opaq));
            gImage.fillOval(0, 0, size, size);
            images.add(image);
            dur--;
        }
    }

    @Override
    public void paint(Graphics2D g2, int shiftX, int shiftY) {
        if (maxDuration - duration < images.size()) {
            BufferedImage bi = images.get(maxDuration - duration);
            g2.drawImage(bi, posX - bi.getWidth() / 2 - shiftX, posY - shiftY - bi.getHeight() / 2, null);
            // The sideways step happens only while a frame is drawn, so after frame 50 the
            // particle stays put.
            if (Trigonometry.randInt(0, 1) == 1)
                posX++;
            else posX--;
        }
        duration--;
    }
}
