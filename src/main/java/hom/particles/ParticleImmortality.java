package hom.particles;

import hom.Images;
import hom.Trigonometry;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ParticleImmortality extends Particle {

	static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
	static int maxDuration = 50;

	public ParticleImmortality(int posX, int posY) {
		super(posX, posY);
		this.duration = maxDuration;
	}

	public static void setImages() {
		System.out.println("Setting ParticleImmortality");
		images.clear();

		int dur = maxDuration;
		// Stays 4 pixels for every frame, so only colour and opacity change over the life.
		int size = 4;

		// Makes 51 frames; opacity scales to at most 155, e.g. ratio 0.5 gives 77.
		while (dur >= 0) {

			BufferedImage image = Images.createCompatibleImage(size, size);
			Graphics2D gImage = image.createGraphics();
			float ratio = (float) dur / maxDuration;
			Color c = Images.interpolateColor(new Color(100, 149, 237, 55), new Color(70, 130, 180, 55), ratio);
			int opaq = (int) (155f * ratio);
			gImage.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), opaq));
			gImage.fillOval(0, 0, size, size);

			images.add(image);
			dur--;
		}
	}

	@Override
	public void paint(Graphics2D g2, int shiftX, int shiftY) {

		// Once elapsed life exceeds the last frame index, nothing is drawn but duration still
		// counts down.
		if (this.maxDuration - this.duration < images.size()) {
			BufferedImage bi = images.get(this.maxDuration - this.duration);

			g2.drawImage(bi, posX - (bi.getWidth() / 2) - shiftX, posY - shiftY - (bi.getHeight() / 2), null);
			if (Trigonometry.randInt(0, 1) == 1) {
				posX++;
			} else {
				posX--;
			}
		}
		this.duration--;
	}
}
