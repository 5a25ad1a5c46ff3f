/*
 * Opens the listening socket on Global.PORT_GLOBAL and then blocks inside the constructor itself,
 * accepting clients until Global.MINI_SERVERS holds Global.maxPlayerSize() entries. Each accepted
 * connection becomes a new player in Global.WORLD and a started MiniServer. Every MiniServer is
 * then handed the newest player's ID through playerAdded. If the port cannot be bound, the error
 * is printed and, unless this is a stand-alone server, an info dialog is shown whose "ok" button
 * quits to the main menu. Static helpers turn objects into byte arrays and back with Java
 * serialization.
 */
package hom;

import hom.LAN.MiniServer;
import hom.guis.InfoMenu;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LAN_serverInternet {
    
    ServerSocket serverSocket = null;
    boolean listeningSocket = true;
    
    public LAN_serverInternet(int numOfConnections) {
        // Set before the port is bound, so it stays false even when binding fails and the
        // constructor returns early.
        Global.SINGLEPLAYER = false;
        try {
            serverSocket = new ServerSocket(Global.PORT_GLOBAL);
            System.out.println("The accepting server is ready for up to " + Global.maxPlayerSize() + " clients.");
        } catch (IOException e) {
            System.err.println("Could not listen on port: " + Global.PORT_GLOBAL);
            ArrayList<String> textLines = new ArrayList<>();
            textLines.add("Could not listen on port: " + Global.PORT_GLOBAL);
            // A stand-alone server has no screen: the console message is enough there.
            if (!Global.STANDALONE_SERVER) showInfoGUI (textLines);
            // Returning here skips the accept loop and its finally block, so serverSocket is never
            // null when it is closed below.
            return;
        }
        
        try {
            // accept() blocks, so the constructor only returns once the list is full or an
            // IOException breaks out of the loop.
            while (Global.MINI_SERVERS.size() < Global.maxPlayerSize()) {
                
                Socket clientSocket = serverSocket.accept();
                
                Player p = Global.WORLD.addPlayer(clientSocket.getInetAddress().getHostName(), false);
                MiniServer mini = new MiniServer(clientSocket, p.ID);
                
                Global.MINI_SERVERS.add(mini);
                
                // Started only after being added to the list, so the loop below also reaches the
                // new server and sets its playerAdded.
                mini.start();
                
                Global.PAUSE = false;
                
                // Every server, the new one included, gets the same ID; a second join overwrites
                // the value before any server has read it.
                for (MiniServer ms : Global.MINI_SERVERS) {
                    ms.playerAdded = p.ID;
                }
                
            }
            
        } catch (IOException ex) {
            Logger.getLogger(LAN_serverInternet.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                serverSocket.close();
            } catch (IOException ex) {
                Logger.getLogger(LAN_serverInternet.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * The object graph must be Serializable; otherwise writeObject throws
     * NotSerializableException, which is an IOException.
     */
    public static byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(out);
        os.writeObject(obj);
        return out.toByteArray();
    }
    
    /**
     * Reverses serialize; readObject throws ClassNotFoundException when the stream names a class
     * that is not on the classpath.
     */
    public static Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ObjectInputStream is = new ObjectInputStream(in);
        return is.readObject();
    }

    public static void showInfoGUI(ArrayList<String> textLines) {
        InfoMenu infoMenu = new InfoMenu("Server info", textLines, true) {
            @Override
            public Button clickOnGUIbutton (Point p, boolean leftClick) {
                // The parent handles the click first; the override only adds quitting to the main
                // menu when the returned button is the active "ok" one, and passes that button
                // back unchanged.
                Button gb = super.clickOnGUIbutton (p, leftClick);
                if (gb != null)
                    if (gb.active)
                        if (gb.text.equals("ok")) {
                            Global.SCREEN.quitToMainMenu();
                        }
                return gb;
            }
        };

        Global.SCREEN.GUIs.put("JavaVersionError", infoMenu);
    }
}
