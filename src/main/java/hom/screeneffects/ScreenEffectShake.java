package hom.screeneffects;

import hom.Trigonometry;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Shakes the view by moving the screen rectangle a random step each frame. The step shrinks as
 * the shake runs out: at half of maxDuration the offset stays within half of intensity.
 */
public class ScreenEffectShake extends ScreenEffect {

    public int intensity, duration, maxDuration;

    public ScreenEffectShake(String name, int intensity, int duration, int maxDuration) {
        super(name);
        this.intensity = intensity;
        this.duration = duration;
        this.maxDuration = maxDuration;
    }

    @Override
    public void run(Graphics2D g2, Rectangle screen) {
        if (duration > 0) {
            int range = intensity * duration / maxDuration;
            screen.x += Trigonometry.randInt(-range, range);
            screen.y += Trigonometry.randInt(-range, range);
            duration--;
        } else {
            finished = true;
        }
    }
}
