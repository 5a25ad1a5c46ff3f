/*
 * Gathers one player's screen size and queued command events into a serializable packet;
 * applyToPlayer then sets that size on a Player and feeds it the events in the order they were
 * added.
 */
package hom.LAN.packets;

import hom.Global;
import hom.LAN.events.CmdMouseMove;
import hom.LAN.events.CommandEvent;
import hom.Player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Queue;

public class PlayerCommands implements Serializable {
    
    private final byte playerID;
    
    short screenWidth;
    short screenHeight;

    private final ArrayList<CommandEvent> cmdEvents = new ArrayList<>();
    
    public PlayerCommands(int width, int height, int playerID){
        this.screenWidth = (short)width;
        this.screenHeight = (short)height;
        this.playerID = (byte)playerID;
        // Once the map is set, the first event is a mouse move to the current cursor position, so
        // the receiver gets the pointer position before any queued command.
        if (Global.SCREEN.mapset) {
            CmdMouseMove cmc = new CmdMouseMove(Global.SCREEN.controls.mousePosition);
            cmdEvents.add(cmc);
            System.out.println("Send the first moved position...."+Global.SCREEN.controls.mousePosition);
        }
    }
    
    public void applyToPlayer(Player player){
        player.setPlayerScreenSize(screenWidth, screenHeight);
        for(CommandEvent ce: cmdEvents)
            player.processCommands(ce);
    }
    
    /**
     * Drains the queue front to back and appends after anything already held, so the order is kept
     * and the queue is left empty.
     */
    public void transferCommands(Queue<CommandEvent> playerEvents){
        while(!playerEvents.isEmpty()){
            cmdEvents.add(playerEvents.remove());
        }
        playerEvents.clear();
    }
    
    public int getPlayerID() {
        return playerID;
    }
}
