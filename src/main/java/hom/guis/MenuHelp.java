/*
 * Full-size help panel that shows one image over a dark box. Its back button closes the panel,
 * then returns to the main menu if the game is over, or otherwise unpauses play.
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

public class MenuHelp extends GUI {

    public MenuHelp(final String menuName) {
        super(800, 500, menuName);

        buttons.put("BACK", new Button(20, 450, 60, 30, -1, "back", "Main menu") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);

                Global.SCREEN.GUIs.remove(menuName);
                // GAME_OVER decides where Back leads: the main menu, or resuming the paused game.
                if (Global.GAME_OVER) {
                    Global.SCREEN.quitToMainMenu();
                } else {
                    Global.SCREEN.GUIs.remove(menuName);
                    Global.PAUSE = false;
                }
            }
        });
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        // onClick runs only for an active button.
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null && gb.active) {
            gb.onClick(leftClick);
        }
        return gb;
    }

    @Override
    public void paint(Graphics2D g2) {
        box.x = (Global.RESOLUTION_WIDTH / 2) - (box.width / 2);
        box.y = (Global.RESOLUTION_HEIGHT / 2) - (box.height / 2);

        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);

        BufferedImage schema = Textures.getTexture(-9);
        // The picture is optional; a null texture leaves just the empty box.
        if (schema != null) {
            g2.drawImage(schema, box.x + 100, box.y + 10, null);
        }

        super.paint(g2);
    }
}
