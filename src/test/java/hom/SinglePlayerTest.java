/*
 * Plays one single-player game across ordered tests sharing a running game: a new game, pause and
 * continue, death and the autosave, a named save and load, quick save and load, a dev command, a
 * screenshot, the door to the ending, and a new game through the intro. Each test starts from
 * where the previous one left the game, so none can run alone or in another order. The helpers run
 * every input call on the event thread through invokeAndWait, and waitForPlay is the gate each
 * test passes before going on.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hom.objs.humans.Enemy;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * One single-player game played through in order, as a user would: keys and mouse go through
 * Global.SCREEN.controls on the event thread (as ListenerKeys and ListenerMouse pass them), menu
 * buttons are clicked through their onClick there too. The game's own local server and client
 * run on a free port.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SinglePlayerTest {

    static final String SAVE = "sp_test_save";

    @BeforeAll
    static void start() throws Exception {
        // Leftovers of an earlier run, such as a quicksave or a screenshot, are removed first; an
        // old screenshot would break the check for exactly one.
        cleanUp();
        TestGame.start("NICK tester", "DEV_MODE true");
    }

    @AfterAll
    static void cleanUp() throws Exception {
        for (String dir : new String[]{"data/temp", "data/save/" + SAVE, "data/save/quicksave"}) {
            if (new File(dir).exists()) {
                try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                    // Reverse order deletes files before the directories holding them, as
                    // File.delete removes only empty directories.
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            }
        }
        // left only if empty, as other test classes share the working directory
        new File("data/save").delete();
        new File("data").delete();
        // Screenshots written by F11 in the working directory.
        File[] shots = new File(".").listFiles((d, n) -> n.startsWith("hom_") && n.endsWith(".png"));
        for (File f : shots) {
            f.delete();
        }
    }

    /**
     * Checked exceptions are wrapped so the helper can be used inside lambdas and waitFor
     * conditions.
     */
    static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void click(String gui, String button) {
        TestGame.waitFor(gui, () -> Global.SCREEN.GUIs.containsKey(gui));
        // onClick is called on the button itself, with no mouse position involved.
        edt(() -> Global.SCREEN.GUIs.get(gui).buttons.get(button).onClick(true));
    }

    static KeyEvent key(int id, int code, char ch) {
        return new KeyEvent(Global.APPLICATION, id, System.currentTimeMillis(), 0, code, ch);
    }

    static void hold(int code) {
        edt(() -> Global.SCREEN.controls.keyEventPressed(key(KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED)));
    }

    static void release(int code) {
        edt(() -> Global.SCREEN.controls.keyEventReleased(key(KeyEvent.KEY_RELEASED, code, KeyEvent.CHAR_UNDEFINED)));
    }

    /**
     * Press and release are two separate event-thread calls, as two listener events would be.
     */
    static void press(int code) {
        hold(code);
        release(code);
    }

    /**
     * Each character is only pressed, never released; Enter is then pressed and released to
     * submit.
     */
    static void type(String text) {
        for (char c : text.toCharArray()) {
            edt(() -> Global.SCREEN.controls.keyEventPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.getExtendedKeyCodeForChar(c), c)));
        }
        press(KeyEvent.VK_ENTER);
    }

    static Player player() {
        // Uses the screen's player ID rather than 0.
        return Global.WORLD.getPlayerByID(Global.SCREEN.playerID);
    }

    static Obj me() {
        Player p = player();
        return p == null ? null : p.PLAYER;
    }

    /** The map is loaded, the client has the first screens and nothing pauses the game. */
    static void waitForPlay(String what) {
        // Every condition must hold at once: a living player, no pause, no game over, no open GUI
        // and a gun on the HUD.
        TestGame.waitFor(what, () -> me() != null && !me().dead && !Global.PAUSE && !Global.GAME_OVER
                && Global.SCREEN.GUIs.isEmpty() && Global.SCREEN.currentGun != null);
    }

    /**
     * D is held until x passes the target, so the player stops somewhat past it.
     */
    static void walkRightTo(int x) {
        hold(KeyEvent.VK_D);
        TestGame.waitFor("walking to " + x, () -> me().position.x > x);
        release(KeyEvent.VK_D);
    }

    /**
     * The first Enemy by ID, or null if there is none.
     */
    static Obj enemy() {
        for (int id = 0; id < Global.WORLD.objIndex.get(); id++) {
            Obj o = Global.WORLD.getObjByID(id);
            if (o instanceof Enemy) {
                return o;
            }
        }
        return null;
    }

    /** Where the object is in the player's view. */
    static Point onScreen(Obj o) {
        Player p = player();
        // The player's view shift is subtracted; 20 is taken off y to aim above the object's
        // position.
        return new Point(o.position.x - p.shiftX, o.position.y - 20 - p.shiftY);
    }

    /**
     * Returns true so it can be put before && in a waitFor condition, moving the mouse on every
     * poll as the enemy or the view moves.
     */
    static boolean aimAt(Obj o) {
        edt(() -> Global.SCREEN.controls.mouseMoved(onScreen(o)));
        return true;
    }

    static void die() {
        // Energy is set to 0 directly rather than through damage.
        me().energy = 0;
        TestGame.waitFor("game over", () -> Global.SCREEN.GUIs.containsKey("MenuGameOver"));
    }

    @Test
    @Order(1)
    void newGameLoadsTheFirstMapWhereThePlayerWalksPicksUpFightsAndIsHurt() {
        click("MenuMain", "SINGLE_PLAYER");
        click("MenuDifficulty", "EASY");
        waitForPlay("new game");
        assertEquals("/data/maps/part00_start.map", Global.WORLD.mapPath);
        assertTrue(Global.SINGLEPLAYER);
        assertEquals(1, Global.MINI_SERVERS.size(), "the local server took the client");

        // The walk to 600 passes the items the HUD checks below expect.
        walkRightTo(600);
        // the HUD shows what was picked up on the way
        assertEquals(Guns.pistol, Global.SCREEN.currentGun);
        assertTrue(Global.SCREEN.invContent.containsKey("ItemMedkit"));
        assertTrue(Global.SCREEN.invContent.containsKey("ItemKeyRed"));
        press(KeyEvent.VK_TAB);
        TestGame.waitFor("TAB to the fists", () -> Global.SCREEN.currentGun == Guns.punchPlayer);
        // One wheel step moves from the fists back to the pistol.
        edt(() -> Global.SCREEN.controls.mouseWheelMoved(1));
        TestGame.waitFor("wheel to the pistol", () -> Global.SCREEN.currentGun == Guns.pistol);

        // Aimed at, the guard comes into view, sees the player and shoots.
        Obj enemy = enemy();
        TestGame.waitFor("the guard shoots", () -> aimAt(enemy) && me().energy < me().maxEnergy);
        // The left button stays pressed while waiting for the kill and is released after.
        edt(() -> Global.SCREEN.controls.mouseClickLeft(onScreen(enemy)));
        TestGame.waitFor("the guard is shot dead", () -> aimAt(enemy) && enemy.dead);
        edt(() -> Global.SCREEN.controls.mouseReleasedLeft(onScreen(enemy)));
    }

    @Test
    @Order(2)
    void escPausesQuitGoesToTheMainMenuAndContinueReturnsToTheSameMap() {
        // The x noted here must come back within 5 after continuing.
        int x = me().position.x;
        press(KeyEvent.VK_ESCAPE);
        assertTrue(Global.PAUSE);
        click("MenuGame", "MAIN");
        TestGame.waitFor("main menu", () -> Global.SCREEN.GUIs.containsKey("MenuMain"));
        assertTrue(Global.GAME_OVER);
        // Quitting to the main menu must also close the local server.
        TestGame.waitFor("the local server closes", () -> Global.MINI_SERVERS.isEmpty());

        click("MenuMain", "CONTINUE_GAME");
        waitForPlay("continue");
        assertEquals("part00_start.map", Global.WORLD.getMapName());
        assertEquals(x, me().position.x, 5);
        assertTrue(Global.SCREEN.invContent.containsKey("ItemKeyRed"));
    }

    @Test
    @Order(3)
    void deathShowsGameOverWhoseAutosaveRestartsAndQuittingKeepsTheLivingProgressAndTheKeys() {
        die();
        click("MenuGameOver", "AUTOSAVE");
        waitForPlay("last autosave");

        // killed while typing in the command box
        press(KeyEvent.VK_M);
        die();
        click("MenuGameOver", "MAIN");
        click("MenuMain", "CONTINUE_GAME");
        waitForPlay("continue after a death");
        assertTrue(Global.SCREEN.invContent.containsKey("ItemKeyRed"));
        int x = me().position.x;
        // Moving 10 to the right shows the controls work again after the second restart.
        walkRightTo(x + 10);
    }

    @Test
    @Order(4)
    void savingUnderANameAndLoadingItRestoresMapDifficultyAndGameLength() throws Exception {
        press(KeyEvent.VK_F5);
        click("MenuSaveGame", "SAVE_NEW_GAME");
        TestGame.waitFor("name input", () -> Global.SCREEN.GUIs.containsKey("InputMenu"));
        // The save menu under the name prompt takes no clicks while it is open.
        GUI saves = Global.SCREEN.GUIs.get("MenuSaveGame");
        // Once inactive, it is checked 20 times about 10 ms apart that it stays so.
        TestGame.waitFor("the save menu waits", () -> !saves.active);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            assertFalse(saves.active, "the save menu stays inactive under the name prompt");
        }
        type(SAVE);
        TestGame.waitFor("saved", () -> new File("data/save/" + SAVE + "/hom.sav").exists()
                && !Global.SCREEN.GUIs.containsKey("MenuSaveGame"));
        assertTrue(new File("data/save/" + SAVE + "/part00_start.map").exists());
        assertTrue(new File("data/save/" + SAVE + "/preview.png").exists());
        // GAME_LENGTH is read from the save file, so the check after loading compares with the
        // saved value.
        int length = Files.readAllLines(Paths.get("data/save/" + SAVE + "/hom.sav")).stream()
                .filter(l -> l.startsWith("GAME_LENGTH ")).mapToInt(l -> Integer.parseInt(l.split(" ")[1])).findFirst().getAsInt();

        // Both values are changed before loading, so only the load can set them back.
        Global.DIFFICULTY = 0.5f;
        Global.GAME_LENGTH = 999;
        press(KeyEvent.VK_F7);
        TestGame.waitFor("load menu", () -> Global.SCREEN.GUIs.containsKey("MenuLoadGame"));
        // Load slots are keyed by button name; the one whose text is the save name is clicked.
        String slot = Global.SCREEN.GUIs.get("MenuLoadGame").buttons.entrySet().stream()
                .filter(e -> e.getValue().text.equals(SAVE)).findFirst().get().getKey();
        click("MenuLoadGame", slot);
        waitForPlay("loaded game");
        assertEquals(2.0f, Global.DIFFICULTY);
        assertEquals(length, Global.GAME_LENGTH);
        assertEquals("part00_start.map", Global.WORLD.getMapName());
        assertTrue(Global.SCREEN.invContent.containsKey("ItemKeyRed"));
    }

    @Test
    @Order(5)
    void quickSaveAndQuickLoadUseTheirOwnSlot() {
        int energy = me().energy;
        press(KeyEvent.VK_F6);
        // Checked at once, without waiting, after F6.
        assertTrue(new File("data/save/quicksave/hom.sav").exists());
        // Energy is dropped after the quick save, so quick load must bring it back within 50.
        me().energy = 1;
        press(KeyEvent.VK_F8);
        waitForPlay("quick load");
        assertEquals(energy, me().energy, 50);
    }

    @Test
    @Order(6)
    void devCommandLineGivesThePlayerAShotgun() {
        press(KeyEvent.VK_M);
        assertTrue(Global.SCREEN.GUIs.containsKey("TalkBox"));
        type("player weapon shotgun");
        // The HUD's weapons map must gain the shotgun.
        TestGame.waitFor("shotgun on the HUD", () -> Global.SCREEN.weapons.containsKey(Guns.shotgun));
    }

    @Test
    @Order(7)
    void f11WritesAScreenshotAndItsNoteClosesItself() {
        press(KeyEvent.VK_F11);
        assertTrue(Global.SCREEN.GUIs.containsKey("Info"));
        // Exactly one, as cleanUp removed any earlier screenshot.
        File[] shots = new File(".").listFiles((d, n) -> n.matches("hom_\\d+\\.png"));
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);
        waitForPlay("the note closes and the game goes on");
    }

    @Test
    @Order(8)
    void theKeyOpensTheDoorWhoseLoadmapLeadsToTheEnding() {
        // The first E uses the red key; the second E, once the key is gone, uses the door whose
        // loadmap leads to the ending.
        walkRightTo(1090);
        press(KeyEvent.VK_E);
        TestGame.waitFor("the key is used", () -> !Global.SCREEN.invContent.containsKey("ItemKeyRed"));
        press(KeyEvent.VK_E);
        TestGame.waitFor("the ending", () -> Global.SCREEN.GUIs.containsKey("MenuCredits"));
        assertEquals("part01_end.map", Global.WORLD.getMapName());
        // After the ending no game is left to continue.
        assertFalse(PlayerProfile.isThereGameProgress(), "the finished game leaves nothing to continue");
        click("MenuCredits", "BACK");
        waitForPlay("back in the last map");
    }

    @Test
    @Order(9)
    void theSwitchShowsTheIntroWhoseLastPageLoadsStartMap() {
        press(KeyEvent.VK_ESCAPE);
        click("MenuGame", "MAIN");
        click("MenuMain", "SINGLE_PLAYER");
        click("MenuDifficulty", "HARD");
        waitForPlay("new game");
        walkRightTo(190);
        press(KeyEvent.VK_E);
        // Seven NEXT clicks reach the last page of the intro.
        for (int page = 0; page < 7; page++) {
            click("MenuIntro", "NEXT");
        }
        TestGame.waitFor("start.map", () -> "/data/maps/start.map".equals(Global.WORLD.mapPath));
        waitForPlay("playing start.map");
    }
}
