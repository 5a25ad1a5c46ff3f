/*
 * Precomputed freeze puff: setImages builds 16 circles, 1 to 16 pixels wide, in one blue whose
 * alpha is interpolated between 255 and 100 rather than down to zero; paint needs those frames
 * first.
 */
package hom.particles;

import hom.Images;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class EffectFreeze extends Effect {
    static int maxDur = 15;
    static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();

    public static void setImages() {
        System.out.println("Setting ParticleEffectFreeze");
        images.clear();
        int width = 0, height = 0;
        for (int duration = 0; duration <= maxDur; duration++) {
            width++;
            height++;
            BufferedImage image = Images.createCompatibleImage(width, height);
            Graphics2D gImage = image.createGraphics();
            float ratio = 1f - (float) duration / maxDur;
            Color c = Images.interpolateColor(new Color(112, 125, 203, 255), new Color(112, 125, 203, 100), ratio);
            gImage.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()));
            gImage.fillOval(0, 0, width, height);
            images.add(image);
        }
    }

    public static void paint(Graphics2D g2, int posX, int posY, float state) {
        // maxDur is 15 here, so state 1 picks index 0 and state 0.5 picks 15 - 7 = 8, a 9-pixel
        // circle; a state outside 0..1 leaves the list.
        BufferedImage bi = images.get(maxDur - (int) (state * maxDur));
        g2.drawImage(bi, posX - bi.getWidth() / 2, posY - bi.getHeight() / 2, null);
    }
}
