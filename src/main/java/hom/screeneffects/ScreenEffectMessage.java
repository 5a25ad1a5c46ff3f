package hom.screeneffects;

import hom.Global;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class ScreenEffectMessage extends ScreenEffect {

	public int duration, maxDuration;
	public byte playerID;
	String text;

	public ScreenEffectMessage(String name, int duration, int maxDuration,
			byte playerID, String text) {
		super(name);
		this.duration = duration;
		this.maxDuration = maxDuration;
		this.playerID = playerID;
		// Underscores become spaces for display; getEffectParams turns spaces back into
		// underscores so the text stays one space-separated token.
		this.text = text.replaceAll("_", " ");
	}

	@Override
	public void run(Graphics2D g2, Rectangle screen) {
		if (duration > 0) {
			String plName = Global.SCREEN.PLAYERS.getPlayerName(playerID);
			Color plColor = Global.getPlayerColor(playerID);
			BufferedImage grName = Textures.getGraphicalTextFromSprite(-2,
					plName + ": ", plColor);
			BufferedImage grText = Textures
					.getGraphicalTextFromSpriteLengthStrict(-2, text,
							plColor.brighter(), 30, false);

			g2.setColor(new Color(20, 20, 20, 150));
			int border = 4;
			// The box is 4 pixels larger than the name and text images together and sits slightly
			// left of and above them.
			g2.fillRect(screen.x + 31 - border / 2, screen.y
					- grName.getHeight() + (7 - border / 2), grName.getWidth()
					+ grText.getWidth() + border, grText.getHeight() + border);

			g2.drawImage(grName, screen.x + 30, screen.y - grName.getHeight()
					+ 8, null);
			g2.drawImage(grText, screen.x + 30 + grName.getWidth(), screen.y
					- grName.getHeight() + 8, null);

			// Changes the caller's rectangle, so the next effect drawn with it starts lower.
			screen.y += grText.getHeight() + 10;
		} else {
			finished = true;
		}
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public String getEffectParams() {
		return "effect " + name + " " + duration + " " + maxDuration + " "
				+ playerID + " " + text.replaceAll(" ", "_") + ";";
	}

}
