package hom.guis;

import hom.Button;
import hom.DialogWindows;
import hom.GUI;
import hom.Global;
import hom.Obj;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * Editor panel at the bottom centre, opened with R on an object. It shows the object's script and
 * edits it in an input dialog. A changed script marks the panel, so that R then only closes it.
 */
public class PanelEditorScripts extends GUI {

    Obj obj;
    public boolean scriptsCnaged = false;

    public PanelEditorScripts(String menuName, int objId) {
        super(800, 120, menuName);
        obj = Global.WORLD.getObjByID(objId);

        buttons.put("edit", new Button(10, 90, 140, 22, -1, "edit script", "", -2, Color.BLACK, Color.ORANGE) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                String old = (obj.script == null) ? "" : obj.script;
                String script = DialogWindows.inputDialog("Script", "Script of " + obj.getName() + " #" + obj.id, old);
                if (!script.equals(old)) {
                    obj.script = script;
                    scriptsCnaged = true;
                }
            }
        });
        buttons.put("close", new Button(160, 90, 140, 22, -1, "close [R]", "", -2, Color.BLACK, Color.LIGHT_GRAY) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                close();
            }
        });
    }

    public void close() {
        Global.SCREEN.GUIs.remove(name);
    }

    @Override
    public void paint(Graphics2D g2) {
        box.x = 210;
        box.width = Global.RESOLUTION_WIDTH - (box.x + 260);
        box.y = Global.RESOLUTION_HEIGHT - box.height - 10;
        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);

        g2.setColor(Color.WHITE);
        g2.drawString("script of " + obj.getName() + " #" + obj.id + (scriptsCnaged ? " (changed)" : ""), box.x + 10, box.y + 15);
        // One row per "&" part of the script, as many as fit above the buttons.
        if (obj.script != null) {
            g2.setColor(Color.YELLOW);
            String[] parts = obj.script.split("(?=&)");
            for (int i = 0; i < parts.length && i < 4; i++) {
                g2.drawString(parts[i], box.x + 10, box.y + 32 + i * 15);
            }
        }

        // draw buttons
        super.paint(g2);
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null && gb.active)
            gb.onClick(leftClick);
        return gb;
    }

}
