package hom.particles;

import hom.Images;
import hom.Trigonometry;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ParticleSmoke extends Particle {

	static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
	static int maxDuration = 70;

	public ParticleSmoke(int posX, int posY) {
		super(posX, posY);
		this.duration = maxDuration;
	}

	public static void setImages() {
		System.out.println("Setting ParticleFlame");
		images.clear();

		int dur = maxDuration;
		int size = 2;

		// Frame at elapsed life i has size i + 2 and opacity 255 * (70 - i) / 70, e.g. i 35 gives
		// size 37 and opacity 127.
		while (dur >= 0) {

			BufferedImage image = Images.createCompatibleImage(size, size);
			Graphics2D gImage = image.createGraphics();
			float ratio = (float) dur / maxDuration;
			Color c = Images.interpolateColor(new Color(200, 200, 200, 255), new Color(50, 50, 50, 255), ratio);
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

		// setImages must run first; with an empty list nothing is drawn.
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
