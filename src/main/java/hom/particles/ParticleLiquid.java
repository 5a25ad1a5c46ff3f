package hom.particles;

import hom.Trigonometry;

import java.awt.Color;
import java.awt.Graphics2D;

public class ParticleLiquid extends Particle {

	int r, g, b;
	static int maxDuration = 50;

	public ParticleLiquid(int posX, int posY, int r, int g, int b) {
		super(posX, posY);
		this.maxDuration = 50;
		this.duration = maxDuration;
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public static void setImages() {
		System.out.println("Setting Particle - not necessary fillRect draw is optimal...");
	}

	@Override
	public void paint(Graphics2D g2, int shiftX, int shiftY) {
		// Alpha is 255 at full life and 0 at duration 0; a negative duration gives an alpha below
		// 0, which Color rejects with IllegalArgumentException.
		g2.setColor(new Color(r, g, b, (int) (255D * ((double) duration / maxDuration))));
		g2.fillRect(posX - 2 - shiftX, posY - shiftY - 2, 4, 4);
		posY++;
		if (Trigonometry.randInt(0, 1) == 1) {
			posX++;
		} else {
			posX--;
		}
		this.duration--;
	}

}
