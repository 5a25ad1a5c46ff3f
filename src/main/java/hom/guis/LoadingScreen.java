package hom.guis;

import hom.GUI;
import hom.Global;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Full-screen picture shown while a map loads, with an optional progress bar and an optional
 * waiting animation (sprite 3000). The loading thread drives it through fade and addProgress;
 * paint runs on the UI thread.
 */
public class LoadingScreen extends GUI {

    /**
     * Looked up once: a missing texture would be reported on every paint.
     */
    BufferedImage bg;
    /**
     * Length of the progress bar; for the animation, the paints each of its frames is held.
     */
    int steps;
    boolean showProgress;
    boolean showAnimation;
    volatile int progress = 0;
    /**
     * Alpha of the black cover, 0 for none and 1 for a black screen.
     */
    volatile float darkness = 0f;
    int paints = 0;

    public LoadingScreen(String name, int texID, int steps, boolean showProgress, boolean showAnimation) {
        super(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT, name);
        bg = Textures.getTexture(texID);
        this.steps = steps;
        this.showProgress = showProgress;
        this.showAnimation = showAnimation;
    }

    /**
     * Blocks the loading thread for about ms while the screen fades in from black, or out to
     * black when out is true.
     */
    public void fade(int ms, boolean out, Thread thread) {
        long start = System.currentTimeMillis();
        long elapsed;
        while ((elapsed = System.currentTimeMillis() - start) < ms) {
            float f = (float) elapsed / ms;
            darkness = out ? f : 1 - f;
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                thread.interrupt();
                break;
            }
        }
        darkness = out ? 1f : 0f;
    }

    /**
     * Called by the loading thread once per loaded map line.
     */
    public void addProgress(int step, Thread thread) {
        progress += step;
    }

    @Override
    public void paint(Graphics2D g2) {
        box.width = Global.RESOLUTION_WIDTH;
        box.height = Global.RESOLUTION_HEIGHT;

        g2.setColor(Color.BLACK);
        g2.fillRect(0, 0, box.width, box.height);
        // Some screens have no registered picture; only the black fill shows then.
        if (bg != null) {
            g2.drawImage(bg, box.width / 2 - bg.getWidth() / 2, box.height / 2 - bg.getHeight() / 2, null);
        }

        // A map with no lines has no steps, so no bar.
        if (showProgress && steps > 0) {
            int w = box.width / 2;
            g2.setColor(Color.DARK_GRAY);
            g2.fillRect(box.width / 4, box.height - 60, w, 12);
            g2.setColor(Color.LIGHT_GRAY);
            g2.fillRect(box.width / 4, box.height - 60, w * progress / steps, 12);
        }

        if (showAnimation) {
            paints++;
            int len = Textures.getSpriteLength(3000);
            if (len > 0) {
                BufferedImage frame = Textures.getActualFrameFromSprite(3000, (paints / steps) % len);
                g2.drawImage(frame, box.width / 2 - frame.getWidth() / 2, box.height - 80 - frame.getHeight(), null);
            }
        }

        if (darkness > 0) {
            g2.setColor(new Color(0f, 0f, 0f, darkness));
            g2.fillRect(0, 0, box.width, box.height);
        }

        super.paint(g2);
    }
}
