/*
 * Menu for joining a game over the internet. It holds a target address, lets CHANGE IP replace it
 * through an input dialog and shows it in the title each frame. CONNECT opens a client connection
 * to that address on Global.PORT_GLOBAL, closes every GUI, unpauses and then queues a nick command
 * so the chosen name is sent.
 */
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

public class MultiplayerInternetClientMenu extends GUI {

	private String ip = "127.0.0.1";

	public MultiplayerInternetClientMenu(String menuName) {
		super(800, 500, menuName);

		buttons.put("CHANGE_IP", new Button(60, 80, 200, 30, -1, "CHANGE IP", "") {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				ip = DialogWindows.inputDialog("Change IP adress", "New IP adress:", ip);
			}
		});
		
		buttons.put("CONNECT", new Button(60, 120, 200, 30, -1, "CONNECT", "", Color.GREEN) {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				// The player ID is set to 0 right after connecting. GUIs.clear also removes this
				// menu, so no further clicks reach it.
				Global.SCREEN.establishClient(ip, Global.PORT_GLOBAL);
				Global.SCREEN.playerID = 0;
				Global.SCREEN.GUIs.clear();
				Global.PAUSE = false;

				CmdSendCommand cmc = new CmdSendCommand("nick " + Global.NICK);
				Global.SCREEN.addPlayerEvent(cmc);
			}
		});
	}

	public Button clickOnGUIbutton(Point p, boolean leftClick) {
		Button gb = super.clickOnGUIbutton(p, leftClick);
		if(gb != null && gb.active) {
			gb.onClick(leftClick);
		}
		return gb;
	}

	public void paint(Graphics2D g2) {
		//locate menu in center of screen
		box.x = Global.RESOLUTION_WIDTH / 2 - box.width / 2;
		box.y = Global.RESOLUTION_HEIGHT / 2 - box.height / 2;
		//background
		g2.setColor(Color.DARK_GRAY);
		g2.fillRect(box.x, box.y, box.width, box.height);
		g2.setColor(Color.LIGHT_GRAY);
		g2.drawRect(box.x, box.y, box.width, box.height);

		BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, "INTERNET " + ip, Color.RED, 60, false);
		g2.drawImage(grText, box.x + 60, box.y + 50, null);

		//draw buttons
		super.paint(g2);
	}
}
