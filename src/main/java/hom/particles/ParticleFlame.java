/*
 * Builds a fading, growing flame sprite sequence once, then draws each particle frame by frame
 * from it. setImages fills the shared static list, one image per remaining-life step, so it must
 * run before any paint; with an empty list nothing is drawn. Each paint picks the frame by elapsed
 * life, draws it centred on the particle, drifts it up one pixel and one pixel left or right at
 * random, then ages it.
 */
package hom.particles;

import hom.Images;
import hom.Trigonometry;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ParticleFlame extends Particle {

	/**
	 * Shared by every instance; index i is the frame for elapsed life i.
	 */
	static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
	static int maxDuration = 50;

	public ParticleFlame(int posX, int posY) {
		super(posX, posY);
		this.duration = maxDuration;
	}

	public static void setImages() {
		System.out.println("Setting ParticleFlame");
		images.clear();

		int dur = maxDuration;
		int size = 2;

		// Runs maxDuration + 1 times (51 frames), growing from 2 to 52 pixels; e.g. index 10 has
		// dur 40, ratio 0.8, opacity 204, size 12.
		while (dur >= 0) {

			BufferedImage image = Images.createCompatibleImage(size, size);
			Graphics2D gImage = image.createGraphics();
			float ratio = (float) dur / maxDuration;
			Color c = Images.interpolateColor(new Color(255, 255, 0, 255), new Color(255, 0, 0, 255), ratio);
			int opaq = (int) (255f * ratio);
			gImage.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), opaq));
			gImage.fillOval(0, 0, size, size);

			images.add(image);
			dur--;

			size++;
		}
	}

	@Override
	public void paint(Graphics2D g2, int shiftX, int shiftY) {

		// Elapsed life indexes the frames; once it passes the last frame, only the countdown
		// continues.
		if (this.maxDuration - this.duration < images.size()) {
			BufferedImage bi = images.get(this.maxDuration - this.duration);

			g2.drawImage(bi, posX - (bi.getWidth() / 2) - shiftX, posY - shiftY - (bi.getHeight() / 2), null);
			posY--;
			if (Trigonometry.randInt(0, 1) == 1) {
				posX++;
			} else {
				posX--;
			}
		} 
		this.duration--;
	}
}
