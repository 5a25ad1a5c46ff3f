/*
 * Offers three difficulty buttons. Each writes a different value into the global difficulty
 * setting and then starts the same single-player map, so that value is the only difference between
 * the choices.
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

public class MenuDifficulty extends GUI {

    public MenuDifficulty(final String menuName) {
        super(360, 230, menuName);

        buttons.put("EASY", new Button(20, 75, 100, 100, -300, "EASY", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // The values fall from 2.0 for easy through 1.0 to 0.5 for hard. The setting is
                // written before the game starts, so the new game already sees it.
                Global.DIFFICULTY = 2.0f;
                startSinglePlayerGame();
            }
        });

        buttons.put("NORMAL", new Button(130, 75, 100, 100, -301, "NORMAL", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.DIFFICULTY = 1.0f;
                startSinglePlayerGame();
            }
        });

        buttons.put("HARD", new Button(240, 75, 100, 100, -302, "HARD", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.DIFFICULTY = 0.5f;
                startSinglePlayerGame();
            }
        });

    }

    private void startSinglePlayerGame() {
        // All three levels start from this one map.
        Global.startNewGame("/data/maps/part00_start.map");
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        // onClick fires only for an active button; the button that was hit is returned either way.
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

        BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, "SELECT DIFFICULTY LEVEL", Color.RED, 60, false);
        // The heading uses a fixed 60 px offset and is not centred.
        g2.drawImage(grText, box.x + 60, box.y + 30, null);

        super.paint(g2);
    }
}
