/*
 * Routes mouse input to the screen's GUIs and edits the shared command-line text in
 * Global.CMD_LINE. Each mouse handler walks Global.SCREEN.GUIs and stops at the first active GUI
 * under the pointer. It returns true when a GUI took the event, so callers can skip other
 * handling. The key handlers other than keyCmdModeEventPressed are empty here.
 */
package hom;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Controls {

    public boolean cmdLine = false;
    public String command = "";
    public boolean leftMouseOn = false;
    public boolean rightMouseOn = false;
    public boolean ctrlOn = false;
    public boolean shiftOn = false;
    public boolean mousePressed = false;
    /**
     * These three hold pointer coordinates; mousePosition is replaced with a copy on each move or
     * drag.
     */
    public Point mousePointStart = new Point(0, 0);
    public Point mousePointEnd = new Point(0, 0);
    public Point mousePosition = new Point(0, 0);
    public Rectangle dragBox = null;
    /**
     * Defaults to 800 by 600 until setPlayerScreenSize is called; x and y stay 0.
     */
    public Rectangle screen = new Rectangle(0, 0, 800, 600);


    public Controls() {
        
    }
    
    /**
     * The click goes to the first active GUI containing pos, in the map's iteration order; GUIs
     * after it are not checked.
     */
    public boolean mouseClickRight(Point pos) {
        for (GUI gui : Global.SCREEN.GUIs.values()) {
            if (gui.active) {
                if (gui.isOnGUI(pos)) {
                    gui.clickOnGUIbutton(pos, false);
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean mouseClickLeft(Point pos) {
        for (GUI gui : Global.SCREEN.GUIs.values()) {
            if (gui.active) {
                if (gui.isOnGUI(pos)) {
                    gui.clickOnGUIbutton(pos, true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears mouseOnGui on each GUI it visits. The loop stops at the first active GUI under pos,
     * so GUIs after it keep their flag.
     */
    public boolean mouseReleasedRight(Point pos) {
        for (GUI gui : Global.SCREEN.GUIs.values()) {
            gui.mouseOnGui = false;
            if (gui.active) {
                if (gui.isOnGUI(pos)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean mouseReleasedLeft(Point pos) {
        for (GUI gui : Global.SCREEN.GUIs.values()) {
            gui.mouseOnGui = false;
            if (gui.active) {
                if (gui.isOnGUI(pos)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean mouseDraggedRight(Point pos) {
        // Tracks the pointer, then lets the first active GUI under it update button hover through
        // selectOnGUIbutton.
        mousePosition = pos.getLocation();        
        
        for (GUI gui : Global.SCREEN.GUIs.values()) {
            gui.mouseOnGui = false;
            if (gui.active) {
                if (gui.isOnGUI(pos)) {
                    gui.selectOnGUIbutton(pos);
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public boolean mouseDraggedLeft(Point pos) {
        mousePosition = pos.getLocation();        
        
        for (GUI gui : Global.SCREEN.GUIs.values()) {
            gui.mouseOnGui = false;
            if (gui.active) {
                if (gui.isOnGUI(pos)) {
                    gui.selectOnGUIbutton(pos);
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public boolean mouseMoved(Point pos) {
        mousePosition = pos.getLocation();        
        
        for (GUI gui : Global.SCREEN.GUIs.values()) {
            gui.mouseOnGui = false;
            if (gui.active) {
                if (gui.isOnGUI(pos)) {
                    gui.selectOnGUIbutton(pos);
                    return true;
                }
            }
        }
        
        return false;
    }

    public void mouseWheelMoved(int rot) {

    }

    public synchronized void keyPressed(int keyCode) {
        
    }
    
    public synchronized void keyReleased(int keyCode) {
        
    }

    public synchronized void keyEventPressed(KeyEvent e) {

    }

    /**
     * Edits Global.CMD_LINE from one key press. Keys that set readChar to false add no character.
     * All other keys append their character if it passes the printable check at the end.
     */
    public synchronized void keyCmdModeEventPressed(KeyEvent e) {
        boolean readChar = true;
        switch (e.getKeyCode()) {
            // Key code 128 adds no character.
            case 128:
                readChar = false;
                break;
            case KeyEvent.VK_SHIFT:
                readChar = false;
                break;
            case KeyEvent.VK_CONTROL:
                ctrlOn = true;
                readChar = false;
                break;
            case KeyEvent.VK_ENTER:
                // Enter calls onEnter on the last GUI when one exists. readChar stays true, but
                // the newline character is below 32, so nothing is appended.
                GUI gui = Global.SCREEN.getLastGUI();
                if(gui!=null) {
                    Global.SCREEN.getLastGUI().onEnter();
                }                                          
                break;          
            case KeyEvent.VK_BACK_SPACE:
                readChar = false;
                // Removes the last character; an empty line is left unchanged.
                if (Global.CMD_LINE.length() > 0) {
                    Global.CMD_LINE = Global.CMD_LINE.substring(0, Global.CMD_LINE.length() - 1);
                }
                break;
            case KeyEvent.VK_C:
                // Copies the whole line to the system clipboard; without Ctrl the key is handled
                // as normal typing.
                if (ctrlOn) {
                    String myString = Global.CMD_LINE;
                    StringSelection stringSelection = new StringSelection(myString);
                    Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
                    clpbrd.setContents(stringSelection, null);
                }
                break;
            case KeyEvent.VK_V:
                if (ctrlOn) {
                    Clipboard c = Toolkit.getDefaultToolkit().getSystemClipboard();
                    Transferable t = c.getContents(this);
                    // An empty clipboard returns before the character check, so nothing else is
                    // appended. Non-text content throws UnsupportedFlavorException, which is
                    // logged and leaves the line unchanged.
                    if (t == null) {
                        return;
                    }
                    try {
                        Global.CMD_LINE += (String) t.getTransferData(DataFlavor.stringFlavor);
                    } catch (UnsupportedFlavorException ex) {
                        Logger.getLogger(Controls.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IOException ex) {
                        Logger.getLogger(Controls.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                break;
        }
        if(readChar) {
            // The byte cast keeps the low 8 bits as a signed value, so only characters whose low
            // byte is 32 to 127 pass. For example 'A' (65) is appended, while 'é' (233) becomes
            // -23 and is dropped.
            int c = (byte) e.getKeyChar();            
            if(c>=32) {
                Global.CMD_LINE += e.getKeyChar();
            }            
        }
    }

    public synchronized void keyEventReleased(KeyEvent e) {

    }

    /**
     * Only width and height change; the origin stays where it is.
     */
    public void setPlayerScreenSize(int width, int height) {
        screen.width = width;
        screen.height = height;
    }

    public void paint(Graphics2D g2) {

    }

    public void eventOccurred(String eventScript) {
        
    }

    public void processCommand() {
        
    }    
}
