package hom.particles;

import hom.Images;
import hom.Trigonometry;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ParticleTorchFlame extends Particle {

	static ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
	static int maxDuration = 50;

	public ParticleTorchFlame(int posX, int posY) {
		super(posX, posY);
		this.duration = maxDuration;
	}

	public static void setImages() {
		System.out.println("Setting ParticleTorchFlame");
		images.clear();

		int dur = maxDuration;
		int size = 2;

		while (dur >= 0) {

			BufferedImage image = Images.createCompatibleImage(size, size);
			Graphics2D gImage = image.createGraphics();
			float ratio = (float) dur / maxDuration;
			Color c = Images.interpolateColor(new Color(255, 255, 0, 255), new Color(255, 0, 0, 255), ratio);
			// The second blend uses the same ratio, so the colour shift and the fade toward black
			// both follow the particle's age.
			c = Images.interpolateColor(c, new Color(0, 0, 0, 0), ratio);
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

		// Frames only exist after setImages; elapsed life past the last frame draws nothing.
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
