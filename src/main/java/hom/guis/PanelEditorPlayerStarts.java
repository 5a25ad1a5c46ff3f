/*
 * A fixed panel with one button that sets the controls command to "player_start". Each paint
 * places it at (5,195), writes the count of Global.WORLD.playerStartingPos and frames the button
 * while that command is selected.
 */
package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * Editor panel under the block palette that selects the "player_start" tool and shows how many
 * starts the map has (the number of multiplayer seats).
 */
public class PanelEditorPlayerStarts extends GUI {

    public PanelEditorPlayerStarts(String menuName) {
        super(190, 60, menuName);

        buttons.put("player_start", new Button(5, 30, 180, 22, -1, "player start", "", -2, Color.BLACK, Color.GREEN) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.controls.command = "player_start";
            }
        });
    }

    @Override
    public void paint(Graphics2D g2) {
        box.x = 5;
        box.y = 195;
        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.WHITE);
        g2.drawString("player starts: " + Global.WORLD.playerStartingPos.size(), box.x + 5, box.y + 18);

        // Recomputed on every paint, so the frame also clears when another panel changes the
        // command.
        buttons.get("player_start").onCheck = Global.SCREEN.controls.command.equals("player_start");

        // draw buttons
        super.paint(g2);
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        // Only an active button that was hit gets its onClick.
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null && gb.active)
            gb.onClick(leftClick);
        return gb;
    }

}
