/*
 * Shows a centred yes/no box with a title and passes the answer back through a BooleanHolder
 * supplied by the caller. Either button removes the dialog from the screen's GUI registry by its
 * menu name, then writes true or false into that holder. The holder is not written until a button
 * is clicked.
 */
package hom.guis;

import hom.BooleanHolder;
import hom.Button;
import hom.GUI;
import hom.Global;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

public class DialogMenu extends GUI {

    Color titleCol = Color.YELLOW;
    String title;
    int interval = 1;
    boolean blinking = true;
    BooleanHolder output;

    public DialogMenu(final String menuName, String title, Color titleCol, BooleanHolder output) {
        super(100, 100, menuName);
        this.box.height = 120;
        // The width grows with the title: a 10-character title gives 10*12+40 = 160 px.
        this.box.width = (title.length() * 12) + 40;
        this.titleCol = titleCol;
        this.title = title;
        this.output = output;

        buttons.put("YES", new Button(box.x + 100, box.height - 50, 50, 30, -1, "Yes", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.GUIs.remove(menuName);
                // The dialog is removed before the result is set, so the holder changes only after
                // the dialog is gone.
                DialogMenu.this.setOutput(true);
            }
        });
        buttons.put("NO", new Button(box.x + (box.width - 150), box.height - 50, 50, 30, -1, "No", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.GUIs.remove(menuName);
                DialogMenu.this.setOutput(false);
            }
        });
    }

    private void setOutput(boolean outRes) {
        output.value = outRes;
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        // The base class finds the button under the point. onClick runs only for an active button,
        // but the button that was hit is returned either way.
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null && gb.active) {
            gb.onClick(leftClick);
        }
        return gb;
    }

    @Override
    public void paint(Graphics2D g2) {
        // The position is recomputed on every paint, so the box stays centred if the resolution
        // changes.
        box.x = (Global.RESOLUTION_WIDTH / 2) - (box.width / 2);
        box.y = (Global.RESOLUTION_HEIGHT / 2) - (box.height / 2);

        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);

        BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, title, titleCol);
        // The title is centred horizontally using the rendered image's width, 20 px below the top
        // edge.
        g2.drawImage(grText, box.x + ((box.width / 2) - (grText.getWidth() / 2)), box.y + 20, null);

        super.paint(g2);
    }
}
