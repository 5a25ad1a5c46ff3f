package hom;

import java.awt.Point;
import java.util.Random;

/**
 * Integer geometry on screen coordinates. Angles are whole degrees 0..359: 0 points right and
 * 90 points down, because y grows downwards.
 */
public class Trigonometry {

    private static final Random RANDOM = new Random();

    /**
     * Both ends are included, so randInt(0, 1) is a coin flip and randInt(5, 5) gives 5.
     */
    public static int randInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * The point radius pixels from centre in the direction of angle, rounded to whole pixels.
     */
    public static Point pointOnCircle(Point centre, int radius, int angle) {
        double rad = Math.toRadians(angle);
        return new Point(centre.x + (int) Math.round(radius * Math.cos(rad)),
                centre.y + (int) Math.round(radius * Math.sin(rad)));
    }

    public static int twoPointDistance(Point a, Point b) {
        return (int) Math.round(Math.sqrt(twoPointSquaringDistance(a, b)));
    }

    /**
     * The squared distance, dx*dx + dy*dy, which saves the square root when only comparing.
     */
    public static int twoPointSquaringDistance(Point a, Point b) {
        int dx = b.x - a.x;
        int dy = b.y - a.y;
        return dx * dx + dy * dy;
    }

    /**
     * Reads the byte as unsigned, so -1 gives 255.
     */
    public static int unsignedToBytes(byte b) {
        return b & 0xFF;
    }

    /**
     * The direction from one point to another, 0..359. Equal points give 0.
     */
    public static int getAngle(Point from, Point to) {
        int angle = (int) Math.round(Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x)));
        return (angle + 360) % 360;
    }

    /**
     * One Bresenham step from (x1,y1) toward (x2,y2). The target itself is returned once reached.
     */
    public static Point getNextLinePoint(int x1, int y1, int x2, int y2) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int err = dx - dy;
        Point p = new Point(x1, y1);
        if (2 * err > -dy) {
            p.x += Integer.signum(x2 - x1);
        }
        if (2 * err < dx) {
            p.y += Integer.signum(y2 - y1);
        }
        return p;
    }

    /**
     * The point step pixels from one point along the line to the other.
     */
    public static Point getNextLinePartPoint(Point from, Point to, int step) {
        double dist = Math.sqrt(twoPointSquaringDistance(from, to));
        return new Point(from.x + (int) Math.round((to.x - from.x) * step / dist),
                from.y + (int) Math.round((to.y - from.y) * step / dist));
    }
}
