package hom;

import java.awt.image.BufferedImage;

/**
 * One full-size frame of an animated sprite.
 */
public class ImageFrame {

    private final BufferedImage image;

    public ImageFrame(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }
}
