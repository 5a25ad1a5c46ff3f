/*
 * Checks two multiplayer rules without a running game: how PlayersInfo hands out free seats, and
 * that each copy of the seats sent over an ObjectSocket on loopback arrives with the names it held
 * when it was sent.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hom.LAN.ObjectSocket;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class MultiplayerRulesTest {

    @Test
    void lanClientsTakeTheLowestSeatTheHostLeftFreeUntilNoneIsLeft() {
        PlayersInfo seats = new PlayersInfo(10);
        seats.addNewPlayer(0, "Player0", "default", false);
        seats.addNewPlayer(1, "host", "default", false);
        seats.addNewPlayer(2, "Player2", "default", true);
        seats.addNewPlayer(3, "Player3", "default", false);
        // Seats 0 and 3 are marked free; seat 1 is taken by the host, and seat 2 was added with a
        // different flag.
        seats.setFree(3, true);
        seats.setFree(0, true);

        // The lowest free seat comes first, then the next one, and -1 when none is left.
        assertEquals(0, seats.getFreeSeat());
        seats.setFree(0, false);
        assertEquals(3, seats.getFreeSeat());
        seats.setFree(3, false);
        assertEquals(-1, seats.getFreeSeat());
    }

    @Test
    void everySentCopyOfTheSeatsArrivesWithTheNamesOfItsTime() throws Exception {
        // Port 0 picks any free port; a backlog of 1 lets the client connect before accept is
        // called.
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            ObjectSocket client = new ObjectSocket("127.0.0.1", server.getLocalPort());
            Socket accepted = server.accept();
            ObjectSocket host = new ObjectSocket(accepted);
            PlayersInfo seats = new PlayersInfo(10);
            seats.addNewPlayer(0, "Player0", "default", false);

            // The name is changed between the two sends, so each copy must keep its own name once
            // received.
            host.send(seats.getCopy());
            seats.setPlayerName(0, "bob");
            host.send(seats.getCopy());

            // Each copy is waited for up to five seconds in the client's incoming queue.
            PlayersInfo first = (PlayersInfo) client.inQueue.poll(5, TimeUnit.SECONDS);
            PlayersInfo second = (PlayersInfo) client.inQueue.poll(5, TimeUnit.SECONDS);
            assertEquals("Player0", first.getPlayerName(0));
            assertEquals("bob", second.getPlayerName(0));
            // Sends the CLOSE string before the accepted socket is closed.
            host.send("CLOSE");
            accepted.close();
        }
    }
}
