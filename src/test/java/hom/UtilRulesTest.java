/*
 * Checks the rules of file loading, angle math, random ranges, frame timing, GIF decoding and
 * particles, each test standing on its own. The file test builds a disk file and a classpath
 * resource under the same path, and a finally block removes the copy. The GIF test writes a
 * two-frame GIF in memory with the two helpers at the end and then decodes it. The particle test
 * makes its kinds in a set order, so a value carried over from one kind to the next would show up.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hom.particles.Particle;
import hom.particles.ParticleBlast;
import hom.particles.ParticleFireball;
import hom.particles.ParticleLiquid;
import hom.utils.TimeFPS;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Rules of the utility types the game rests on. Nothing here touches Global.
 */
public class UtilRulesTest {

    /**
     * JUnit makes a fresh temporary directory for each test and deletes it afterwards; its
     * absolute path becomes the disk side of the file test.
     */
    @TempDir
    Path dir;

    @Test
    void fileSystemReadsDiskBeforeClasspathAndNeverReturnsNull() throws Exception {
        // The same absolute path names a disk file and, under the test classes, a resource.
        Path disk = dir.resolve("probe.txt");
        // This is the directory the test classes are loaded from, which serves as a classpath root
        // when the classes sit in a directory rather than a jar.
        Path classes = Paths.get(UtilRulesTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Dropping the leading slash turns the absolute path into a relative one, so
        // /tmp/junit1/probe.txt becomes classes/tmp/junit1/probe.txt and the resource name equals
        // the disk path.
        Path resource = classes.resolve(disk.toString().substring(1));
        // This is the first directory made under the classes root, for example classes/tmp, so the
        // finally block can remove the whole copied tree.
        Path resourceTop = classes.resolve(disk.getRoot().relativize(disk).getName(0));
        try {
            Files.createDirectories(resource.getParent());
            Files.write(resource, Arrays.asList("classpath"));
            Files.write(disk, Arrays.asList("disk", "second"));
            // With both files present, the disk copy wins and its lines come back in file order.
            assertEquals(Arrays.asList("disk", "second"), FileSystem.loadLinesFromTextFile(disk.toString()));
            Files.delete(disk);
            // Once the disk file is gone, the same path falls back to the classpath copy.
            assertEquals(Collections.singletonList("classpath"), FileSystem.loadLinesFromTextFile(disk.toString()));
        } finally {
            try (Stream<Path> walk = Files.walk(resourceTop)) {
                // Files.walk lists parents before children, so the reverse order deletes files
                // before their directories, because File.delete does not remove a directory that
                // still has entries.
                walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // A path that exists in neither place yields an empty list rather than null.
        assertEquals(0, FileSystem.loadLinesFromTextFile(dir.resolve("missing.txt").toString()).size());
    }

    @Test
    void angleNinetyPointsDownAndGetAngleMatchesPointOnCircle() {
        Point a = new Point(5, 5);
        // Screen y grows downward, so the point straight below (5,5) lies at 90 degrees.
        assertEquals(90, Trigonometry.getAngle(a, new Point(5, 25)));
        assertEquals(new Point(5, 25), Trigonometry.pointOnCircle(a, 20, 90));
        Point b = new Point(35, -15);
        // Distance and angle from (5,5) to (35,-15), about 36.06 px, are fed back to rebuild the
        // point; Point keeps ints, so rounding is allowed one pixel on each axis.
        Point back = Trigonometry.pointOnCircle(a, Trigonometry.twoPointDistance(a, b), Trigonometry.getAngle(a, b));
        assertTrue(Math.abs(back.x - b.x) <= 1 && Math.abs(back.y - b.y) <= 1, back.toString());
    }

    @Test
    void randIntIncludesBothEnds() {
        // Equal bounds leave only one possible result.
        assertEquals(7, Trigonometry.randInt(7, 7));
        boolean[] seen = new boolean[2];
        // With an exclusive upper bound, seen[1] would never be set; a fair draw misses either
        // value in 200 tries with a chance of only 2 in 2^200.
        for (int i = 0; i < 200; i++) {
            seen[Trigonometry.randInt(0, 1)] = true;
        }
        assertTrue(seen[0] && seen[1]);
    }

    @Test
    void fpsRightAfterStartDoesNotDivideByZero() {
        // The FPS is read right after construction, before any time has passed between frames.
        assertDoesNotThrow(() -> new TimeFPS().getFPS());
    }

    @Test
    void gifFramesAreComposedAtTheirOffsets() throws Exception {
        // A 4x4 red first frame and a 2x2 blue second frame placed at (2,2) make the input.
        BufferedImage first = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        fill(first, Color.RED);
        BufferedImage second = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        fill(second, Color.BLUE);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            // The GIF writer needs prepareWriteSequence before any writeToSequence, and
            // endWriteSequence ends the stream before the bytes are read back.
            writer.prepareWriteSequence(null);
            writer.writeToSequence(new IIOImage(first, null, frameMetadata(writer, first, 0, 0)), null);
            writer.writeToSequence(new IIOImage(second, null, frameMetadata(writer, second, 2, 2)), null);
            writer.endWriteSequence();
        }

        ArrayList<ImageFrame> frames = GIFtoFrames.convertGIFtoImageFrames(new ByteArrayInputStream(bytes.toByteArray()));
        assertEquals(2, frames.size());
        // The second frame is composed onto the full 4x4 screen: (0,0) keeps the red of the first
        // frame, and (3,3) falls inside the blue patch that covers 2..3.
        BufferedImage composed = frames.get(1).getImage();
        assertEquals(4, composed.getWidth());
        assertEquals(4, composed.getHeight());
        assertEquals(Color.RED.getRGB(), composed.getRGB(0, 0));
        assertEquals(Color.BLUE.getRGB(), composed.getRGB(3, 3));
        // Composing the second frame must not paint over the first frame's image, so its corner
        // pixel stays red.
        assertEquals(Color.RED.getRGB(), frames.get(0).getImage().getRGB(3, 3));
    }

    @Test
    void eachParticleKindKeepsItsOwnLifeAndBlastsStayVisible() {
        Particle dust = new Particle(0, 0);
        // Blast and fireball images are loaded before those kinds are built or painted.
        ParticleBlast.setImages();
        ParticleFireball.setImages();
        new ParticleLiquid(0, 0, 200, 0, 0);
        // A fireball made after a liquid still gets a duration of 5.
        assertEquals(5, new ParticleFireball(0, 0).duration, "a fireball made after a liquid");
        ParticleBlast blast = new ParticleBlast(20, 20);
        assertEquals(50, new Particle(0, 0).duration, "a dust particle made after a blast");

        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        assertDoesNotThrow(() -> dust.paint(g, 0, 0), "a dust particle made before a blast");
        // The blast is painted twice, so the pixel checked below is one that the second call
        // draws.
        blast.paint(g, 0, 0);
        blast.paint(g, 0, 0);
        // the second frame, 17 px across, at 155 * 9 / 10
        assertTrue(new Color(image.getRGB(25, 20), true).getAlpha() > 120, "blast frame opacity");
    }

    private static void fill(BufferedImage image, Color c) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, c.getRGB());
            }
        }
    }

    /**
     * Starts from the writer's default frame metadata for the image type and merges in a native
     * GIF ImageDescriptor, so the frame is placed at (x,y) with its own size and without
     * interlacing.
     */
    private static IIOMetadata frameMetadata(ImageWriter writer, BufferedImage image, int x, int y) throws Exception {
        IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
        IIOMetadataNode desc = new IIOMetadataNode("ImageDescriptor");
        desc.setAttribute("imageLeftPosition", "" + x);
        desc.setAttribute("imageTopPosition", "" + y);
        desc.setAttribute("imageWidth", "" + image.getWidth());
        desc.setAttribute("imageHeight", "" + image.getHeight());
        desc.setAttribute("interlaceFlag", "FALSE");
        IIOMetadataNode root = new IIOMetadataNode("javax_imageio_gif_image_1.0");
        root.appendChild(desc);
        meta.mergeTree("javax_imageio_gif_image_1.0", root);
        return meta;
    }
}
