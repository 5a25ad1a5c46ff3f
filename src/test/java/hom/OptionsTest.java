/*
 * Runs one game for the whole class with sound and music on, and drives its menus by calling the
 * frame's own mouse and key listeners on the event thread. The tests run in order and share state:
 * the name typed in the first is checked in the options test, and each test leaves the main menu
 * open for the next to click from. Console output is copied into log, where the music and options
 * tests look for setTrackByFileName lines. The HTTP proxy records each requested URI in requests
 * for the statistics test.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import hom.LAN.events.SoundEvent;
import hom.guis.MenuCredits;

import java.awt.DisplayMode;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Options, name prompt, help, credits, usage statistics, music and sounds, driven through the
 * game's own mouse and key listeners in one running game. Every HTTP request of the game goes to
 * a local proxy standing in for the internet, so nothing leaves this machine.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class OptionsTest {

    /**
     * Through a proxy the request line holds the full URL, so the recorded URIs start with this
     * prefix.
     */
    static final String STATS = "http://stats.hom.example/hom_usage_database/";
    /**
     * CopyOnWriteArrayList because the HTTP server's threads add while the test thread reads.
     */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Grows for the whole class; tests note its length and search only after that point.
     */
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", ex -> {
            requests.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        web.start();
        // The proxy properties are JVM-wide and set before the game starts, so the statistics
        // request sent at start is recorded too.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(web.getAddress().getPort()));
        PrintStream console = System.out;
        // Each byte goes both to the real console and to log; synchronized keeps bytes from
        // concurrent printing threads in the same order in both.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                console.write(b);
                log.write(b);
            }
        }, true));
        TestGame.start("SOUND_ENABLED true", "MUSIC_ENABLED true", "SOUND_VOL 1.0", "MUSIC_VOL 100");
    }

    @Test
    @Order(1)
    void anEmptyNameIsAskedForAndTheTypedOneKept() throws Exception {
        // The game starts with no name, so the prompt is open; Enter on the empty input must leave
        // it open.
        shown("InputMenu");
        key(KeyEvent.VK_ENTER, '\n');
        assertTrue(Global.SCREEN.GUIs.containsKey("InputMenu"), "an empty name is refused");
        type("ann");
        key(KeyEvent.VK_ENTER, '\n');
        assertEquals("ann", Global.NICK.toString());
        TestGame.waitFor("main menu active", () -> Global.SCREEN.GUIs.get("MenuMain").active);
    }

    @Test
    @Order(2)
    void theMainMenuPlaysTheTrackChainAndAScriptSwitchesTheTrackAtOnce() {
        // (?s) lets .* cross line ends; main.mp3 must be logged before peyseq.mp3.
        TestGame.waitFor("MAIN played to its end, then TRACK01", () -> log().matches(
                "(?s).*setTrackByFileName /data/music/main\\.mp3.*setTrackByFileName /data/music/peyseq\\.mp3.*"));
        // Log length before the script, so the searches below only see what it caused.
        int from = log().length();
        Global.SCREEN.processScripts(new String[]{"effect music FINISHED now"});
        // Checked without waiting: the track must switch during processScripts.
        assertTrue(log().indexOf("setTrackByFileName /data/music/finished.mp3", from) >= 0);
        // The inner indexOf finds finished.mp3 after from; the outer one then looks for main.mp3
        // after that.
        TestGame.waitFor("MAIN after FINISHED", () -> log().indexOf("setTrackByFileName /data/music/main.mp3",
                log().indexOf("/data/music/finished.mp3", from)) >= 0);
    }

    @Test
    @Order(3)
    void helpOpensWithAClickSoundAndBackReturnsToTheMainMenu() throws Exception {
        Clip[] clicks = Sounds.BUTT_CLICK.clips;
        // Rewound so that a frame position above 0 can only come from this click.
        Arrays.stream(clicks).forEach(c -> c.setFramePosition(0));
        click("MenuMain", "HELP", MouseEvent.BUTTON1);
        TestGame.waitFor("click sound", () -> Arrays.stream(clicks).anyMatch(c -> c.getFramePosition() > 0));
        shown("Help");
        click("Help", "BACK", MouseEvent.BUTTON1);
        shown("MenuMain");
        assertFalse(Global.SCREEN.GUIs.containsKey("Help"));
    }

    @Test
    @Order(4)
    void aGameSoundPlaysAttenuatedAndPannedAsSent() {
        // A source at the edge of hearing on the left: 40 dB down, balance -1.
        new SoundEvent(40 * 100, -Short.MAX_VALUE, Sounds.RAT_DIE).paint(null, null, 0, 0);
        TestGame.waitFor("rat sound", () -> Arrays.stream(Sounds.RAT_DIE.clips).anyMatch(c -> c.getFramePosition() > 0));
        // With the first argument 40 * 100 the master gain must be within 0.1 of -40, and the
        // balance of -Short.MAX_VALUE must come out within 0.01 of -1.
        assertTrue(Arrays.stream(Sounds.RAT_DIE.clips).anyMatch(c -> Math.abs(gain(c) + 40) < 0.1
                && Math.abs(((FloatControl) c.getControl(FloatControl.Type.BALANCE)).getValue() + 1) < 0.01));
    }

    /**
     * Shares Order 4 with the test above, so the order between these two is not fixed.
     */
    @Test
    @Order(4)
    void aSoundCopyThatFailedToLoadIsPassedOver() {
        Clip[] copies = Sounds.USE_BOOZE.clips;
        Clip loaded = copies[0];
        // The first copy is set to null as a failed load would leave it; Sound must then play copy
        // 1.
        copies[0] = null;
        try {
            new Sound(Sounds.USE_BOOZE, 0, 0).play();
            TestGame.waitFor("the loaded copy", () -> copies[1].getFramePosition() > 0);
        } finally {
            // Restored because Sounds is static and shared with the later tests.
            copies[0] = loaded;
        }
    }

    @Test
    @Order(5)
    void creditsOpenAndBackReturnsToTheMainMenu() throws Exception {
        click("MenuMain", "CREDITS", MouseEvent.BUTTON1);
        shown("MenuCredits");
        click("MenuCredits", "BACK", MouseEvent.BUTTON1);
        shown("MenuMain");
        assertFalse(Global.SCREEN.GUIs.containsKey("MenuCredits"));
    }

    @Test
    @Order(6)
    void usageStatisticsAreSentAtStartAtTheEndingAndAtAMatchEnd() {
        // Sent while the game started; executions=1 is expected for this run.
        assertTrue(requests.stream().anyMatch(r -> r.startsWith(STATS + "insert.php?state=insert&userId=")
                && r.contains("&executions=1&")), requests.toString());
        // Built as the "finish" script of the last map builds it.
        new MenuCredits("MenuCredits", true);
        // The ending's credits send the finished request with the name typed in the first test.
        assertTrue(requests.stream().anyMatch(r -> r.startsWith(STATS + "insert_finished.php?") && r.contains("&userNick=ann&")));
        // World.run sends this once the frag limit is reached.
        Global.sendNetworkGameInfo("ann-10-0+");
        assertTrue(requests.stream().anyMatch(r -> r.startsWith(STATS + "multi_finished.php?") && r.endsWith("&info=ann-10-0+")));
    }

    @Test
    @Order(7)
    void optionsAreAppliedKeptInHomCfgOnBackAndReadAgainAtStart() throws Exception {
        click("MenuMain", "OPTIONS", MouseEvent.BUTTON1);
        shown("MenuOptions");

        click("MenuOptions", "change", MouseEvent.BUTTON1);
        // change must set the resolution to the device's first display mode.
        DisplayMode mode = Global.APPLICATION.device.getDisplayModes()[0];
        assertEquals(new Point(mode.getWidth(), mode.getHeight()), new Point(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT));
        // The Swing component's width is read on the event thread.
        onEdt(() -> assertEquals(Global.RESOLUTION_WIDTH, Global.APPLICATION.core.getWidth()));
        click("MenuOptions", "fullscreen", MouseEvent.BUTTON1);
        assertTrue(Global.FULLSCREEN);
        // F12 turns full screen off again.
        key(KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED);
        assertFalse(Global.FULLSCREEN);

        // The slider's click plays at the new volume: 60 % is 1.2, about +1.6 dB, less the 1 dB
        // every click is taken down by.
        click("MenuOptions", "sound_vol_slider", MouseEvent.BUTTON1);
        assertEquals(1.2f, Global.SOUND_VOL, 0.001);
        assertTrue(Arrays.stream(Sounds.BUTT_CLICK.clips).anyMatch(c -> Math.abs(gain(c) - 0.58) < 0.1));
        click("MenuOptions", "sounds", MouseEvent.BUTTON1);
        assertFalse(Global.SOUND_ENABLED);
        // Clicks are stopped and rewound so the no-click check below sees only plays caused after
        // this point.
        Arrays.stream(Sounds.BUTT_CLICK.clips).forEach(c -> {
            c.stop();
            c.setFramePosition(0);
        });
        // A right click lowers the music volume one step, from 100 to 90.
        click("MenuOptions", "music_vol_slider", MouseEvent.BUTTON3);
        assertEquals(90, Global.MUSIC_VOL);
        assertTrue(Arrays.stream(Sounds.BUTT_CLICK.clips).allMatch(c -> c.getFramePosition() == 0), "no click with sounds off");

        click("MenuOptions", "music", MouseEvent.BUTTON1);
        assertFalse(Global.MUSIC_ENABLED);
        // 300 ms lets a track change already under way print; the count of pieces split at
        // setTrackByFileName must then stay the same for a full second.
        Thread.sleep(300);
        int tracks = log().split("setTrackByFileName").length;
        Thread.sleep(1000);
        assertEquals(tracks, log().split("setTrackByFileName").length, "the track chain stopped");

        click("MenuOptions", "weapon_range", MouseEvent.BUTTON1);
        assertTrue(Global.SHOW_WEAPON_RANGE);
        click("MenuOptions", "nick", MouseEvent.BUTTON1);
        shown("InputMenu");
        // The prompt opens holding the current name ann, so one backspace leaves an.
        key(KeyEvent.VK_BACK_SPACE, '\b');
        key(KeyEvent.VK_ENTER, '\n');
        assertEquals("an", Global.NICK.toString());

        click("MenuOptions", "BACK", MouseEvent.BUTTON1);
        shown("MenuMain");
        // BACK writes hom.cfg in the working directory.
        List<String> cfg = Files.readAllLines(Paths.get(System.getProperty("user.dir"), "hom.cfg"));
        assertTrue(cfg.containsAll(Arrays.asList("NICK an", "RESOLUTION " + mode.getWidth() + " " + mode.getHeight(),
                "FULLSCREEN false", "SHOW_WEAPON_RANGE true", "SOUND_ENABLED false", "MUSIC_ENABLED false",
                "MUSIC_VOL 90", "SOUND_VOL 1.2")), cfg.toString());

        // Not empty: the main menu asks for a name while NICK is empty.
        Global.NICK = new StringBuilder("x");
        // Each value is overwritten with a different one, so loadCfgFile's reading is visible in
        // the checks below.
        Global.RESOLUTION_WIDTH = 1;
        Global.SHOW_WEAPON_RANGE = false;
        Global.MUSIC_VOL = 0;
        Global.SOUND_VOL = 0;
        Global.loadCfgFile();
        assertEquals("an", Global.NICK.toString());
        assertEquals(mode.getWidth(), Global.RESOLUTION_WIDTH);
        assertTrue(Global.SHOW_WEAPON_RANGE);
        assertEquals(90, Global.MUSIC_VOL);
        assertEquals(1.2f, Global.SOUND_VOL, 0.001);

        // The O key toggles the weapon range shown back off.
        key(KeyEvent.VK_O, 'o');
        assertFalse(Global.SHOW_WEAPON_RANGE);
    }

    static String log() {
        return log.toString();
    }

    static float gain(Clip c) {
        return ((FloatControl) c.getControl(FloatControl.Type.MASTER_GAIN)).getValue();
    }

    /**
     * invokeAndWait blocks until r has run and rethrows what it throws, wrapped in
     * InvocationTargetException, so a failed assertion inside fails the test.
     */
    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Waits until the GUI is open, active and painted centred at the current resolution. */
    static void shown(String name) {
        TestGame.waitFor(name, () -> {
            GUI g = Global.SCREEN.GUIs.get(name);
            // Centred means, for a width of 800 and a box 300 wide, x = 400 - 150 = 250, with
            // integer division.
            return g != null && g.active && g.box.x == Global.RESOLUTION_WIDTH / 2 - g.box.width / 2
                    && g.box.y == Global.RESOLUTION_HEIGHT / 2 - g.box.height / 2;
        });
    }

    /** Presses the mouse on the centre of a button, as the frame's mouse listener gets it. */
    static void click(String gui, String button, int mouseButton) throws Exception {
        shown(gui);
        GUI g = Global.SCREEN.GUIs.get(gui);
        Rectangle b = g.buttons.get(button).box;
        // The button centre is in the core panel's coordinates; the listener belongs to the frame,
        // so the point is converted to frame coordinates.
        Point p = SwingUtilities.convertPoint(Global.APPLICATION.core, g.box.x + b.x + b.width / 2,
                g.box.y + b.y + b.height / 2, Global.APPLICATION);
        // The listener is called directly, with no operating-system event and no window focus
        // needed.
        onEdt(() -> Global.APPLICATION.gml.mousePressed(new MouseEvent(Global.APPLICATION, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, p.x, p.y, 1, false, mouseButton)));
    }

    static void key(int code, char c) throws Exception {
        onEdt(() -> Global.APPLICATION.gkl.keyPressed(new KeyEvent(Global.APPLICATION, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, code, c)));
    }

    static void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            // getExtendedKeyCodeForChar gives the key code for each character, sent together with
            // the character itself.
            key(KeyEvent.getExtendedKeyCodeForChar(c), c);
        }
    }
}
