/*
 * Precomputed flame puff: setImages builds 31 circles, 1 to 31 pixels wide, with colour mixed
 * between yellow and red by ratio and opacity falling from 255 to 0; paint needs those frames
 * first.
 */
package hom.particles;

import hom.Images;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class EffectFlame extends Effect {
    static int maxDur = 30;
    static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();

    public static void setImages() {
        System.out.println("Setting ParticleEffectFlame");
        images.clear();
        int size = 0;
        for (int duration = 0; duration <= maxDur; duration++) {
            size++;
            BufferedImage image = Images.createCompatibleImage(size, size);
            Graphics2D gImage = image.createGraphics();
            float ratio = 1f - (float) duration / maxDur;
            Color c = Images.interpolateColor(new Color(255, 255, 0, 255), new Color(255, 0, 0, 255), ratio);
            int opaq = (int) (255f * ratio);
            gImage.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), opaq));
            gImage.fillOval(0, 0, size, size);
            images.add(image);
        }
    }

    public static void paint(Graphics2D g2, int posX, int posY, float state) {
        // The index is 30 minus state times 30, so state 1 shows the small opaque frame and state
        // 0 the large clear one; for example 0.5 gives 30 - 15 = 15.
        BufferedImage bi = images.get(maxDur - (int) (state * maxDur));
        g2.drawImage(bi, posX - bi.getWidth() / 2, posY - bi.getHeight() / 2, null);
    }
}
