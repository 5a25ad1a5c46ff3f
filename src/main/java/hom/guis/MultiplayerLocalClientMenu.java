package hom.guis;

import hom.Button;
import hom.DialogWindows;
import hom.GUI;
import hom.Global;
import hom.LAN.events.CmdSendCommand;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

/**
 * Joins a game offered by a LAN server (MultiplayerServerMenu) on PORT_LOCAL. The server gives
 * this client one of its free human seats and reports it in the map data.
 */
public class MultiplayerLocalClientMenu extends GUI {

    private String ip = "127.0.0.1";

    public MultiplayerLocalClientMenu(int width, int height, final String menuName) {
        super(width, height, menuName);

        buttons.put("CHANGE_IP", new Button(60, 80, 200, 30, -1, "CHANGE IP", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // The dialog returns the old ip when cancelled.
                ip = DialogWindows.inputDialog("Change IP adress", "New IP adress:", ip);
            }
        });

        buttons.put("CONNECT", new Button(60, 120, 200, 30, -1, "CONNECT", "", Color.GREEN) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // Same order as the internet client. playerID 0 only starts the commands: the
                // server takes no seat from it and MapData.playerID replaces it with the seat.
                Global.SCREEN.establishClient(ip, Global.PORT_LOCAL);
                Global.SCREEN.playerID = 0;
                Global.SCREEN.GUIs.clear();
                Global.PAUSE = false;

                CmdSendCommand cmc = new CmdSendCommand("nick " + Global.NICK);
                Global.SCREEN.addPlayerEvent(cmc);
            }
        });

        buttons.put("back", new Button(20, height - 50, 100, 30, -1, "back", "Back to main menu.") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                MenuMain menu = new MenuMain("MenuMain");
                Global.SCREEN.GUIs.put(menu.name, menu);
                Global.SCREEN.GUIs.remove(menuName);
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
        box.x = Global.RESOLUTION_WIDTH / 2 - box.width / 2;
        box.y = Global.RESOLUTION_HEIGHT / 2 - box.height / 2;
        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);

        BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, "LAN " + ip, Color.RED, 60, false);
        g2.drawImage(grText, box.x + 60, box.y + 50, null);

        super.paint(g2);
    }
}
