package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;
import hom.Objs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Map;

/**
 * Editor object browser in the left strip, under the player start panel. The arrows step through
 * Objs.objGroups and a click on a name selects "obj <name>" and builds its preview.
 */
public class PanelEditorObjs extends GUI {

    ArrayList<String> groups = new ArrayList<String>(Objs.objGroups.keySet());
    int groupIndex = 0;

    public PanelEditorObjs(String menuName) {
        super(190, 40, menuName);

        // The box is as tall as the largest group needs.
        for (ArrayList<String> names : Objs.objGroups.values()) {
            box.height = Math.max(box.height, 40 + names.size() * 22);
        }

        buttons.put("<", new Button(5, 5, 24, 20, -1, "<", "", -2, Color.BLACK, Color.LIGHT_GRAY) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                if (groupIndex > 0) {
                    groupIndex--;
                    setGroupButtons();
                }
            }
        });
        buttons.put(">", new Button(161, 5, 24, 20, -1, ">", "", -2, Color.BLACK, Color.LIGHT_GRAY) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                if (groupIndex < groups.size() - 1) {
                    groupIndex++;
                    setGroupButtons();
                }
            }
        });
        setGroupButtons();
    }

    /**
     * Replaces the name buttons with those of the current group. Object buttons are keyed "obj
     * <name>", the command they select.
     */
    private void setGroupButtons() {
        for (String key : buttons.keySet()) {
            if (key.startsWith("obj ")) {
                buttons.remove(key);
            }
        }
        if (groups.isEmpty()) {
            return;
        }
        int i = 0;
        for (final String name : Objs.objGroups.get(groups.get(groupIndex))) {
            // A name listed twice in a group gets one button.
            if (buttons.containsKey("obj " + name)) {
                continue;
            }
            buttons.put("obj " + name, new Button(5, 35 + i * 22, 180, 20, -1, name, "", -2, Color.BLACK, Color.LIGHT_GRAY) {
                @Override
                public void onClick(boolean leftClick) {
                    super.onClick(leftClick);
                    Global.SCREEN.controls.command = "obj " + name;
                    // Builds the preview object that placing relies on.
                    Global.SCREEN.controls.processCommand();
                }
            });
            i++;
        }
    }

    @Override
    public void paint(Graphics2D g2) {
        box.x = 5;
        box.y = 265;
        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);
        if (!groups.isEmpty()) {
            g2.setColor(Color.WHITE);
            g2.drawString(groups.get(groupIndex), box.x + 35, box.y + 20);
        }

        for (Map.Entry<String, Button> e : buttons.entrySet()) {
            e.getValue().onCheck = Global.SCREEN.controls.command.equals(e.getKey());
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
