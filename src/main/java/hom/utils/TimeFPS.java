package hom.utils;

/**
 * A stopwatch started when it is created.
 */
public class TimeFPS {

    private final long start = System.nanoTime();

    public long ms() {
        return (System.nanoTime() - start) / 1000000L;
    }

    public long sec() {
        return ms() / 1000L;
    }

    /**
     * Frames per second for one frame lasting the elapsed time; 0 ms counts as 1 ms.
     */
    public long getFPS() {
        return 1000L / Math.max(1L, ms());
    }
}
