/*
 * Steps through a sequence of full-panel images before a new game. index names the texture drawn,
 * and each NEXT click moves it down by one until it reaches maxIndex. The click made on the last
 * image resets the play timers, installs fresh controls, removes the intro and loads the start
 * map.
 */
package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;
import hom.Textures;
import hom.controls.ControlsScreen;
import hom.utils.TimeFPS;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

public class MenuIntro extends GUI {

    /**
     * Counting down from -51 to -57 takes six clicks, so seven images are shown and the seventh
     * click starts the game.
     */
    int maxIndex = -57;
    int index = -51;

    public MenuIntro(final String menuName) {
        super(512, 410, menuName);

        // The button spans nearly the full panel width (509 of 512 px) along the bottom strip,
        // from y 383 to 409.
        buttons.put("NEXT", new Button(2, 383, 509, 26, -1, "NEXT", "", new Color(159, 125, 105, 200)) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);

                // The equality test works because index starts above maxIndex and only ever moves
                // down one step at a time.
                if (MenuIntro.this.index == MenuIntro.this.maxIndex) {
                    // A fresh TimeFPS restarts the time measurement for the new game.
                    Global.START_TIME = new TimeFPS();
                    Global.GAME_LENGTH = 0; // reset gameplay counter to 0
                    // Create new controls screen for new game
                    Global.SCREEN.controls = new ControlsScreen();
                    // Remove this intro menu and load game when pushing the next button here
                    Global.SCREEN.GUIs.remove(menuName);
                    // The map loads only after the intro has been removed from the screen.
                    Global.WORLD.loadGame("/data/maps/start.map");
                } else {
                    MenuIntro.this.index--;
                }
            }
        });
    }

    @Override
    public void paint(Graphics2D g2) {
        box.x = (Global.RESOLUTION_WIDTH / 2) - (box.width / 2);
        box.y = (Global.RESOLUTION_HEIGHT / 2) - (box.height / 2);

        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);

        BufferedImage bg = Textures.getTexture(index);
        if (bg != null) {
            g2.drawImage(bg, box.x, box.y, null);
        }

        // The border uses the same translucent brown as the NEXT button, so the two match.
        g2.setColor(new Color(159, 125, 105, 200));
        g2.drawRect(box.x, box.y, box.width, box.height);

        super.paint(g2);
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null && gb.active) {
            gb.onClick(leftClick);
        }
        return gb;
    }
}
