/*
 * Builds a map file holding every door class and several other object classes, loads it into a
 * running game, and checks that each expected class name appears among the world's objects. It
 * then walks the player through the doors with real E key presses, each door's use script shifting
 * the player to the next. After the doors it waits for the rifle soldier's ammunition to drop, and
 * keeps the player beside the unarmed soldier until a punch lowers the player's energy and every
 * MeleePunch is gone. The steps share the game's global world and screen, and each relies on where
 * the previous one left the player.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import hom.controls.ControlsScreen;
import hom.objs.doors.Door;
import hom.objs.projectile.MeleePunch;

class ObjectsTest {

    /**
     * Door i stands at x = 200 + 100 * i, so this order fixes where each door is and which door
     * the player is shifted to next.
     */
    static final List<String> DOORS = Arrays.asList("DoorLab", "DoorLabBiohazard", "DoorLabWindowed",
            "DoorLabBlueSign", "DoorVault", "DoorOld", "DoorToiletFemale", "DoorToiletMale", "DoorRed",
            "DoorBlue", "DoorOrange", "DoorRoom", "DoorEmergency");
    /**
     * Entry i sits in its own 200-wide cell, centred at x = 2500 + 200 * i.
     */
    static final List<String> OTHERS = Arrays.asList("FlaskYellow", "LiftSmall", "EnemySoldierFlame",
            "EnemySoldierUzi", "EnemySoldierNoGun", "EnemyGuardPistol", "EnemyGuardUzi", "EnemyGuardNoGun",
            "MineInvisible", "MineFreezeInvisible");

    /**
     * A room of the 13 doors 100 apart, the player at the first; each door's use script moves the
     * player to the next, the last one through the wall at 1600 into a cell with EnemySoldierRifle.
     * The other objects stand in closed cells of their own further right.
     */
    static Path writeMap() throws Exception {
        // The door room and the rifle cell take 2400; each other object adds a 200-wide cell, so
        // with the ten entries w = 4400.
        int w = 2400 + 200 * OTHERS.size();
        List<String> map = new ArrayList<>();
        // The start line carries x 200, the same x as the first door, which the door loop relies
        // on when it checks that the player stands at DoorLab.
        map.add("*0_200_288");
        // Tiles are 20 apart; the top row, the rows from y 360 down, both outer columns and the
        // wall columns are Solid, all others Background.
        for (int x = 0; x <= w; x += 20) {
            for (int y = 0; y < 400; y += 20) {
                // The wall at 1600 closes the door room off from the rifle cell, and from 2400 on
                // every multiple of 200 is a wall: x = 2600 is one, x = 2500 is not, giving cells
                // such as 2400 to 2600.
                boolean wall = x == 1600 || x >= 2400 && x % 200 == 0;
                map.add("=" + (y == 0 || y >= 360 || x == 0 || x == w || wall ? "Solid" : "Background") + "_" + x + "_" + y);
            }
        }
        for (int i = 0; i < DOORS.size(); i++) {
            // Doors 0 to 11 shift the player 100 to the next door; the last, at 200 + 100 * 12 =
            // 1400, shifts it 500 to 1900, past the wall at 1600 and into the rifle cell, which
            // ends at 2400.
            map.add("+" + DOORS.get(i) + "_" + (200 + 100 * i) + "_290*&use@player>shift "
                    + (i < DOORS.size() - 1 ? 100 : 500) + " 0");
        }
        map.add("+EnemySoldierRifle_2200_288");
        for (int i = 0; i < OTHERS.size(); i++) {
            // LiftSmall is placed at y 260 instead of 300.
            map.add("+" + OTHERS.get(i) + "_" + (2500 + 200 * i) + "_" + (OTHERS.get(i).equals("LiftSmall") ? 260 : 300));
        }
        // Written to the working directory and deleted once the player exists.
        Path path = Paths.get(System.getProperty("user.dir"), "objects_test.map");
        Files.write(path, map);
        return path;
    }

    /**
     * Scans every ID below the world's current objIndex and skips IDs that give null, so the list
     * holds the objects present at the moment of the call.
     */
    static List<Obj> objects() {
        List<Obj> objs = new ArrayList<>();
        for (int id = 0; id < Global.WORLD.objIndex.get(); id++) {
            Obj o = Global.WORLD.getObjByID(id);
            if (o != null) objs.add(o);
        }
        return objs;
    }

    /**
     * Null until player 0 and its object exist, so it can serve as a waiting condition.
     */
    static Obj player() {
        Player p = Global.WORLD.getPlayerByID(0);
        return p == null ? null : p.PLAYER;
    }

    @Test
    void mapWithEachObjectLoadsItsDoorsOpenOnUseAndAnEnemyFires() throws Exception {
        // The console is captured only while the game starts, so that its log can be searched for
        // a class reported as not existing; finally restores it even if start throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            TestGame.start("NICK tester");
        } finally {
            System.setOut(out);
        }
        assertFalse(log.toString().contains("does not exist"), "every registered object class exists");

        Path map = writeMap();
        // as MenuMain's OPEN MAP does
        Global.SCREEN.controls = new ControlsScreen();
        // loadGame must report success before the player is waited for.
        assertTrue(Global.WORLD.loadGame(map.toString()));
        Global.SCREEN.GUIs.remove("MenuMain");
        TestGame.waitFor("the player", () -> player() != null);
        // Deleted only once the player exists, when the load has read the file.
        Files.delete(map);
        // The client takes keys once the first screen of the game has come from the server.
        TestGame.waitFor("the first screen", () -> !Global.SCREEN.mapset);

        // found collects simple class names; the expected set minus found must be empty, and the
        // TreeSet keeps the failure message sorted.
        Set<String> found = new TreeSet<>();
        for (Obj o : objects()) found.add(o.getClass().getSimpleName());
        Set<String> all = new TreeSet<>(DOORS);
        all.addAll(OTHERS);
        all.add("EnemySoldierRifle");
        all.removeAll(found);
        assertEquals(Set.of(), all, "objects missing from the world");

        // E at each door runs its use script, which moves the player on to the next door.
        Robot keys = new Robot();
        for (String door : DOORS) {
            Obj p = player();
            // x is taken before the press; waiting for at least x + 90 leaves some slack below the
            // 100 shift, and the last door's 500 shift also meets it.
            int x = p.position.x;
            // The player must overlap the box of the door whose simple class name matches, or the
            // E press would not be testing that door.
            assertTrue(objects().stream().anyMatch(o -> o instanceof Door && o.getClass().getSimpleName().equals(door)
                    && o.box.intersects(p.box)), "the player stands at " + door);
            // Robot sends operating-system key events, so they reach the game through its window
            // like a user's; the 100 ms hold gives the game time to see the key down.
            keys.keyPress(KeyEvent.VK_E);
            Thread.sleep(100);
            keys.keyRelease(KeyEvent.VK_E);
            TestGame.waitFor(door + " to open on E", () -> player().position.x >= x + 90);
        }

        Obj rifle = objects().stream().filter(o -> o.getClass().getSimpleName().equals("EnemySoldierRifle")).findFirst().get();
        Weapons weapons = rifle.getWeapons();
        // The sum of both ammunition counts before waiting; any shot lowers it.
        int ammo = weapons.getPrimaryAmmoCount() + weapons.getSecondaryAmmoCount();
        TestGame.waitFor("the rifle soldier to fire at the player",
                () -> weapons.getPrimaryAmmoCount() + weapons.getSecondaryAmmoCount() < ammo);

        // Kept next to a NoGun soldier, on the side of its cell's middle as it walks about: its
        // punches reach out, hurt the player and end.
        Obj fists = objects().stream().filter(o -> o.getClass().getSimpleName().equals("EnemySoldierNoGun")).findFirst().get();
        // The centre of the NoGun soldier's cell: it is entry 4, so 2500 + 200 * 4 = 3300.
        int middle = 2500 + 200 * OTHERS.indexOf("EnemySoldierNoGun");
        int energy = player().energy;
        TestGame.waitFor("a punch to hurt the player", () -> {
            // On each poll the player is put 40 from the soldier, on the side of the cell's centre
            // so it stays inside the cell: a soldier at 3280 puts the player at 3320, one at 3330
            // at 3290.
            int x = fists.position.x + (fists.position.x < middle ? 40 : -40);
            // shift moves relatively, so the difference to the player's current x lands it at the
            // chosen x.
            player().applyScript("shift " + (x - player().position.x) + " 0");
            return player().energy < energy;
        });
        // Punches are world objects of their own, so they must all be removed for this wait to
        // end.
        TestGame.waitFor("the punches to end", () -> objects().stream().noneMatch(o -> o instanceof MeleePunch));
    }
}
