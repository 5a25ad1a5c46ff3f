/*
 * Runs one server thread per client, taking objects from an ObjectSocket's receive queue and
 * answering each one. Until the map has been transferred, a PlayerCommands binds the connection to
 * a player ID, is applied to that player, and is answered with the player's map data. After that,
 * each PlayerCommands is applied and answered with a screen, a PlayersInfo copy, or a close. Other
 * servers pass notices in through the public flags, which are read on the next command; string
 * messages handle the handshake and shutdown. Closing drops this server from Global.MINI_SERVERS,
 * notifies the remaining ones and removes the player from the world.
 */
package hom.LAN;

import hom.Global;
import hom.LAN.packets.PlayerCommands;
import hom.Player;
import hom.PlayersInfo;

import java.io.IOException;
import java.net.Socket;

public class MiniServer extends Thread {

    private final ObjectSocket conn;
    /**
     * Chooses between mapTransfer and normalTraffic in run; RESET sets it back to false, so the
     * next command sends the map again.
     */
    boolean mapTransferred = false;
    /**
     * A value of -1 means not yet bound, in which case mapTransfer takes the ID from the first
     * PlayerCommands the client sends.
     */
    int playerID = -1;
    /**
     * Like playerRemoved, this is set from outside (close sets playerRemoved on every remaining
     * server); -1 means nothing is pending, and the value is consumed on the next normal command.
     */
    public int playerAdded = -1;
    public int playerRemoved = -1;
    /**
     * When true, the next PlayerCommands is answered with a PlayersInfo copy instead of a screen.
     */
    public boolean updateplayersinfo = false;
    /**
     * Set by closeAllConnections and checked only after the next command is applied, so a server
     * closes only once its client sends another PlayerCommands.
     */
    public boolean kill = false;

    /**
     * Wrapping the socket starts the ObjectSocket's sender and receiver threads at once, so
     * incoming objects queue up until run begins taking them.
     */
    public MiniServer(Socket socket, int playerID) throws IOException {
        super("MiniServer");
        this.conn = new ObjectSocket(socket);
        this.playerID = playerID;
        System.out.println("MiniServer is running.");
    }

    public String getInfo() {
        return "ms: " + this.getName() + " running: " + !conn.isClosed();
    }

    @Override
    public void run() {
        // The loop ends only when the socket is closed, which the sender thread does after it
        // takes "CLOSE"; an interrupt is logged and the loop goes on.
        while (!conn.isClosed()) {
            Object in;
            try {
                in = conn.inQueue.take();
            } catch (InterruptedException ex) {
                System.out.println("server interrupted: " + ex);
                continue;
            }

            if (mapTransferred) {
                normalTraffic(in);
            } else {
                mapTransfer(in);
            }
        }
    }

    /**
     * Objects other than PlayerCommands are ignored in this phase, including the strings that
     * normalTraffic handles.
     */
    private void mapTransfer(final Object in) {
        if (in instanceof PlayerCommands) {
            PlayerCommands pc = (PlayerCommands) in;
            if (playerID == -1) {
                playerID = pc.getPlayerID();
                // Only an ID that comes from the client is marked as taken here; a preset ID is
                // used as is.
                Global.WORLD.playersInfo.setFree(playerID, false);
            }
            Player player = Global.WORLD.getPlayerByID(playerID);

            if (player != null) {
                System.out.println("Transfering map... for player " + playerID);
                pc.applyToPlayer(player);
                // The flag is set only after the map is queued, so the next PlayerCommands goes to
                // normalTraffic; in single-player mode this also unpauses the game.
                conn.send(player.getMapData());
                mapTransferred = true;
                if (Global.SINGLEPLAYER) {
                    Global.PAUSE = false;
                }
            } else {
                System.out.println("Player not found (" + playerID + ")");
                this.close();
            }
        }
    }

    /**
     * Queues the script on the bound player; this does nothing if that player is no longer in the
     * world.
     */
    public void sendScriptToPlayer(String script) {
        Player player = Global.WORLD.getPlayerByID(playerID);
        if (player != null) {
            player.addScript(script);
        }
    }

    public void close() {
        // Closed once: a QUIT is followed by the SERVER_OFF of the closed socket.
        if (!Global.MINI_SERVERS.remove(this)) return;
        // Every remaining server gets this ID as playerRemoved, so each of their clients receives
        // a plRemoved notice and then a fresh PlayersInfo.
        for (MiniServer ms : Global.MINI_SERVERS) {
            ms.playerRemoved = playerID;
        }
        Player player = Global.WORLD.getPlayerByID(playerID);
        if (player != null) {
            if (player.PLAYER != null) {
                player.PLAYER.applyScript("skill talk 50 1");
                player.PLAYER.energy = 0;
            }
            Global.WORLD.removePlayer(playerID);
        }
        if (Global.GAME_OVER) {
            closeAllConnections();
        }
        // "CLOSE" goes last: the sender stops and closes the socket when it takes it, which in
        // turn ends run's loop.
        conn.send("CLOSE");
    }

    public void serverOffMessage() {
        // The queue is first-in first-out, so SERVER_OFF is written to the client before the
        // "CLOSE" that close queues stops the sender.
        conn.send("SERVER_OFF");
        this.close();
    }

    private void normalTraffic(final Object in) {
        if (in instanceof PlayerCommands) {
            PlayerCommands pc = (PlayerCommands) in;
            Player player = Global.WORLD.getPlayerByID(playerID);
            if (player != null) {
                pc.applyToPlayer(player);
                // Precedence runs kill, then players-info, then screen; no screen is sent in a
                // kill or players-info round.
                if (kill) {
                    System.out.println("Miniserver killed... " + playerID);
                    this.close();
                } else if (updateplayersinfo) {
                    PlayersInfo pi = Global.WORLD.playersInfo.getCopy();
                    pi.println();
                    conn.send(pi);
                    updateplayersinfo = false;
                } else {

                    // Pending notices become menu scripts on this player and set
                    // updateplayersinfo. For example, playerRemoved=3 adds "...plRemoved 3" to
                    // this round's screen, and the next round sends a PlayersInfo.
                    if (playerRemoved > -1) {
                        player.addScript("effect menu 0 0 plRemoved " + playerRemoved);
                        playerRemoved = -1;
                        updateplayersinfo = true;
                    }
                    if (playerAdded > -1) {
                        player.addScript("effect menu 5 5 plAdded " + playerAdded);
                        playerAdded = -1;
                        updateplayersinfo = true;
                    }

                    conn.send(player.getPlayerScreen());
                }
            } else {
                System.out.println("Player not found (" + playerID + ")");
                this.close();
            }
        } else if (in instanceof String) {
            String message = (String) in;
            System.out.println("Client is saying... " + in);

            // Only the first whitespace-separated word is compared, so "QUIT now" still closes.
            String[] splited = message.split("\\s+");

            if (splited[0].equals("SINGLE_PLAYER")) {

                conn.send("WELCOME");
            }
            if (splited[0].equals("MULTI_PLAYER")) {

                conn.send("WELCOME");
            }

            if (splited[0].equals("QUIT_ALL_CONNECTIONS")) {

                // This only sets kill flags; each server, including this one, closes on its next
                // PlayerCommands.
                closeAllConnections();
            }
            if (splited[0].equals("RESET")) {

                mapTransferred = false;
            }
            // The receiver queues this same string when its stream ends, so a dropped client is
            // closed here, but only after the map transfer.
            if (splited[0].equals("SERVER_OFF")) {
                System.out.println("Removing player and closing MiniServer... " + Global.MINI_SERVERS.size());
                this.close();
            }
            if (splited[0].equals("QUIT")) {

                System.out.println("Closing MiniServer...");
                this.close();
            }
        }
    }

    /**
     * The loop includes this server itself.
     */
    private void closeAllConnections() {
        for (MiniServer ms : Global.MINI_SERVERS) {
            ms.kill = true;
        }
    }
}
