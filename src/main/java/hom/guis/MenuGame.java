/*
 * Pause menu shown during play. Creating it sets the global pause flag, and only RESUME clears the
 * flag again. The other buttons either close this menu and register another one under its own name
 * in the screen's GUI registry, or quit to the main menu. Load and Save also give the screen a
 * fresh ControlsScreen before the swap.
 */
package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;
import hom.controls.ControlsScreen;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

public class MenuGame extends GUI {

    public MenuGame(final String menuName) {
        super(240, 260, menuName);
        // The flag is set in the constructor, so creating the menu sets it whether or not the menu
        // is ever added to the screen.
        Global.PAUSE = true;

        buttons.put("RESUME", new Button(20, 20, 200, 30, -1, "RESUME", "Resume") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.GUIs.remove(menuName);
                // The menu is removed first, then the game is unpaused.
                Global.PAUSE = false;
            }
        });

        buttons.put("LOAD_GAME", new Button(20, 60, 200, 30, -1, "LOAD GAME", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // A new ControlsScreen replaces the current controls before the load menu opens.
                // PAUSE stays set.
                Global.SCREEN.controls = new ControlsScreen();
                Global.SCREEN.GUIs.remove(menuName);
                MenuLoadGame menuLoadGame = new MenuLoadGame("MenuLoadGame");
                Global.SCREEN.GUIs.put(menuLoadGame.name, menuLoadGame);
            }
        });

        buttons.put("SAVE_GAME", new Button(20, 100, 200, 30, -1, "SAVE GAME", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // The same controls reset as for loading, then the save menu takes this menu's
                // place.
                Global.SCREEN.controls = new ControlsScreen();
                Global.SCREEN.GUIs.remove(menuName);
                MenuSaveGame menuSaveGame = new MenuSaveGame("MenuSaveGame");
                Global.SCREEN.GUIs.put(menuSaveGame.name, menuSaveGame);
            }
        });

        buttons.put("OPTIONS", new Button(20, 140, 200, 30, -1, "OPTIONS", "Options") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // Options opens without resetting the controls, unlike load and save.
                Global.SCREEN.GUIs.remove(menuName);
                MenuOptions menu = new MenuOptions("MenuOptions");
                Global.SCREEN.GUIs.put(menu.name, menu);
            }
        });

        buttons.put("MAIN", new Button(20, 200, 200, 30, -1, "QUIT TO MAINMENU", "Quit to main menu", Color.RED) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // This button neither removes the menu nor clears PAUSE itself.
                Global.SCREEN.quitToMainMenu();
            }
        });
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null && gb.active) {
            gb.onClick(leftClick);
        }
        return gb;
    }

    @Override
    public void paint(Graphics2D g2) {
        // The panel is recentred on every paint.
        box.x = (Global.RESOLUTION_WIDTH / 2) - (box.width / 2);
        box.y = (Global.RESOLUTION_HEIGHT / 2) - (box.height / 2);

        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);

        super.paint(g2);
    }
}
