/*
 * Precomputed dust puff: setImages must run before paint and builds 31 circles, growing from 1 to
 * 31 pixels, that fade from full to zero opacity; paint picks one by state and centres it on the
 * point.
 */
package hom.particles;

import hom.Images;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class EffectDust extends Effect {
    static int maxDur = 30;
    static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();

    public static void setImages() {
        System.out.println("Setting ParticleEffectDust");
        images.clear();
        int width = 0, height = 0;
        for (int duration = 0; duration <= maxDur; duration++) {
            width++;
            height++;
            BufferedImage image = Images.createCompatibleImage(width, height);
            Graphics2D gImage = image.createGraphics();
            float ratio = 1f - (float) duration / maxDur;
            Color c = Images.interpolateColor(new Color(255, 255, 255, 255), new Color(155, 155, 155, 255), ratio);
            int opaq = (int) (255f * ratio);
            gImage.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), opaq));
            gImage.fillOval(0, 0, width, height);
            images.add(image);
        }
    }

    public static void paint(Graphics2D g2, int posX, int posY, float state) {
        // State 1 picks index 0, the small opaque circle, and state 0 picks index 30; for example
        // 0.5 gives 30 - 15 = 15, a 16-pixel circle. State must stay within 0..1, or the index
        // leaves the list.
        BufferedImage bi = images.get(maxDur - (int) (state * maxDur));
        g2.drawImage(bi, posX - bi.getWidth() / 2, posY - bi.getHeight() / 2, null);
    }
}
