/*
 * Drives the map editor end to end in one shared running game. The tests run in a fixed order, and
 * each relies on what the one before left: the open editor, the saved map file, the stored rooms,
 * and room 1's rifle position and width. Input goes straight to the frame's mouse and key
 * listeners on the event thread. A modal dialog is answered by posting the click or key that opens
 * it with invokeLater, then finding and filling the shown dialog from the test thread. Files
 * written under the working directory are deleted before and after the run, and a progress save
 * found at the start is put back as it was.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hom.controls.ControlsEditor;
import hom.guis.PanelEditorMinimap;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The map editor (DEV_MODE → EDITOR) in one running game, driven through the frame's mouse and key
 * listeners, the editor panels' buttons and the real file and input dialogs, at the editor's
 * default resolution. Points are in screen coordinates; the editor view starts centred on world
 * (0,0).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EditorTest {

    /**
     * Script given to the enemy in the first test; the saved map line for that enemy must end in
     * '*' followed by exactly this text.
     */
    static final String SCRIPT = "&die@player>effect menu 0 0 finish x";
    static final Path MAP = Paths.get(System.getProperty("user.dir"), "editor_test.map");
    static final Path ROOMS = Paths.get(System.getProperty("user.dir"), "data", "rooms");
    static final Path PROGRESS = Paths.get(System.getProperty("user.dir"), "data", "temp", "progress.sav");
    /**
     * Bytes of the progress save found before the run, or null if there was none; cleanUp writes
     * them back or deletes whatever save the game made.
     */
    static byte[] progress;
    /** Where the rifle of room 1 stands and how wide that room is, for the generated map. */
    static Point room1Rifle;
    static int room1Width;

    @BeforeAll
    static void start() throws Exception {
        // Read before the game starts, so a save the game writes during the run does not replace
        // the one restored at the end.
        progress = Files.exists(PROGRESS) ? Files.readAllBytes(PROGRESS) : null;
        // cleanUp also works as setup, removing leftovers of an aborted run; with progress already
        // read, it rewrites the same bytes in place.
        cleanUp();
        // The resolution fixes the panel positions that painted waits for, and it is the reason
        // the saved coordinates below hold.
        TestGame.start("NICK editortest", "DEV_MODE true", "RESOLUTION 1360 758");
    }

    @AfterAll
    static void cleanUp() throws Exception {
        Files.deleteIfExists(MAP);
        Files.deleteIfExists(Paths.get(System.getProperty("user.dir"), "data", "temp", "editor_test.map"));
        // Rooms 1 to 3 are the files storeRoom writes in the third and fourth tests.
        for (int i = 1; i <= 3; i++) {
            Files.deleteIfExists(ROOMS.resolve("editor_test_" + i + ".rom"));
        }
        if (progress != null) {
            Files.write(PROGRESS, progress);
        } else {
            Files.deleteIfExists(PROGRESS);
        }
    }

    @Test
    @Order(1)
    void paintingPlacingTexturesStartsMovingAndAScriptShowInTheEditor() throws Exception {
        // Waits for the centred main menu, presses EDITOR, and returns once the rooms and textures
        // panels sit at their fixed places.
        openEditor();
        ControlsEditor editor = (ControlsEditor) Global.SCREEN.controls;

        // A background band with a solid floor and walls.
        button("PanelEditorBlocks", "Background");
        wheel(6);
        drag(500, 400, 800, 400);
        button("PanelEditorBlocks", "Solid");
        wheel(-4);
        drag(480, 470, 820, 470);
        drag(460, 350, 460, 470);
        drag(840, 350, 840, 470);
        // block() adds the view offset to the screen point, so (650,400) lies on the background
        // stroke and (650,470) on the solid floor stroke.
        assertEquals("Background", block(650, 400).getName());
        assertEquals("Solid", block(650, 470).getName());
        assertTrue(editor.mapChanged);
        // What is painted shows on the screen and on the minimap.
        BufferedImage screen = new BufferedImage(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = screen.createGraphics();
        Global.SCREEN.paint(g);
        g.dispose();
        assertEquals(Color.YELLOW.getRGB(), screen.getRGB(700, 420), "a painted background block is seen");
        // The minimap image is read only after the UPDATEMINIMAP flag is cleared; before that it
        // may still show the empty map.
        TestGame.waitFor("the minimap redrawn", () -> !Global.UPDATEMINIMAP);
        BufferedImage minimap = ((PanelEditorMinimap) Global.SCREEN.GUIs.get("PanelEditorMinimap")).map;
        // Checks that the exact ARGB values of yellow and of (100,50,0) each appear somewhere on
        // the minimap image.
        assertTrue(hasPixel(minimap, Color.YELLOW) && hasPixel(minimap, new Color(100, 50, 0)), "the minimap shows the blocks");

        // A weapon and an enemy from the object browser's groups.
        List<String> groups = new ArrayList<>(Objs.objGroups.keySet());
        for (int i = 0; i < groups.indexOf("weapons"); i++) {
            button("PanelEditorObjs", ">");
        }
        button("PanelEditorObjs", "obj ItemWeaponPistol");
        press(560, 430, MouseEvent.BUTTON1);
        // Pages back with '<' from weapons to enemy_guards; the loop sends clicks only if
        // enemy_guards comes before weapons in that order.
        for (int i = groups.indexOf("weapons"); i > groups.indexOf("enemy_guards"); i--) {
            button("PanelEditorObjs", "<");
        }
        button("PanelEditorObjs", "obj EnemyGuardPistol");
        press(760, 400, MouseEvent.BUTTON1);
        Obj pistol = only("ItemWeaponPistol");
        Obj enemy = only("EnemyGuardPistol");
        // A placed object sits on the half-block centre of the clicked world point, not on the
        // point itself.
        assertEquals(Ground.positionToHalfBlockCentre(world(560, 430)), pistol.position);

        // The arrow moves the object under the cursor by half a block.
        move(560, 430);
        key(KeyEvent.VK_RIGHT);
        assertEquals(Ground.positionToHalfBlockCentre(world(570, 430)), pistol.position);

        // A texture on each plane, chosen from the palette.
        for (int level = -1; level <= 1; level++) {
            button("PanelEditorTextures", "edit " + level);
            GUI tex = Global.SCREEN.GUIs.get("PanelEditorTextures");
            press(tex.box.x + 5 + 24, tex.box.y + 85 + 24, MouseEvent.BUTTON1);
            press(600 + 40 * level, 380, MouseEvent.BUTTON1);
        }
        // Texture levels are bytes, so the expected set is built from byte values.
        assertEquals(Set.of((byte) -1, (byte) 0, (byte) 1), textures().stream().map(t -> t.level).collect(Collectors.toSet()));

        button("PanelEditorMisc", "player_start");
        press(520, 395, MouseEvent.BUTTON1);
        press(800, 395, MouseEvent.BUTTON1);
        // Both clicks add a start, and the list keeps them in click order.
        assertEquals(List.of(world(520, 395), world(800, 395)), Global.WORLD.playerStartingPos);

        // R on the enemy opens its scripts panel; the script is typed into the input dialog.
        move(760, 400);
        key(KeyEvent.VK_R);
        // The scripts panel counts as open once it is laid out at (210, height minus 130).
        painted("PanelEditorScripts", 210, Global.RESOLUTION_HEIGHT - 130);
        // The edit click opens a modal input dialog, which would block invokeAndWait, so the click
        // is posted with invokeLater and the dialog is found from the test thread.
        SwingUtilities.invokeLater(() -> clickNow("PanelEditorScripts", "edit"));
        JOptionPane input = dialog(JOptionPane.class);
        // The text is set and OK is clicked on the event thread; the script reaches the enemy only
        // after the dialog closes, hence the wait that follows.
        onEdt(() -> {
            find(input, JTextField.class).get(0).setText(SCRIPT);
            find(input, JButton.class).stream().filter(b -> b.getText().equals("OK")).findFirst().get().doClick();
        });
        TestGame.waitFor("the script set", () -> SCRIPT.equals(enemy.script));
        key(KeyEvent.VK_R);
        assertFalse(Global.SCREEN.GUIs.containsKey("PanelEditorScripts"), "R closes the changed scripts panel");
    }

    @Test
    @Order(2)
    void theMapSavedWithF5LoadsWithF7AndPlaysThroughOpenMap() throws Exception {
        // Still the editor opened by the first test, with its unsaved changes.
        ControlsEditor editor = (ControlsEditor) Global.SCREEN.controls;
        // F5 opens a save chooser; it is posted with invokeLater for the same blocking reason as
        // the edit button.
        SwingUtilities.invokeLater(() -> keyNow(KeyEvent.VK_F5));
        chooseFile(MAP);
        // Saving writes the file and clears mapChanged; both are waited for.
        TestGame.waitFor("the map saved", () -> Files.exists(MAP) && !editor.mapChanged);
        List<String> lines = Files.readAllLines(MAP);
        // Each start is its world point: with the view centred on world (0,0), the offset is half
        // of 1360×758, so (520,395) becomes 520−680 = −160 and 395−379 = 16, and (800,395) becomes
        // 120,16.
        assertTrue(lines.containsAll(List.of("*0_-160_16", "*0_120_16")), "both player starts");
        // Object lines hold snapped world coordinates, such as 80,20 for the enemy clicked at
        // (760,400); the enemy's line also carries its script after a '*'.
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("+EnemyGuardPistol_80_20_") && l.endsWith("*" + SCRIPT)));
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("+ItemWeaponPistol_-110_50_")));
        assertEquals(3, lines.stream().filter(l -> l.startsWith("@")).count());

        // F7 loads it back into a cleaned editor, F6 saves it to the same path.
        button("PanelEditorRooms", "claenMap");
        SwingUtilities.invokeLater(() -> keyNow(KeyEvent.VK_F7));
        chooseFile(MAP);
        // After a load mapChanged is true, so the F6 save below has a changed map to clear.
        TestGame.waitFor("the map loaded", () -> objects("EnemyGuardPistol").size() == 1 && editor.mapChanged);
        assertEquals(SCRIPT, only("EnemyGuardPistol").script);
        // F6 saves to the path already chosen without a chooser, so key() can wait on the event
        // thread without hanging.
        key(KeyEvent.VK_F6);
        assertFalse(editor.mapChanged);

        // Saved, so ESC leaves without asking.
        key(KeyEvent.VK_ESCAPE);
        assertFalse(Global.EDIT_MODE);
        centred("MenuMain");
        // OPEN_MAP shows a chooser, so this click is posted too.
        SwingUtilities.invokeLater(() -> clickNow("MenuMain", "OPEN_MAP"));
        chooseFile(MAP);
        // The map counts as being played once player 0 exists and has a PLAYER object.
        TestGame.waitFor("the player in the saved map", () -> Global.WORLD.getPlayerByID(0) != null
                && Global.WORLD.getPlayerByID(0).PLAYER != null);
        assertEquals(SCRIPT, only("EnemyGuardPistol").script);
        assertEquals(2, Global.WORLD.playerStartingPos.size());
        TestGame.waitFor("the game running", () -> !Global.SCREEN.mapset);
        // Returns to the main menu, where the next test's openEditor waits.
        onEdt(() -> Global.SCREEN.quitToMainMenu());
    }

    @Test
    @Order(3)
    void aStoredRoomIsPlacedAgainAtTheMouseWithNewIds() throws Exception {
        // Opens a fresh editor from the main menu left by the previous test.
        openEditor();
        button("PanelEditorBlocks", "Background");
        wheel(6);
        press(600, 400, MouseEvent.BUTTON1);
        button("PanelEditorObjs", "obj EnemySoldierRifle");
        press(600, 400, MouseEvent.BUTTON1);
        button("PanelEditorTextures", "edit 0");
        GUI tex = Global.SCREEN.GUIs.get("PanelEditorTextures");
        press(tex.box.x + 5 + 24, tex.box.y + 85 + 24, MouseEvent.BUTTON1);
        press(620, 400, MouseEvent.BUTTON1);
        Obj rifle = only("EnemySoldierRifle");
        // Kept for the fourth test, which expects room 1 to stay where it was built.
        room1Rifle = rifle.position;
        // The room's bounds come from its blocks: the smallest x and y, and a width that runs from
        // the leftmost block to past the rightmost one.
        Set<Block> blocks = new HashSet<>(Global.WORLD.ground.blocksPositionMap.values());
        int minX = blocks.stream().mapToInt(b -> b.position.x).min().getAsInt();
        int minY = blocks.stream().mapToInt(b -> b.position.y).min().getAsInt();
        // For example, blocks at x 0 and 2·blockSize give a width of 3·blockSize.
        room1Width = blocks.stream().mapToInt(b -> b.position.x).max().getAsInt() - minX + Ground.blockSize;

        storeRoom(1);
        button("PanelEditorRooms", "set room");
        // The stored room is placed with its top-left block on the block centre under the mouse.
        press(900, 300, MouseEvent.BUTTON1);
        Point at = Ground.positionToBlockCentre(world(900, 300));
        // Every stored item moves by that centre minus the old minimum; for example, minX 40 and
        // at.x 260 give shift.x 220.
        Point shift = new Point(at.x - minX, at.y - minY);
        // The copy adds as many blocks as the room had, so the count doubles.
        assertEquals(2 * blocks.size(), Global.WORLD.ground.blocksPositionMap.size());
        for (Block b : blocks) {
            assertEquals("Background", Global.WORLD.ground.getBlockByPos(new Point(b.position.x + shift.x, b.position.y + shift.y)).getName());
        }
        List<Obj> rifles = objects("EnemySoldierRifle");
        assertEquals(2, rifles.size());
        // The copied rifle gets a new id rather than reusing the stored one.
        assertNotEquals(rifles.get(0).id, rifles.get(1).id);
        assertTrue(rifles.stream().anyMatch(o -> o.position.equals(new Point(rifle.position.x + shift.x, rifle.position.y + shift.y))));
        List<Texture> texs = textures();
        assertEquals(2, texs.size());
        assertNotEquals(texs.get(0).id, texs.get(1).id);
        // Textures come back in id order, so index 0 is the original and index 1 is its shifted
        // copy.
        assertEquals(new Point(texs.get(0).posX + shift.x, texs.get(0).posY + shift.y), texs.get(1).getPosition());
    }

    @Test
    @Order(4)
    void generateMapPutsAJointlessRoomRightAndJoinsTheNextAtItsJoint() throws Exception {
        // Room 2 has a joint at its right edge, room 3 one at its left edge and a generator marker.
        button("PanelEditorRooms", "claenMap");
        List<String> groups = new ArrayList<>(Objs.objGroups.keySet());
        // Pages forward from the first group, since no paging was done after the editor was
        // reopened in the third test.
        for (int i = 0; i < groups.indexOf("MAP GENERATOR"); i++) {
            button("PanelEditorObjs", ">");
        }
        button("PanelEditorBlocks", "Background");
        press(600, 400, MouseEvent.BUTTON1);
        button("PanelEditorObjs", "obj MapJoint");
        press(640, 400, MouseEvent.BUTTON1);
        // Room 2's joint position is read before the room is cleared; it is used for the expected
        // offset after generation.
        Point joint2 = only("MapJoint").position;
        storeRoom(2);
        // storeRoom leaves block selection on, so F4 switches it off before room 3 is painted.
        key(KeyEvent.VK_F4);
        button("PanelEditorRooms", "claenMap");
        button("PanelEditorBlocks", "Background");
        press(600, 400, MouseEvent.BUTTON1);
        button("PanelEditorObjs", "obj MapJoint");
        press(560, 400, MouseEvent.BUTTON1);
        button("PanelEditorObjs", "obj ObjGenerator");
        press(610, 400, MouseEvent.BUTTON1);
        // Room 3 has its joint left of its block and a generator marker right of it.
        storeRoom(3);

        button("PanelEditorRooms", "generateMap");
        assertEquals(room1Rifle, only("EnemySoldierRifle").position, "the first room stays in place");
        List<Obj> joints = objects("MapJoint");
        assertEquals(2, joints.size());
        // Room 2 is placed right of room 1, so its joint moves by room 1's width; a joint at x 40
        // in a room 1 that is 120 wide ends at x 160.
        assertEquals(new Point(joint2.x + room1Width, joint2.y), joints.get(0).position, "room 2 right of room 1");
        // Room 3 is joined where room 2's joint now lies, so both joints end on the same point.
        assertEquals(joints.get(0).position, joints.get(1).position, "room 3 joined at room 2's joint");
        Obj generator = only("ObjGenerator");
        // After generation the only player start is derived from the generator's position and
        // height.
        assertEquals(List.of(new Point(generator.position.x, generator.position.y + generator.height / 2 - 52)),
                Global.WORLD.playerStartingPos);
    }

    @Test
    @Order(5)
    void escapeAfterAChangeAsksBeforeLeaving() throws Exception {
        // storeRoom(3) left block selection on; F4 turns it off so the press paints and marks the
        // map as changed.
        key(KeyEvent.VK_F4);
        button("PanelEditorBlocks", "Solid");
        press(300, 600, MouseEvent.BUTTON1);
        key(KeyEvent.VK_ESCAPE);
        // With unsaved changes, ESC shows a centred confirmation dialog instead of leaving.
        centred("DialogMenu");
        button("DialogMenu", "NO");
        // Answering NO changes no state that could be waited on, so a fixed pause lets the editor
        // act before the check.
        Thread.sleep(200);
        assertTrue(Global.EDIT_MODE && Global.SCREEN.GUIs.containsKey("PanelEditorRooms"), "No stays in the editor");
        key(KeyEvent.VK_ESCAPE);
        centred("DialogMenu");
        button("DialogMenu", "YES");
        // YES leaves without saving; the test ends at the main menu.
        TestGame.waitFor("the main menu", () -> !Global.EDIT_MODE && Global.SCREEN.GUIs.containsKey("MenuMain"));
    }

    // --- driving the editor ---------------------------------------------------------------

    static void openEditor() throws Exception {
        // The panels' fixed places at this resolution show that the editor has laid out its GUIs.
        centred("MenuMain");
        button("MenuMain", "EDITOR");
        painted("PanelEditorRooms", 210, 30);
        painted("PanelEditorTextures", Global.RESOLUTION_WIDTH - 255, 250);
    }

    /** Selects the whole room painted around (600,400) with F4 and stores it with the dialog. */
    static void storeRoom(int n) throws Exception {
        // The editor may still be in block selection from an earlier storeRoom, in which case F4
        // is not pressed again.
        ControlsEditor editor = (ControlsEditor) Global.SCREEN.controls;
        if (!editor.blocksSelection) {
            key(KeyEvent.VK_F4);
        }
        // The drag spans (530,330)–(670,470), a box around the room painted at (600,400).
        drag(530, 330, 670, 470);
        Path room = ROOMS.resolve("editor_test_" + n + ".rom");
        // store room opens a save chooser, so the click is posted and the chooser is answered from
        // this thread.
        SwingUtilities.invokeLater(() -> clickNow("PanelEditorRooms", "store room"));
        chooseFile(room);
        TestGame.waitFor("the room stored", () -> Files.exists(room));
    }

    static Point world(int x, int y) {
        // Turns a screen point into a world point by adding the view's offset.
        return new Point(x + Global.SCREEN.window.x, y + Global.SCREEN.window.y);
    }

    static Block block(int x, int y) {
        return Global.WORLD.ground.getBlockByPos(world(x, y));
    }

    static List<Obj> objects(String name) {
        List<Obj> objs = new ArrayList<>();
        // Ids run from 0 up to the next unused index; ids with no object are skipped.
        for (int id = 0; id < Global.WORLD.objIndex.get(); id++) {
            Obj o = Global.WORLD.getObjByID(id);
            if (o != null && o.getName().equals(name)) objs.add(o);
        }
        return objs;
    }

    static Obj only(String name) {
        List<Obj> objs = objects(name);
        // Fails, with the name as the message, unless exactly one such object exists.
        assertEquals(1, objs.size(), name);
        return objs.get(0);
    }

    static List<Texture> textures() {
        List<Texture> texs = new ArrayList<>();
        for (int id = 0; id < Global.WORLD.texIndex.get(); id++) {
            // Texture ids are shorts, so each index is cast down before the lookup.
            Texture t = Global.WORLD.getTextureByID((short) id);
            if (t != null) texs.add(t);
        }
        return texs;
    }

    static boolean hasPixel(BufferedImage img, Color c) {
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                // Compares exact ARGB ints, so a shade that differs by one step does not match.
                if (img.getRGB(x, y) == c.getRGB()) return true;
            }
        }
        return false;
    }

    static void onEdt(Runnable r) throws Exception {
        // Blocks until r has run on the event thread; an exception thrown inside r comes back
        // wrapped.
        SwingUtilities.invokeAndWait(r);
    }

    static void painted(String gui, int x, int y) {
        TestGame.waitFor(gui, () -> {
            GUI g = Global.SCREEN.GUIs.get(gui);
            // A GUI counts as painted only once its box sits at exactly the given place.
            return g != null && g.box.x == x && g.box.y == y;
        });
    }

    static void centred(String gui) {
        TestGame.waitFor(gui, () -> {
            GUI g = Global.SCREEN.GUIs.get(gui);
            // Centred means active, with the box placed at half the screen minus half its own size
            // on both axes.
            return g != null && g.active && g.box.x == Global.RESOLUTION_WIDTH / 2 - g.box.width / 2
                    && g.box.y == Global.RESOLUTION_HEIGHT / 2 - g.box.height / 2;
        });
    }

    static MouseEvent mouse(int id, int x, int y, int modifiers, int button) {
        // Points are given relative to the core component and converted into the frame's
        // coordinates, since the events are sent as if from the frame.
        Point p = SwingUtilities.convertPoint(Global.APPLICATION.core, x, y, Global.APPLICATION);
        return new MouseEvent(Global.APPLICATION, id, System.currentTimeMillis(), modifiers, p.x, p.y, 1, false, button);
    }

    static void move(int x, int y) throws Exception {
        onEdt(() -> Global.APPLICATION.gml.mouseMoved(mouse(MouseEvent.MOUSE_MOVED, x, y, 0, MouseEvent.NOBUTTON)));
    }

    static void press(int x, int y, int button) throws Exception {
        // The move comes first so the editor knows the cursor position before the press.
        move(x, y);
        onEdt(() -> {
            Global.APPLICATION.gml.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, x, y, 0, button));
            Global.APPLICATION.gml.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, x, y, 0, button));
        });
    }

    static void drag(int x1, int y1, int x2, int y2) throws Exception {
        move(x1, y1);
        onEdt(() -> {
            Global.APPLICATION.gml.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, x1, y1, 0, MouseEvent.BUTTON1));
            // One drag event per 10 pixels along the longer axis, such as 30 events for a
            // 300-pixel stroke; a drag shorter than 10 pixels sends only the press and release.
            int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 10;
            for (int i = 1; i <= steps; i++) {
                Global.APPLICATION.gml.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, x1 + (x2 - x1) * i / steps,
                        y1 + (y2 - y1) * i / steps, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON));
            }
            Global.APPLICATION.gml.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, x2, y2, 0, MouseEvent.BUTTON1));
        });
    }

    static void wheel(int rotation) throws Exception {
        // One event per notch, in the direction of the sign; a rotation of 0 sends nothing.
        int step = Integer.signum(rotation);
        for (int i = 0; i != rotation; i += step) {
            // Every notch is sent at (600,400) with a scroll amount of 1.
            onEdt(() -> Global.APPLICATION.gml.mouseWheelMoved(new MouseWheelEvent(Global.APPLICATION, MouseEvent.MOUSE_WHEEL,
                    System.currentTimeMillis(), 0, 600, 400, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, step)));
        }
    }

    static void keyNow(int code) {
        // Calls the listener directly with no wrapping, so it must already run on the event
        // thread, as it does from key() or from invokeLater.
        Global.APPLICATION.gkl.keyPressed(new KeyEvent(Global.APPLICATION, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
                KeyEvent.CHAR_UNDEFINED));
        Global.APPLICATION.gkl.keyReleased(new KeyEvent(Global.APPLICATION, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code,
                KeyEvent.CHAR_UNDEFINED));
    }

    static void key(int code) throws Exception {
        onEdt(() -> keyNow(code));
    }

    /** Presses the mouse on the centre of a button of a painted GUI, on the event thread. */
    static void clickNow(String gui, String button) {
        // Button boxes are relative to their GUI's box, so the click point is the GUI's corner
        // plus the button's centre.
        GUI g = Global.SCREEN.GUIs.get(gui);
        Rectangle b = g.buttons.get(button).box;
        int x = g.box.x + b.x + b.width / 2;
        int y = g.box.y + b.y + b.height / 2;
        Global.APPLICATION.gml.mouseMoved(mouse(MouseEvent.MOUSE_MOVED, x, y, 0, MouseEvent.NOBUTTON));
        Global.APPLICATION.gml.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, x, y, 0, MouseEvent.BUTTON1));
        Global.APPLICATION.gml.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, x, y, 0, MouseEvent.BUTTON1));
    }

    static void button(String gui, String button) throws Exception {
        onEdt(() -> clickNow(gui, button));
    }

    /** Waits for a shown dialog holding such a component. */
    static <T extends Component> T dialog(Class<T> type) {
        List<T> found = new ArrayList<>();
        // Searches every shown window other than the game frame, polling until one holds a
        // component of the type, and returns the first one found.
        TestGame.waitFor(type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w != Global.APPLICATION) {
                    found.addAll(find(w, type));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    static void chooseFile(Path path) throws Exception {
        JFileChooser chooser = dialog(JFileChooser.class);
        onEdt(() -> {
            // Selecting and approving on the event thread closes the chooser, and the code waiting
            // behind it continues.
            chooser.setSelectedFile(new File(path.toString()));
            chooser.approveSelection();
        });
    }

    static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Searches depth first, so components nested in panels are found too, in the order they
        // appear.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(find((Container) child, type));
        }
        return found;
    }
}
