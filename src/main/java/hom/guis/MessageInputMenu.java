/*
 * Chat prompt that collects a line of text in Global.CMD_LINE while Global.CMD_MODE is on, then
 * sends it as a player event. The constructor sizes the box from the row count and the longer of
 * title and maxLength, seeds CMD_LINE and adds the ok button. paint trims the line and draws it
 * with a blinking cursor. The ok button or Enter removes the menu, leaves command mode and passes
 * the text to setOutput.
 */
package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;
import hom.LAN.events.CmdSendCommand;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

public class MessageInputMenu extends GUI {

	Color titleCol = Color.YELLOW;
	Color textCol = Color.YELLOW;
	String title;
	int maxLength;
	int maxRows;
	int interval = 1;
	boolean blinking = true;
	boolean devMode;
	boolean noEmpty;
	StringBuilder output;

	public MessageInputMenu(String menuName, String title, String defaultText, int maxLength, int maxRows, Color titleCol, Color textCol, boolean noEmpty, boolean devMode) {
		super(100, 100, menuName);

		this.maxRows = maxRows;
		// Example: maxLength 30, 2 rows and a shorter title give a box 30 * 12 + 40 = 400 wide and
		// 32 * 2 + 100 = 164 high.
		box.height = 32*maxRows + 100;
		this.maxLength = maxLength;
		int maxLen = maxLength;
		if(title.length() > maxLen) {
			maxLen = title.length();
		}
		box.width = maxLen * 12 + 40;
		this.titleCol = titleCol;
		this.textCol = textCol;
		this.title = title;
		Global.CMD_MODE = true;
		Global.CMD_LINE = defaultText;
		this.devMode = devMode;
		this.noEmpty = noEmpty;
		
		buttons.put("Insert", new Button(box.x + (box.width / 2 - 25), box.height - 50, 50, 30, -1, "ok", "OK", -1, new Color(20, 20, 20, 150), new Color(120, 120, 120, 150)) {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				// An empty line is refused when noEmpty is set. CMD_LINE is still intact when
				// setOutput reads it.
				if(!noEmpty || !Global.CMD_LINE.isEmpty()) {
					Global.SCREEN.GUIs.remove(menuName);
					Global.CMD_MODE = false;
					setOutput();
				}
			}
		});
	}

	private void setOutput() {
		// Spaces become underscores, so the message text carries no spaces inside the command
		// string. In devMode the raw line is also sent as a "cmd" command.
		Global.SCREEN.addPlayerEvent(new CmdSendCommand("message " + Global.SCREEN.playerID + " " + Global.CMD_LINE.replaceAll(" ", "_")));
		if(devMode) Global.SCREEN.addPlayerEvent(new CmdSendCommand("cmd " + Global.CMD_LINE));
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
		g2.setColor(new Color(20, 20, 20, 150));
		g2.fillRect(box.x, box.y, box.width, box.height);
		g2.setColor(new Color(120, 120, 120, 150));
		g2.drawRect(box.x, box.y, box.width, box.height);

		//title
		BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, title, titleCol);
		g2.drawImage(grText, box.x + (box.width / 2 - grText.getWidth() / 2), box.y + 20, null);

		//toggle cursor blinking
		if(interval == 0 || interval == 10) {
			if(blinking) blinking = false;
			else blinking = true;
		}
		
		//limit text size
		if(Global.CMD_LINE.length() > maxLength*maxRows) {
			Global.CMD_LINE = Global.CMD_LINE.substring(0, Math.min(maxLength*maxRows, Global.CMD_LINE.length()));
		}
		
		//text typing area
		g2.setColor(new Color(120, 120, 120, 150));
		g2.fillRect(box.x + 20, box.y + 50, box.width - 50, 16 * maxRows + 10);
		//text (with blinking)
		BufferedImage img = null;
		if(blinking) {
			interval++;
			img = Textures.getGraphicalTextFromSpriteLengthStrict(-1, Global.CMD_LINE + "_", textCol, maxLength, false);
		} else {
			interval--;
			img = Textures.getGraphicalTextFromSpriteLengthStrict(-1, Global.CMD_LINE, textCol, maxLength, false);
		}
		if(img != null) {
			g2.drawImage(img, box.x + 20, box.y + 54, null);
		}

		//draw buttons
		super.paint(g2);
	}

	/**
	 * Enter clicks the first button in the map. This class adds only Insert, so Enter acts as ok,
	 * including the noEmpty check.
	 */
	public void onEnter() {
		System.out.println("InputMenu onEnter");
		buttons.values().iterator().next().onClick(true);
	}
}
