package hom.particles;

import hom.Trigonometry;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class ParticleSnow extends Particle {

	static int maxDuration = 100;
	int angle;
	int size = 6;

	public ParticleSnow(int posX, int posY) {
		super(posX, posY);
		this.duration = maxDuration;
		angle = Trigonometry.randInt(1, 360);
	}

	public static void setImages() {
		System.out.println("Setting Particle - not necessary fillRect draw is optimal...");
	}

	@Override
	public void paint(Graphics2D g2, int shiftX, int shiftY) {
		AffineTransform old = g2.getTransform();
		// Rotation pivots on the particle's screen position; the modulo keeps the degrees in
		// 0..359.
		g2.rotate(Math.toRadians((angle+360) % 360) , posX - shiftX, posY - shiftY);
		g2.setColor(new Color(255, 255, 255, (int) (255D * ((double) duration / maxDuration))));
		g2.fillRect(posX - (size / 2) - shiftX, posY - (size / 2) - shiftY, size, size);
		// Restores the saved transform so later drawing on g2 is not rotated.
		g2.setTransform(old);
		angle += Trigonometry.randInt(-1, 1);
		// Keeps the drifting angle inside 0..360.
		if(angle < 0){ angle = 359;}	
		if(angle > 360) {angle = 1;}
		posY++;
		if (Trigonometry.randInt(0, 1) == 1) {
			posX++;
		} else {
			posX--;
		}
		this.duration--;
	}

}
