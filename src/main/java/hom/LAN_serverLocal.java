package hom;

import hom.LAN.MiniServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Server of a local game on Global.PORT_LOCAL. It runs on its own thread, accepts numOfClients
 * connections, gives each one a MiniServer and then closes the port, so the next game can bind it
 * again.
 */
public class LAN_serverLocal {

    /**
     * The first connection is this machine's own client, made right after the server thread
     * starts. Its MiniServer gets -1 and takes the player ID the client sends. Every later
     * connection is a remote LAN client and gets the lowest seat the host marked free; the client
     * learns its ID from the MapData. In multiplayer the game is unpaused and every client is told
     * about the last player once all have joined, which also sends them the seats.
     */
    public LAN_serverLocal(int numOfClients, boolean singleplayer) {
        ServerSocket serverSocket;
        try {
            serverSocket = new ServerSocket(Global.PORT_LOCAL);
        } catch (IOException e) {
            System.err.println("Could not listen on port: " + Global.PORT_LOCAL);
            ArrayList<String> textLines = new ArrayList<>();
            textLines.add("Could not listen on port: " + Global.PORT_LOCAL);
            LAN_serverInternet.showInfoGUI(textLines);
            return;
        }
        Global.SINGLEPLAYER = singleplayer;

        try {
            int id = -1;
            for (int i = 0; i < numOfClients; i++) {
                Socket clientSocket = serverSocket.accept();

                if (i > 0) {
                    id = Global.WORLD.playersInfo.getFreeSeat();
                    Global.WORLD.playersInfo.setFree(id, false);
                }
                MiniServer mini = new MiniServer(clientSocket, id);
                Global.MINI_SERVERS.add(mini);
                mini.start();
            }

            if (!singleplayer) {
                Global.PAUSE = false;
                // The host's own ID when nobody else joined.
                if (id == -1) id = Global.SCREEN.playerID;
                for (MiniServer ms : Global.MINI_SERVERS) {
                    ms.playerAdded = id;
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(LAN_serverLocal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                serverSocket.close();
            } catch (IOException ex) {
                Logger.getLogger(LAN_serverLocal.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
