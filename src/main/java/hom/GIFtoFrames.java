package hom;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.w3c.dom.Node;

/**
 * Splits an animated GIF into full frames.
 */
public class GIFtoFrames {

    /**
     * Each frame is drawn at its offset onto a canvas of the GIF's logical screen size, on top
     * of what the earlier frames left, and the canvas is copied out. A frame disposed with
     * "restoreToBackgroundColor" clears its area before the next one. A null stream or a GIF that
     * cannot be read gives an empty list. The stream is closed.
     */
    public static ArrayList<ImageFrame> convertGIFtoImageFrames(InputStream stream) {
        ArrayList<ImageFrame> frames = new ArrayList<>();
        if (stream == null) {
            return frames;
        }
        try (InputStream s = stream; ImageInputStream in = ImageIO.createImageInputStream(s)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in, false);
            int width = 0, height = 0;
            IIOMetadata streamMeta = reader.getStreamMetadata();
            if (streamMeta != null) {
                IIOMetadataNode screen = child(streamMeta.getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
                if (screen != null) {
                    width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
                    height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
                }
            }
            BufferedImage canvas = null;
            int count = reader.getNumImages(true);
            for (int i = 0; i < count; i++) {
                BufferedImage image = reader.read(i);
                Node meta = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode desc = child(meta, "ImageDescriptor");
                IIOMetadataNode control = child(meta, "GraphicControlExtension");
                int x = Integer.parseInt(desc.getAttribute("imageLeftPosition"));
                int y = Integer.parseInt(desc.getAttribute("imageTopPosition"));
                if (canvas == null) {
                    // A GIF without a usable logical screen takes the size of its first frame.
                    if (width <= 0 || height <= 0) {
                        width = x + image.getWidth();
                        height = y + image.getHeight();
                    }
                    canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                }
                Graphics2D g = canvas.createGraphics();
                g.drawImage(image, x, y, null);
                BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                frame.setData(canvas.getRaster());
                frames.add(new ImageFrame(frame));
                if (control != null && "restoreToBackgroundColor".equals(control.getAttribute("disposalMethod"))) {
                    g.setComposite(AlphaComposite.Clear);
                    g.fillRect(x, y, image.getWidth(), image.getHeight());
                }
                g.dispose();
            }
            reader.dispose();
        } catch (IOException | RuntimeException ex) {
            System.err.println("GIF not read: " + ex);
            frames.clear();
        }
        return frames;
    }

    private static IIOMetadataNode child(Node parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeName().equals(name)) {
                return (IIOMetadataNode) n;
            }
        }
        return null;
    }
}
