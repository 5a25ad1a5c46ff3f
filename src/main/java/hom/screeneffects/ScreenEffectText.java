package hom.screeneffects;

import hom.Global;
import hom.Sound;
import hom.Sounds;
import hom.Texts;
import hom.Textures;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class ScreenEffectText extends ScreenEffectMessage {

	public int timer = 0;
	int writeSpeed;
	String text;
	private String textWriten;
	public int posX, posY;
	public int lineBreakVal, fadeout, fadeoutMax;
	BufferedImage grText = null;

	public ScreenEffectText(String name, int writeSpeed, int textID, int posX,
			int posY, int lineBreakVal, int fadeout) {
		// E.g. 10 characters at writeSpeed 3 with fadeout 20 gives duration 50.
		super(name, Texts.getText(textID).length() * writeSpeed + fadeout, Texts
				.getText(textID).length() * writeSpeed + fadeout, (byte) 0, Texts
				.getText(textID));
		this.text = Texts.getText(textID);
		this.textWriten = "";
		this.writeSpeed = writeSpeed;
		this.posX = posX;
		this.posY = posY;
		this.lineBreakVal = lineBreakVal;
		this.fadeout = fadeout;
		this.fadeoutMax = fadeout;
		timer = 0;
	}

	@Override
	public void run(Graphics2D g2, Rectangle screen) {
		if (!textWriten.equals(text)) {
			timer++;
			// writeSpeed must be positive; zero makes this modulo throw ArithmeticException.
			if (timer % writeSpeed == 0) {
				String ch = text.substring(textWriten.length(),
						textWriten.length() + 1);
				if (!ch.equals(" ")) {
					Global.SCREEN.addSound(new Sound(Sounds.BUTT_CLICK, 1, 0));
				}
				textWriten += ch;
				timer = 0;
			}
			grText = Textures.getGraphicalTextFromSpriteLengthStrict(-1,
					textWriten, Color.GREEN, lineBreakVal, false);
			g2.drawImage(grText, posX, posY, null);
		} else {

			// With empty text no image was ever built, so only the fade countdown runs.
			if (grText != null) {
				g2.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float) fadeout / fadeoutMax));
				g2.drawImage(grText, posX, posY, null);
				// Resets to full opacity so later drawing on g2 is not faded.
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));

			}

			fadeout--;

			if (fadeout == 0) {
				finished = true;
			}

		}
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public String getEffectParams() {
		return "effect " + name + " " + ";";
	}

}
