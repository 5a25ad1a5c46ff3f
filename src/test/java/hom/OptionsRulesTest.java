/*
 * Checks ButtonSlider clicks and Web.ping without starting a game. Sliders are built at a given
 * percentage and clicked left or right, and ping is tried against a local HTTP server that
 * answers, a free port with nothing listening, and a socket that accepts connections but never
 * replies.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

/**
 * The volume sliders and the check that decides whether usage statistics are sent.
 */
class OptionsRulesTest {

    private ButtonSlider slider(int value) {
        // The tests show a step of 10: 50 goes to 60 on a left click, 95 is held at 100 and 5 at
        // 0.
        return new ButtonSlider(0, 0, 220, 30, -1, "", "", Color.GRAY, 10, value);
    }

    @Test
    void sliderLeftClickRaisesByOneStepAndStopsAt100() {
        ButtonSlider s = slider(50);
        s.onClick(true);
        assertEquals(60, s.valuePerc);
        s = slider(95);
        s.onClick(true);
        assertEquals(100, s.valuePerc);
    }

    @Test
    void sliderRightClickStopsAt0() {
        ButtonSlider s = slider(5);
        s.onClick(false);
        assertEquals(0, s.valuePerc);
    }

    @Test
    void pingIsTrueOnlyForAnAddressThatAnswersInTime() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", ex -> {
            // A length of -1 sends the 200 answer with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        web.start();
        // The silent socket is bound and listening but nothing reads from it, so a request to it
        // waits until ping's time-out.
        try (ServerSocket silent = new ServerSocket(0)) {
            assertTrue(Web.ping("http://127.0.0.1:" + web.getAddress().getPort() + "/", 1000));
            int closed = TestGame.freePort();
            assertFalse(Web.ping("http://127.0.0.1:" + closed + "/", 1000));
            long t = System.currentTimeMillis();
            assertFalse(Web.ping("http://127.0.0.1:" + silent.getLocalPort() + "/", 500));
            // 3000 ms is well over the 500 ms time-out given, so a ping that ignored it would fail
            // here.
            assertTrue(System.currentTimeMillis() - t < 3000, "gives up after the time-out");
        } finally {
            web.stop(0);
        }
    }
}
