/*
 * Plays multiplayer matches through the game's menus in one shared running game. The other player
 * is a Client whose daemon thread sends a PlayerCommands with its queued events every 20 ms and
 * records the map data, seats, strings and screen scripts that come back. Each test starts by
 * waiting for the main menu with no mini servers, so it relies on the test before it having quit
 * and let its server stop. Buttons and keys go to the game on the event thread, while world state
 * is read and sometimes changed from the test thread.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hom.LAN.ObjectSocket;
import hom.LAN.events.CmdKeyPress;
import hom.LAN.events.CmdKeyRelease;
import hom.LAN.events.CmdSendCommand;
import hom.LAN.events.CommandEvent;
import hom.LAN.packets.MapData;
import hom.LAN.packets.PlayerCommands;
import hom.LAN.packets.PlayerScreen;
import hom.guis.MessageInputMenu;
import hom.objs.humans.Human;
import hom.objs.items.ItemRadar;
import hom.objs.projectile.MeleePunch;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The game hosts and joins matches as a user does through its menus; the other side is a second
 * client made of the game's own ObjectSocket and PlayerCommands, as Screen sends them.
 */
class MultiplayerTest {

    @BeforeAll
    static void startGame() throws Exception {
        // A frag limit of 1 lets one kill end the match.
        TestGame.start("NICK host", "DEV_MODE true", "MUTIPLAYER_FRAG_LIMIT 1");
    }

    @Test
    void lanMatchWithARemoteSeatAndAPcSeatPlaysToTheFragLimit() throws Exception {
        waitForMainMenu();
        click("MenuMain", "SERVER");
        click("ServerMenu", "add_player");
        click("ServerMenu", "Player_2"); // HUMAN, HUMAN (local), PC
        click("ServerMenu", "offer");
        // After offer, the host pauses on a waiting screen until its client joins.
        assertTrue(Global.SCREEN.GUIs.containsKey("waiting_screen") && Global.PAUSE, "the host waits for its client");

        // Joins over the local port the host offers on.
        Client bob = new Client(Global.PORT_LOCAL, "bob");
        TestGame.waitFor("the match to start", () -> !Global.PAUSE && Global.SCREEN.GUIs.isEmpty());
        TestGame.waitFor("the client's seat", () -> bob.seat != -1);
        // The host holds seat 1, so the free seat 0 goes to the client.
        assertEquals(0, bob.seat, "the client got the seat the host left free");
        TestGame.waitFor("bob's name on the host", () -> "bob".equals(Global.SCREEN.PLAYERS.getPlayerName(0)));
        TestGame.waitFor("the seats on the client", () -> bob.players != null && "host".equals(bob.players.getPlayerName(1)));

        Player bobs = Global.WORLD.getPlayerByID(0);
        Player pc = Global.WORLD.getPlayerByID(2);
        int bobX = bobs.PLAYER.position.x;
        // Picks the key that walks bob toward the host, releasing it once he has moved more than
        // 30.
        int toHost = bobX < Global.WORLD.getPlayerByID(1).PLAYER.position.x ? KeyEvent.VK_D : KeyEvent.VK_A;
        bob.events.add(new CmdKeyPress(toHost));
        TestGame.waitFor("bob to walk", () -> Math.abs(bobs.PLAYER.position.x - bobX) > 30);
        bob.events.add(new CmdKeyRelease(toHost));

        // M opens the chat line; the text is put into CMD_LINE directly and Enter sends it, and it
        // reaches the client as "message 1 hi_bob".
        key(KeyEvent.VK_M, 'm');
        Global.CMD_LINE = "hi bob";
        key(KeyEvent.VK_ENTER, '\n');
        TestGame.waitFor("the chat line on the client", () -> bob.scripts.contains("message 1 hi_bob"));

        // The host steps onto one of the map's radars and picks it up.
        Player host = Global.WORLD.getPlayerByID(1);
        Obj radar = ObjectsTest.objects().stream().filter(o -> o instanceof ItemRadar).findFirst().get();
        // Moves the host by the x distance to the radar so that it picks the radar up.
        host.PLAYER.applyScript("shift " + (radar.position.x - host.PLAYER.position.x) + " 0");
        TestGame.waitFor("the radar picked up", () -> radar.dead);
        // H is sent as the host's own key event and U as bob's; the check is for the stats script
        // on the client.
        Global.SCREEN.addPlayerEvent(new CmdKeyPress(KeyEvent.VK_H));
        TestGame.waitFor("the radar", () -> Global.SCREEN.GUIs.containsKey("Radar"));
        bob.events.add(new CmdKeyPress(KeyEvent.VK_U));
        TestGame.waitFor("the stats on the client", () -> bob.scripts.stream().anyMatch(s -> s.startsWith("effect menu 5 5 stats 3>")));

        // The host walks into the PC's fists; the PC's kill reaches the frag limit of 1.
        host.PLAYER.energy = 1;
        bobs.PLAYER.energy = 1;
        // On every poll the host is turned toward the PC again, releasing the opposite key, until
        // the match ends.
        TestGame.waitFor("the frag limit", () -> {
            boolean right = host.PLAYER.position.x < pc.PLAYER.position.x;
            Global.SCREEN.addPlayerEvent(new CmdKeyRelease(right ? KeyEvent.VK_A : KeyEvent.VK_D));
            Global.SCREEN.addPlayerEvent(new CmdKeyPress(right ? KeyEvent.VK_D : KeyEvent.VK_A));
            return Global.GAME_OVER;
        });
        assertTrue(pc.frags >= 1, "the PC seat fought and scored");
        TestGame.waitFor("the results on the client", () -> bob.scripts.stream().anyMatch(s -> s.startsWith("effect menu 25 25 multires")));
        TestGame.waitFor("the results on the host", () -> Global.SCREEN.GUIs.containsKey("Stats"));
        // Once GAME_OVER is set, the PC seat has stopped firing.
        assertFalse(((Human) pc.PLAYER).primaryFire, "the PC seat stops firing once the match is over");

        edt(() -> Global.SCREEN.quitToMainMenu());
        // Quitting switches the server off, and the client hears SERVER_OFF, which also ends its
        // pump.
        TestGame.waitFor("Server was switched off", () -> bob.said.contains("SERVER_OFF"));
    }

    @Test
    void internetClientJoinsTheServerOnPortGlobalAndHearsOthersLeave() throws Exception {
        waitForMainMenu();
        Global.WORLD.loadMap("/data/maps/multiplayer/map01.map", null);
        // A NoGun enemy whose time to respawn is up comes into the hall through the respawn manager,
        // between the rifle and a starting place, clear of both.
        int fistsID = Global.WORLD.objIndex.getAndIncrement();
        Global.WORLD.respawnObjs.put(fistsID, Global.WORLD.new ObjParams(new Point(380, 248), "EnemySoldierNoGun", 0));
        // Runs the internet server on a daemon thread, so it cannot keep the test JVM alive.
        Thread server = new Thread(() -> new LAN_serverInternet(1));
        server.setDaemon(true);
        server.start();
        Client bob = null;
        // Retries every 50 ms until the server is listening.
        while (bob == null) {
            try {
                bob = new Client(Global.PORT_GLOBAL, "bob");
            } catch (java.net.ConnectException e) {
                Thread.sleep(50);
            }
        }
        TestGame.waitFor("bob's seat", () -> Global.MINI_SERVERS.size() == 1);

        click("MenuMain", "CLIENT_INTERNET");
        click("InternetMenu", "CONNECT");
        // An effectively final copy of bob for the lambdas below.
        Client b = bob;
        TestGame.waitFor("a seat with this player's name beside bob's", () -> Global.SCREEN.playerID != b.seat
                && "host".equals(Global.SCREEN.PLAYERS.getPlayerName(Global.SCREEN.playerID))
                && "bob".equals(Global.SCREEN.PLAYERS.getPlayerName(b.seat)));

        // Kept beside the respawned enemy, this player is hurt by its punches, and they end.
        TestGame.waitFor("the enemy respawned", () -> Global.WORLD.getObjByID(fistsID) != null);
        Obj fists = Global.WORLD.getObjByID(fistsID);
        Obj me = Global.WORLD.getPlayerByID(Global.SCREEN.playerID).PLAYER;
        int energy = me.energy;
        // On every poll the player is put 40 to the right of the enemy, until its energy falls
        // below where it started.
        TestGame.waitFor("a punch to hurt the player", () -> {
            me.applyScript("shift " + (fists.position.x + 40 - me.position.x) + " 0");
            return me.energy < energy;
        });
        // Only the punches alive at this moment are watched until each of them is dead.
        List<Obj> punches = ObjectsTest.objects().stream().filter(o -> o instanceof MeleePunch).collect(Collectors.toList());
        TestGame.waitFor("its punches to end", () -> punches.stream().allMatch(o -> o.dead));

        bob.conn.send("QUIT");
        // After bob sends QUIT, one player is left, and a message tied to bob's seat announces
        // that he left.
        TestGame.waitFor("bob gone", () -> Global.SCREEN.PLAYERS.getSize() == 1);
        // A copy of the messages is streamed, since the game may add to the list meanwhile.
        TestGame.waitFor("bob's leaving announced", () -> new java.util.ArrayList<>(Global.SCREEN.messages).stream().anyMatch(m -> m.playerID == b.seat));
        edt(() -> Global.SCREEN.quitToMainMenu());
    }

    @Test
    void theServerMenuKeepsAHumanSeatAndAChatBoxAllowingEmptyLinesClosesOnOk() {
        waitForMainMenu();
        click("MenuMain", "SERVER");
        click("ServerMenu", "add_player");
        click("ServerMenu", "Player_0");
        click("ServerMenu", "Player_1"); // PC, PC, HUMAN
        click("ServerMenu", "remove_player");
        // Removing a seat leaves the one human seat in place.
        assertEquals("HUMAN", Global.SCREEN.GUIs.get("ServerMenu").buttons.get("Player_2").text, "the only human seat stays");
        click("ServerMenu", "back");

        // The chat box is built and registered directly, without a menu.
        MessageInputMenu box = new MessageInputMenu("TalkBox", "host", "", 30, 4, Color.RED, Color.RED, false, false);
        Global.SCREEN.GUIs.put(box.name, box);
        Global.CMD_LINE = "hi";
        // Insert closes the box and leaves command mode off.
        click("TalkBox", "Insert");
        assertFalse(Global.SCREEN.GUIs.containsKey("TalkBox"));
        assertFalse(Global.CMD_MODE);
    }

    /** Runs on the event thread, where the game's input and painting run. */
    private static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void key(int code, char c) {
        // Goes straight to the controls' key handler, with no frame listener and no key release.
        edt(() -> Global.SCREEN.controls.keyEventPressed(new KeyEvent(Global.APPLICATION, KeyEvent.KEY_PRESSED, 0, 0, code, c)));
    }

    /** The last game's server has let its clients go. */
    private static void waitForMainMenu() {
        TestGame.waitFor("main menu", () -> Global.SCREEN.GUIs.containsKey("MenuMain") && Global.MINI_SERVERS.isEmpty());
    }

    private static void click(String gui, String button) {
        // Calls the button's onClick directly, with no mouse event and no hit test.
        edt(() -> Global.SCREEN.GUIs.get(gui).buttons.get(button).onClick(true));
    }

    /** A second player's game: sends a PlayerCommands each frame and reads the answers. */
    static class Client {

        final ObjectSocket conn;
        /**
         * Events added by the test are drained into the next frame's commands.
         */
        final ConcurrentLinkedQueue<CommandEvent> events = new ConcurrentLinkedQueue<>();
        final List<String> scripts = new CopyOnWriteArrayList<>();
        /**
         * Stays -1 until a MapData names the client's seat.
         */
        volatile int seat = -1;
        volatile PlayersInfo players;
        /**
         * Every string received is appended with a trailing space; an exception thrown in the pump
         * is appended here as well.
         */
        volatile String said = "";

        Client(int port, String nick) throws Exception {
            conn = new ObjectSocket("127.0.0.1", port);
            // The string "MULTI_PLAYER -1" goes first; the nick is sent as a command event in the
            // first frame.
            conn.send("MULTI_PLAYER -1");
            events.add(new CmdSendCommand("nick " + nick));
            Thread t = new Thread(this::pump);
            t.setDaemon(true);
            t.start();
        }

        private void pump() {
            try {
                // The screen's scripts field is private, so it is read by reflection.
                Field f = PlayerScreen.class.getDeclaredField("scripts");
                f.setAccessible(true);
                while (!said.contains("SERVER_OFF")) {
                    // Before a seat is known, the commands are sent for seat 0.
                    PlayerCommands pc = new PlayerCommands(1024, 700, Math.max(seat, 0));
                    pc.transferCommands(events);
                    conn.send(pc);
                    // Reads at most one object per frame, waiting up to five seconds; null matches
                    // none of the checks below.
                    Object o = conn.inQueue.poll(5, TimeUnit.SECONDS);
                    if (o instanceof MapData) seat = ((MapData) o).playerID;
                    if (o instanceof PlayersInfo) players = (PlayersInfo) o;
                    if (o instanceof String) said += o + " ";
                    if (o instanceof PlayerScreen && f.get(o) != null) scripts.addAll(Arrays.asList((String[]) f.get(o)));
                    Thread.sleep(20);
                }
            } catch (ReflectiveOperationException | InterruptedException e) {
                // After an interrupt or reflection failure the pump stops and records the error in
                // said.
                said += e;
            }
        }
    }
}
