/*
 * Starts the game as a stand-alone server on a daemon thread, with a free port written to the
 * config as PORT_GLOBAL. It waits for the first multiplayer map, connects a plain socket as the
 * client, and checks for one mini server and one player. A second server on the port already taken
 * must then return without throwing.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class ServerStartTest {

    @Test
    void standAloneServerLoadsMap01AndAcceptsAClientOnPortGlobal() throws Exception {
        int port = TestGame.freePort();
        TestGame.writeCfg("PORT_GLOBAL " + port);
        Thread server = new Thread(() -> HOM.main(new String[]{"server"}));
        // Daemon, so the running server does not keep the JVM alive after the test.
        server.setDaemon(true);
        server.start();
        TestGame.waitFor("map01", () -> Global.WORLD != null && "/data/maps/multiplayer/map01.map".equals(Global.WORLD.mapPath));
        Socket client = null;
        // The map can be loaded before the port listens, so connecting is retried every 100 ms for
        // up to 10 s; after that the last ConnectException is thrown.
        long end = System.currentTimeMillis() + 10000;
        while (client == null) {
            try {
                client = new Socket("127.0.0.1", port);
            } catch (java.net.ConnectException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(100);
            }
        }
        TestGame.waitFor("a mini server", () -> Global.MINI_SERVERS.size() == 1);
        assertEquals(1, Global.WORLD.getPlayers().size(), "the client got a player");
        // A second server on the taken port says so on the console and returns.
        assertDoesNotThrow(() -> new LAN_serverInternet(1));
        client.close();
    }
}
