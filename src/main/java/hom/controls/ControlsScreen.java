/*
 * Front-end input handler: each mouse event is first offered to the base Controls, and only
 * unhandled ones are wrapped as LAN command objects and queued with Global.SCREEN.addPlayerEvent.
 * Key presses are handled through keyEventPressed, which needs the full KeyEvent. In command mode,
 * keys edit the command line and a finished line is queued as a CmdSendCommand. Otherwise
 * screen-level shortcuts run here and every key press is still queued as a CmdKeyPress. ctrlOn
 * tracks the Control key between its press and release so it can combine with X and F11.
 */
package hom.controls;

import hom.Controls;
import hom.FileSystem;
import hom.GUI;
import hom.Global;
import hom.Images;
import hom.LAN.events.CmdKeyPress;
import hom.LAN.events.CmdKeyRelease;
import hom.LAN.events.CmdMouseClickLeft;
import hom.LAN.events.CmdMouseClickRight;
import hom.LAN.events.CmdMouseDragLeft;
import hom.LAN.events.CmdMouseDragRight;
import hom.LAN.events.CmdMouseMove;
import hom.LAN.events.CmdMouseReleaseLeft;
import hom.LAN.events.CmdMouseReleaseRight;
import hom.LAN.events.CmdMouseWheel;
import hom.LAN.events.CmdSendCommand;
import hom.guis.InfoMenu;
import hom.guis.MessageInputMenu;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Controls whose input is turned into player events
 * that are passed on to the screen.
 */
public class ControlsScreen extends Controls{

    @Override
    public boolean mouseClickRight(Point pos){
        // When the base Controls handles the click it is not forwarded and true is returned.
        // Otherwise the event is queued and false is returned.
        if(!super.mouseClickRight(pos)){
            CmdMouseClickRight cmc = new CmdMouseClickRight(pos);
            Global.SCREEN.addPlayerEvent(cmc);
            return false;
        }else
            return true;
    }

    @Override
    public boolean mouseClickLeft(Point pos){
        if(!super.mouseClickLeft(pos)){
            CmdMouseClickLeft cmc = new CmdMouseClickLeft(pos);
            Global.SCREEN.addPlayerEvent(cmc);
            return false;
        }else
            return true;
    }

    @Override
    public boolean mouseMoved(Point pos){
        if(!super.mouseMoved(pos)){
            CmdMouseMove cmc = new CmdMouseMove(pos);
            Global.SCREEN.addPlayerEvent(cmc);
            return false;
        }else
            return true;
    }

    @Override
    public boolean mouseReleasedRight(Point pos){
        if(!super.mouseReleasedRight(pos)){
            CmdMouseReleaseRight cmc = new CmdMouseReleaseRight(pos);
            Global.SCREEN.addPlayerEvent(cmc);
            return false;
        }else
            return true;
    }

    @Override
    public boolean mouseReleasedLeft(Point pos){
        if(!super.mouseReleasedLeft(pos)){
            CmdMouseReleaseLeft cmc = new CmdMouseReleaseLeft(pos);
            Global.SCREEN.addPlayerEvent(cmc);
            return false;
        }else
            return true;
    }

    @Override
    public boolean mouseDraggedRight(Point pos){
        if(!super.mouseDraggedRight(pos)){
            CmdMouseDragRight cmc = new CmdMouseDragRight(pos);
            Global.SCREEN.addPlayerEvent(cmc);
            return false;
        }else
            return true;
    }

    @Override
    public boolean mouseDraggedLeft(Point pos){
        if(!super.mouseDraggedLeft(pos)){
            CmdMouseDragLeft cmc = new CmdMouseDragLeft(pos);
            Global.SCREEN.addPlayerEvent(cmc);
            return false;
        }else
            return true;
    }

    @Override
    public synchronized void keyPressed(int keyCode) {
        // Only logs the code. Real key handling here goes through keyEventPressed.
        System.out.println("keyCode "+keyCode);
    }

    @Override
    public synchronized void keyEventPressed(KeyEvent e){
        int keyCode = e.getKeyCode();
        // While in command mode, keystrokes edit the line and are not queued as key presses, so
        // typing doesn't steer the player.
        if(Global.CMD_MODE){
            keyCmdModeEventPressed(e);
            // A line is sent only when the send flag is set after editing and the line has at
            // least two characters. The line is then added to history and cleared, so a
            // one-character line stays unsent.
            if(Global.CMD_SEND_ENABLED && Global.CMD_LINE.length()>1){
                Global.CMD_HISTORY.add(Global.CMD_LINE.substring(0, Global.CMD_LINE.length()));
                Global.SCREEN.addPlayerEvent(new CmdSendCommand(Global.CMD_LINE));
                Global.CMD_LINE="";
            }
        }else{
            switch(e.getKeyCode()){
                case KeyEvent.VK_F12:
                    if(Global.FULLSCREEN) Global.setWindowed(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
                    else Global.setFullscreen();
                    break;
                case KeyEvent.VK_X:
                    // Ctrl+X minimizes the window, which relies on ctrlOn being cleared in
                    // keyEventReleased.
                    if(ctrlOn){
                        System.out.println("Global.APPLICATION.ICONIFIED");
                        Global.APPLICATION.setState(Frame.ICONIFIED);
                    }
                    break;
                case KeyEvent.VK_CONTROL:
                    ctrlOn = true;
                    break;
                case KeyEvent.VK_M:
                    // The talk box is always available in multiplayer, but in single player only
                    // in dev mode, and the two boxes differ in their last argument.
                    if(!Global.SINGLEPLAYER){
                        MessageInputMenu talkBox = new MessageInputMenu(
                        "TalkBox",
                        Global.NICK.toString(),
                        "", 30, 4,
                        Global.getPlayerColor(Global.SCREEN.playerID), Color.RED, true, false);
                        Global.SCREEN.GUIs.put(talkBox.name, talkBox);
                    }else{
                        if(Global.DEV_MODE){
                            MessageInputMenu talkBox = new MessageInputMenu(
                            "TalkBox",
                            Global.NICK.toString(),
                            "", 30, 4,
                            Global.getPlayerColor(Global.SCREEN.playerID), Color.RED, true, true);
                            Global.SCREEN.GUIs.put(talkBox.name, talkBox);
                        }
                    }
                    break;
                case KeyEvent.VK_O:
                    if(Global.SHOW_WEAPON_RANGE) Global.SHOW_WEAPON_RANGE=false;
                    else Global.SHOW_WEAPON_RANGE=true;
                break;
                case KeyEvent.VK_ESCAPE:
                    if(Global.GAME_OVER)
                        Global.SCREEN.quitToMainMenu();
                    else //pause
                        Global.SCREEN.gameMenu();
                break;
                case KeyEvent.VK_F11:
                    BufferedImage screenImg = null;
                    // The image is captured before the info menu is added, so the notice does not
                    // appear in the screenshot.
                    if(ctrlOn && Global.DEV_MODE)
                        screenImg = Images.getScreenShotOfMap();
                    else
                        screenImg = Images.getScreenShot();
                    Global.PAUSE = true;
                    // An empty File resolves to the working directory, and the millisecond
                    // timestamp gives each screenshot its own name.
                    String path = new File("").getAbsolutePath();
                    path += "/hom_"+System.currentTimeMillis()+".png";
                    InfoMenu info = new InfoMenu("Info", "Screen was saved...", Global.PAUSE, 15 );
                    Global.SCREEN.GUIs.put(info.name, info);
                    Images.saveImage(path, screenImg);
                break;
                // Quick save and load run here, as the save menus do: the save's preview is a
                // frame asked of the server, which would wait for itself in ControlsGame.
                case KeyEvent.VK_F6:
                    if(Global.SINGLEPLAYER && !Global.GAME_OVER)
                        Global.WORLD.singlePlayerProfile.saveGame("quicksave");
                break;
                case KeyEvent.VK_F8:
                    // Quick load runs only when a quicksave file exists, so F8 before any F6 does
                    // nothing.
                    if(Global.SINGLEPLAYER && !Global.GAME_OVER && FileSystem.fileExists("data/save/quicksave"))
                        Global.WORLD.singlePlayerProfile.loadGame("quicksave");
                break;
            }
            // Keys handled above are queued as well, so receivers of player events also see F-keys
            // and Escape.
            CmdKeyPress cmc = new CmdKeyPress(keyCode);
            Global.SCREEN.addPlayerEvent(cmc);
        }
    }

    @Override
    public synchronized void keyEventReleased(KeyEvent e){
        // Releases are dropped in command mode, but ctrlOn is still cleared below so Control
        // cannot stay stuck on.
        if(!Global.CMD_MODE){
            CmdKeyRelease cmc = new CmdKeyRelease(e.getKeyCode());
            Global.SCREEN.addPlayerEvent(cmc);
        }
        int keyCode = e.getKeyCode();
        switch (keyCode) {
            case KeyEvent.VK_CONTROL:
                ctrlOn = false;
                break;
        }
    }

    @Override
    public void mouseWheelMoved(int rot){
        //forward = -1; backward = 1;
        CmdMouseWheel cmc = new CmdMouseWheel(rot);
        // The wheel is always queued, and once the game is over it also goes to the GUI from
        // getLastGUI.
        Global.SCREEN.addPlayerEvent(cmc);
        if(Global.GAME_OVER){
            GUI gui = Global.SCREEN.getLastGUI();
            if(gui!=null) gui.mouseWheelMoved(rot);
        }
    }

}
