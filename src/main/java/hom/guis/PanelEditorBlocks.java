/*
 * Builds one row per block type in Blocks.blockClasses: a colour swatch and a button that sets the
 * controls command. The nicks and colors lists are filled in the same loop as the buttons, so
 * paint can match swatch i to button i. Paint also frames the button whose command is selected,
 * and clicks fire a hit button only when it is active.
 */
package hom.guis;

import hom.Blocks;
import hom.Button;
import hom.GUI;
import hom.Global;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;

/**
 * Editor palette of the block types, at the top of the left strip. A click selects the brush
 * command "block <nick>"; the swatch beside each type is its minimap colour.
 */
public class PanelEditorBlocks extends GUI {

    ArrayList<String> nicks = new ArrayList<String>();
    ArrayList<Color> colors = new ArrayList<Color>();

    public PanelEditorBlocks(String menuName) {
        // 30 px for the title plus 25 per row; e.g. 4 types give 130, and the last row at 25 +
        // 3*25 = 100 ends at 120.
        super(190, 30 + Blocks.blockClasses.size() * 25, menuName);

        int i = 0;
        for (final String nick : Blocks.blockClasses.keySet()) {
            nicks.add(nick);
            // A block is built at (0,0) only to read its minimap colour.
            colors.add(Blocks.getBlock(nick, new Point(0, 0)).getMinimapColor());
            buttons.put(nick, new Button(30, 25 + i * 25, 155, 20, -1, nick, "", -2, Color.BLACK, Color.LIGHT_GRAY) {
                @Override
                public void onClick(boolean leftClick) {
                    super.onClick(leftClick);
                    // Paint compares against this exact string to frame the selection.
                    Global.SCREEN.controls.command = "block " + nick;
                }
            });
            i++;
        }
    }

    @Override
    public void paint(Graphics2D g2) {
        box.x = 5;
        box.y = 30;
        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.WHITE);
        g2.drawString("blocks", box.x + 5, box.y + 15);

        // Swatch i is drawn at the same offset (25 + i*25) as button i, so both lists must keep
        // the constructor's order.
        for (int i = 0; i < nicks.size(); i++) {
            g2.setColor(colors.get(i));
            g2.fillRect(box.x + 5, box.y + 25 + i * 25, 20, 20);
            // The selected brush is framed.
            buttons.get(nicks.get(i)).onCheck = Global.SCREEN.controls.command.equals("block " + nicks.get(i));
        }

        // draw buttons
        super.paint(g2);
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Button gb = super.clickOnGUIbutton(p, leftClick);
        // The base call only finds the button; the click runs here.
        if (gb != null && gb.active)
            gb.onClick(leftClick);
        return gb;
    }

}
