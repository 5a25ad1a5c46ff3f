package hom;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Image helpers. Functions that take a cached texture (createFlipped, replaceColor,
 * replaceTwoColors, adjustAlphaOfBufferedImage) return a new image. The void ones change the
 * given image in place, so they must only get copies.
 */
public class Images {

    /**
     * A translucent image in the screen's format; a plain ARGB image where there is no screen.
     */
    public static BufferedImage createCompatibleImage(int width, int height) {
        if (GraphicsEnvironment.isHeadless()) {
            return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        }
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration().createCompatibleImage(width, height, Transparency.TRANSLUCENT);
    }

    /**
     * Mixes every channel as c1 * ratio + c2 * (1 - ratio), so ratio 1 gives c1 and 0 gives c2.
     */
    public static Color interpolateColor(Color c1, Color c2, float ratio) {
        return new Color(mix(c1.getRed(), c2.getRed(), ratio), mix(c1.getGreen(), c2.getGreen(), ratio),
                mix(c1.getBlue(), c2.getBlue(), ratio), mix(c1.getAlpha(), c2.getAlpha(), ratio));
    }

    private static int mix(int a, int b, float ratio) {
        return Math.round(a * ratio + b * (1f - ratio));
    }

    public static BufferedImage deepCopy(BufferedImage image) {
        return new BufferedImage(image.getColorModel(), image.copyData(image.getRaster().createCompatibleWritableRaster()),
                image.isAlphaPremultiplied(), null);
    }

    /**
     * A new image mirrored left to right.
     */
    public static BufferedImage createFlipped(BufferedImage image) {
        int w = image.getWidth();
        BufferedImage flipped = createCompatibleImage(w, image.getHeight());
        Graphics2D g = flipped.createGraphics();
        g.drawImage(image, w, 0, -w, image.getHeight(), null);
        g.dispose();
        return flipped;
    }

    /**
     * A copy with every pixel of exactly colour from changed to to.
     */
    public static BufferedImage replaceColor(BufferedImage image, Color from, Color to) {
        return replaceTwoColors(image, from, to, from, to);
    }

    /**
     * A copy with a changed to a2 and b changed to b2.
     */
    public static BufferedImage replaceTwoColors(BufferedImage image, Color a, Color a2, Color b, Color b2) {
        BufferedImage copy = deepCopy(image);
        int[] px = getPixels(copy);
        for (int i = 0; i < px.length; i++) {
            if (px[i] == a.getRGB()) {
                px[i] = a2.getRGB();
            } else if (px[i] == b.getRGB()) {
                px[i] = b2.getRGB();
            }
        }
        setPixels(copy, px);
        return copy;
    }

    /**
     * In place: every pixel that is not fully transparent becomes the colour, alpha included.
     */
    public static void replaceNontransparentPixels(BufferedImage image, Color color) {
        int[] px = getPixels(image);
        for (int i = 0; i < px.length; i++) {
            if ((px[i] >>> 24) != 0) {
                px[i] = color.getRGB();
            }
        }
        setPixels(image, px);
    }

    /**
     * In place: ratio 1 leaves the image whole, lower ratios clear more pixels and 0 clears all.
     * The pixels next in line to go are painted with the colour. A fixed seed keeps the same
     * pattern from frame to frame.
     */
    public static void disposePartOfImage(BufferedImage image, Color color, float ratio) {
        Random random = new Random(0);
        float edge = ratio - (1f - ratio) * 0.2f;
        int[] px = getPixels(image);
        for (int i = 0; i < px.length; i++) {
            float t = random.nextFloat();
            if ((px[i] >>> 24) != 0) {
                if (t >= ratio) {
                    px[i] = 0;
                } else if (t >= edge) {
                    px[i] = color.getRGB();
                }
            }
        }
        setPixels(image, px);
    }

    /**
     * A new image with every alpha multiplied by alpha.
     */
    public static BufferedImage adjustAlphaOfBufferedImage(BufferedImage image, float alpha) {
        BufferedImage result = createCompatibleImage(image.getWidth(), image.getHeight());
        Graphics2D g = result.createGraphics();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return result;
    }

    /**
     * In place: lays the colour at the given strength over the opaque pixels, and returns the
     * same image.
     */
    public static BufferedImage overlayBufferedImageWithColor(BufferedImage image, Color color, float strength) {
        Graphics2D g = image.createGraphics();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, strength));
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return image;
    }

    /**
     * In place: draws overlay at the top-left corner of base, only where base is not transparent.
     */
    public static void overlayBufferedImagesTransparentOnly(BufferedImage base, BufferedImage overlay) {
        Graphics2D g = base.createGraphics();
        g.setComposite(AlphaComposite.SrcAtop);
        g.drawImage(overlay, 0, 0, null);
        g.dispose();
    }

    /**
     * In place: draws overlay at the top-left corner of base.
     */
    public static void overlayBufferedImages(BufferedImage base, BufferedImage overlay) {
        Graphics2D g = base.createGraphics();
        g.drawImage(overlay, 0, 0, null);
        g.dispose();
    }

    /**
     * A copy in the screen's format, or null for null.
     */
    public static BufferedImage toCompatibleImage(BufferedImage image) {
        if (image == null) {
            return null;
        }
        BufferedImage result = createCompatibleImage(image.getWidth(), image.getHeight());
        Graphics2D g = result.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return result;
    }

    public static BufferedImage resizeImage(BufferedImage image, int width, int height) {
        BufferedImage result = createCompatibleImage(width, height);
        Graphics2D g = result.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return result;
    }

    /**
     * The game view without the menus, as in the save preview.
     */
    public static BufferedImage getScreenShot() {
        return Global.SCREEN.getScreenPreview();
    }

    /**
     * Every texture of the loaded map over the map's bounding box, level -1 first, then 0 and 1.
     */
    public static BufferedImage getScreenShotOfMap() {
        Rectangle r = Global.WORLD.ground.bigBox;
        HashSet<Short> ids = new HashSet<>();
        for (Block b : Global.WORLD.ground.blocksPositionMap.values()) {
            ids.addAll(b.getTextures());
        }
        ArrayList<Texture> textures = new ArrayList<>();
        for (Short id : ids) {
            Texture t = Global.WORLD.getTextureByID(id);
            if (t != null) {
                textures.add(t);
            }
        }
        textures.sort(Comparator.comparingInt((Texture t) -> t.level).thenComparingInt(t -> t.id));
        BufferedImage image = createCompatibleImage(r.width, r.height);
        Graphics2D g = image.createGraphics();
        for (Texture t : textures) {
            t.paintTexture(g, r.x, r.y);
        }
        g.dispose();
        return image;
    }

    /**
     * Writes a PNG; a failure is only printed.
     */
    public static void saveImage(String path, BufferedImage image) {
        try {
            ImageIO.write(image, "PNG", new File(path));
        } catch (IOException ex) {
            System.err.println("Image not saved: " + path + " " + ex);
        }
    }

    private static int[] getPixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    private static void setPixels(BufferedImage image, int[] px) {
        image.setRGB(0, 0, image.getWidth(), image.getHeight(), px, 0, image.getWidth());
    }
}
