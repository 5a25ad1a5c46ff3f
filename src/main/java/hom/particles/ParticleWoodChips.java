package hom.particles;

import hom.Trigonometry;

import java.awt.Color;
import java.awt.Graphics2D;

public class ParticleWoodChips extends Particle {


	static int maxDuration = 50;

	public ParticleWoodChips(int posX, int posY) {
		super(posX, posY);
		this.duration = maxDuration;
	}

	public static void setImages() {
		System.out.println("Setting Particle - not necessary fillRect draw is optimal...");
	}

	@Override
	public void paint(Graphics2D g2, int shiftX, int shiftY) {
		// Alpha is valid only while duration stays within 0..50.
		g2.setColor(new Color(46, 34, 0, (int) (255D * ((double) duration / maxDuration))));
		g2.fillRect(posX - 3 - shiftX, posY - shiftY - 3, 6, 6);
		posY++;
		if (Trigonometry.randInt(0, 1) == 1) {
			posX++;
		} else {
			posX--;
		}
		this.duration--;
	}

}
