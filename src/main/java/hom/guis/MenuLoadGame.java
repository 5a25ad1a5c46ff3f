package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;
import hom.SavedGame;
import hom.Sound;
import hom.Sounds;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * Load game menu class - this constructs load game menu window. It gives you
 * ability to browse saved games and select one for loading.
 *
 * @see GUI
 */
public class MenuLoadGame extends GUI {

    /**
     * List of saved games
     *
     * @see SavedGame
     */
    ArrayList<SavedGame> savedGames = new ArrayList<>();
    /**
     * Start index of first saved game in savedGames
     */
    int startIndex = 0;
    /**
     * Number of saved games to be shown on screen
     */
    int showSize = 4;

    /**
     * MenuLoadGame constructor - creates menu inside GUI class and calls
     * filling menu with buttons inside getButtonsInRange()
     *
     * @param menuName String menu name for menu to be implemented in Game
     * engine
     */
    public MenuLoadGame(String menuName) {
        super(460, 600, menuName);
        // The game stays paused while this menu is open; only BACK clears the pause, and only when
        // the game is not over.
        Global.PAUSE = true;
        savedGames = SavedGame.getSavedGames();
        if (savedGames.size() <= showSize) {
            for (Button b : buttons.values()) {
                b.active = false;
            }
        }
        getButtonsInRange();
    }

    /**
     * Add control button for up and down movement and BACK button outside of
     * menu for canceling
     */
    private void addControlButtons() {
        // Shows the list one entry earlier. startIndex never drops below 0; at 0 the click only
        // plays the fail sound.
        buttons.put("A", new Button(10, 50, 30, 30, -1, "A", "next saved game", new Color(100, 100, 100, 255)) {
            @Override
            public void onClick(boolean leftClick) {
                if (startIndex > 0) {
                    startIndex--;
                    super.onClick(leftClick);
                } else {
                    //no more saved games, play error sound
                    Global.SCREEN.addSound(new Sound(Sounds.BUTT_CLICK_FAIL, 1f, 0f));
                }
                // Rebuilds the whole button map, including this button, whether or not the index
                // moved.
                getButtonsInRange();
            }
        });

        buttons.put("V", new Button(10, 490, 30, 30, -1, "V", "next saved game", new Color(100, 100, 100, 255)) {
            @Override
            public void onClick(boolean leftClick) {
                // Keeps the last window full: with 6 saved games and showSize 4, startIndex stops
                // at 2 and shows games 2 to 5.
                if (startIndex + showSize < savedGames.size()) {
                    startIndex++;
                    super.onClick(leftClick);
                } else {
                    //no more saved games, play error sound
                    Global.SCREEN.addSound(new Sound(Sounds.BUTT_CLICK_FAIL, 1f, 0f));

                }
                getButtonsInRange();             //refresh showed saved games
            }
        });

        // Only A and V exist in the map at this point. BACK is added afterwards, so it always
        // stays active.
        if (savedGames.size() <= showSize) {
            for (Button b : buttons.values()) {
                b.active = false;       //disable both buttons, not enought saved games to browse
            }
        }

        buttons.put("BACK", new Button(10, 550, 440, 30, -1, "BACK", "Main menu") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // Removes whichever GUI is last on screen, which is expected to be this menu.
                Global.SCREEN.GUIs.remove(Global.SCREEN.getLastGUI().name);
                if (Global.GAME_OVER == true) {
                    Global.SCREEN.quitToMainMenu();
                } else {
                    Global.PAUSE = false;
                }
            }
        });
    }

    /**
     * Get range of saved games which should be on screen
     */
    private void getButtonsInRange() {
        // Clearing first drops the saved games that scrolled out of the window. The control
        // buttons are recreated, and their active state is set again from the list size.
        buttons.clear();
        addControlButtons();
        int n = 0;                  //number of saved game
        int i = 0;
        for (SavedGame s : savedGames) {
            // Takes saved games startIndex to startIndex + showSize - 1. i restarts at 0, so the
            // first shown entry always sits at the top slot.
            if (n >= startIndex && i < showSize) {
                s.box.x = 50;
                // Slots are 10 apart: a box 100 high gives y = 50, 160, 270, 380.
                s.box.y = 50 + i * (s.box.height + 10);
                // The key uses the overall index n, so keys stay unique and the SavedGame itself
                // acts as the button.
                buttons.put("saved" + n, s);
                i++;        //count buttons for listing positions
            }
            n++;            //count saved games for listing
        }
    }

    @Override
    public void mouseWheelMoved(int rot) {
        // Ignored when everything fits. Otherwise negative rotation scrolls up through A and
        // positive scrolls down through V. Both buttons are always in the map after
        // getButtonsInRange.
        if (savedGames.size() > showSize) {
            if (rot < 0) {
                buttons.get("A").onClick(true);
            } else {
                buttons.get("V").onClick(true);
            }
        }
    }

    /**
     * Calculate if some button inside menu range is clicked
     * 
     * @param p Point x,y
     * @param leftClick boolean true if left mouse button clicked
     * @return clicked Button
     */
    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null) {
            if (gb.active) {
                gb.onClick(leftClick);      //execute clicked button command
            }
        }
        return gb;
    }

    /**
     * Paint menu - draw menu window, title and scroll bar (when there are more
     * saved games than can be shown), then the buttons.
     *
     * @param g2 Graphics2D object
     */
    @Override
    public void paint(Graphics2D g2) {
        // Recentred on every paint, so a resolution change moves the window.
        box.x = Global.RESOLUTION_WIDTH / 2 - box.width / 2;
        box.y = Global.RESOLUTION_HEIGHT / 2 - box.height / 2;
        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);

        BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, "LOAD GAME", Color.WHITE, 60, false);
        g2.drawImage(grText, box.x + box.width / 2 - grText.getWidth() / 2, box.y + 20, null);
        if (savedGames.size() > 4) {
            g2.setColor(Color.WHITE);
            g2.drawRect(box.x + 9, box.y + 49, 31, 471);
            g2.setColor(new Color(160, 160, 160, 255));
            // The 409 px track between the arrow buttons is shared out per saved game. With 8
            // games each one gets 51.125 px, and the thumb is 204 px tall. At startIndex 4 it
            // starts 204 px below the track top. The list has more than 4 entries here, so this
            // never divides by zero.
            float recSize = 409f / savedGames.size();
            g2.fillRect(box.x + 10, box.y + 80 + (int) (recSize * startIndex), 30, (int) (recSize * showSize));
        }
        super.paint(g2);
    }

}
