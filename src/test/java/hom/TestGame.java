package hom;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the game in this JVM as a user would (HOM.main on a display, Xvfb in CI), with a hom.cfg
 * that points both ports at free ports of this machine.
 */
public final class TestGame {

    private TestGame() {
    }

    public static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Writes hom.cfg in the working directory: windowed, free ports, then the given lines. */
    public static void writeCfg(String... lines) throws IOException {
        List<String> cfg = new ArrayList<>(Arrays.asList("FULLSCREEN false", "RESOLUTION 1024 700",
                "PORT_LOCAL " + freePort(), "PORT_GLOBAL " + freePort()));
        cfg.addAll(Arrays.asList(lines));
        Files.write(Paths.get(System.getProperty("user.dir"), "hom.cfg"), cfg);
    }

    /** Starts the game with the given hom.cfg lines and waits for the main menu. */
    public static void start(String... cfgLines) throws IOException {
        writeCfg(cfgLines);
        Thread game = new Thread(() -> HOM.main(new String[0]));
        game.setDaemon(true);
        game.start();
        waitFor("main menu", () -> Global.SCREEN != null && Global.SCREEN.GUIs.containsKey("MenuMain"));
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
