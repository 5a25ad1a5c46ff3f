/*
 * Death screen: a box headed by a death message with three ways on. The player can reload the last
 * autosave through the world, open the load-game menu, or quit to the main menu. The first two
 * remove this menu by name before acting, so it does not stay registered over the reloaded game or
 * the load menu.
 */
package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

public class MenuGameOver extends GUI {

    public MenuGameOver(final String menuName) {
        super(240, 400, menuName);

        buttons.put("AUTOSAVE", new Button(20, 60, 200, 30, -1, "LAST AUTOSAVE", "Load last autosave") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.GUIs.remove(menuName);
                // The removal comes first, so the reload starts with this menu already
                // unregistered.
                Global.WORLD.reloadGame();
            }
        });

        buttons.put("LOADGAME", new Button(20, 100, 200, 30, -1, "LOAD GAME", "Load previous game") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.GUIs.remove(menuName);
                // Unlike the pause menu's load button, this path keeps the current controls.
                MenuLoadGame menuLoadGame = new MenuLoadGame("MenuLoadGame");
                Global.SCREEN.GUIs.put(menuLoadGame.name, menuLoadGame);
            }
        });

        buttons.put("MAIN", new Button(20, 200, 200, 30, -1, "QUIT TO MAINMENU", "Quit to main menu", Color.RED) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // This button does not remove the menu itself.
                Global.SCREEN.quitToMainMenu();
            }
        });
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Button gb = super.clickOnGUIbutton(p, leftClick);
        // onClick runs only for an active button.
        if (gb != null && gb.active) {
            gb.onClick(leftClick);
        }
        return gb;
    }

    @Override
    public void paint(Graphics2D g2) {
        box.x = (Global.RESOLUTION_WIDTH / 2) - (box.width / 2);
        // The panel is recentred on every paint.
        box.y = (Global.RESOLUTION_HEIGHT / 2) - (box.height / 2);

        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);

        BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, "You died!", Color.YELLOW, 30, false);
        g2.drawImage(grText, box.x + 70, box.y + 20, null);

        super.paint(g2);
    }
}
