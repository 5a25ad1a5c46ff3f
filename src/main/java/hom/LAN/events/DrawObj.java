/*
 * Draws a world object whose type ID names its texture, centred on posX, posY minus the camera
 * shift on the back layer. Before drawing, paintSkills passes the image through paintSkill once
 * per skill entry, in array order. Those steps may recolour the image, overlay frames, add
 * particles to Global.SCREEN.particles or draw a text label. getObjLightRadius derives a light
 * radius from the same skills array.
 */
package hom.LAN.events;

import hom.Global;
import hom.Images;
import hom.Texts;
import hom.Textures;
import hom.Trigonometry;
import hom.particles.Particle;
import hom.particles.ParticleDrunk;
import hom.particles.ParticleFlame;
import hom.particles.ParticleImmortality;
import hom.particles.ParticleLiquid;
import hom.particles.ParticleSmoke;
import hom.particles.ParticleTorchFlame;
import hom.particles.ParticleWoodChips;
import hom.skills.Skill;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class DrawObj extends EventDraw {

	/**
	 * Texture ID passed to Textures.getTexture; the constructor narrows it to short.
	 */
	short type;
	/**
	 * Skill entries, decoded with Skill.getSkillID and getSkillVal. An ID 9 entry is followed by a
	 * second entry that holds a text ID. The array may be null.
	 */
	public short[] skills;

	public DrawObj(int posX, int posY, int type, short[] skills) {
		super(posX, posY);
		this.type = (short)type;
		this.skills = skills;
	}

	@Override
	public void paint(Graphics2D gBack, Graphics2D gFront, int shiftX, int shiftY) {
		BufferedImage tex = Textures.getTexture(type);

		if (tex != null) {
			tex = paintSkills(gBack, gFront, shiftX, shiftY, tex);
			gBack.drawImage(tex, posX - tex.getWidth() / 2 - shiftX, posY - tex.getHeight() / 2 - shiftY, null);
		} else {
			// red placeholder square for a missing texture
			BufferedImage bimage = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
			Graphics2D gBimage = bimage.createGraphics();
			gBimage.setColor(Color.RED);
			gBimage.fillRect(0, 0, 40, 40);
			gBimage.dispose();
			// Skills still run on the placeholder, so particles and labels appear even without a
			// texture.
			bimage = paintSkills(gBack, gFront, shiftX, shiftY, bimage);
			gBack.drawImage(bimage, posX - bimage.getWidth() / 2 - shiftX, posY - bimage.getHeight() / 2 - shiftY, null);
		}
	}
	/**
	 * Returns the largest radius any skill asks for, or 0 when skills is null or nothing matches.
	 * IDs 1 and 20 take a fresh value from Trigonometry.randInt(200, 210) on each call, and ID 8
	 * uses its converted value. ID 9 skips its paired entry so a text ID is not read as a skill.
	 */
	@Override
	public int getObjLightRadius() {
		int light = 0;
		if (skills != null) {
			for (int i = 0; i < skills.length; i++) {
				short skill = skills[i];
				byte skillID = Skill.getSkillID(skill);
				
				if (skillID == 1) {
					int burnRadius = Trigonometry.randInt(200, 210);
					if (burnRadius > light)
						light = burnRadius;
				}
				if (skillID == 20) {
					int burnRadius = Trigonometry.randInt(200, 210);
					if (burnRadius > light)
						light = burnRadius;
				}
				if (skillID == 8) {
					int lightRadius = Trigonometry.unsignedToBytes(Skill.getSkillVal(skill));
					if (lightRadius > light)
						light = lightRadius;
				}
				if (skillID == 9) {
					i++;
				}
			}
		}
		return light;
	}
	

	/**
	 * Returns tex unchanged when skills is null. Otherwise it threads a copy from Images.deepCopy
	 * through paintSkill, so each step sees the previous step's output. For ID 9 the index
	 * advances and the next raw entry is passed as specialVal; every other entry gets 0.
	 */
	public BufferedImage paintSkills(Graphics2D gBack, Graphics2D gFront, int shiftX, int shiftY, BufferedImage tex) {
		if (skills != null) {
			BufferedImage texCopy = Images.deepCopy(tex);
			for (int i = 0; i < skills.length; i++) {
				short skill = skills[i];
				int id = Skill.getSkillID(skill);

				if (id == 9) {
					i++;
					texCopy = paintSkill(gBack, gFront, shiftX, shiftY, texCopy, Skill.getSkillID(skill), Skill.getSkillVal(skill), skills[i]);
				} else {
					texCopy = paintSkill(gBack, gFront, shiftX, shiftY, texCopy, Skill.getSkillID(skill), Skill.getSkillVal(skill), 0);
				}
			}
			return texCopy;
		}
		return tex;
	}

	/**
	 * Applies one skill. Several branches reassign tex to a new image returned by Images, so
	 * callers must use the returned image. Particle branches place each particle at a random point
	 * inside the texture's box in world coordinates, without the camera shift.
	 */
	public BufferedImage paintSkill(Graphics2D gBack, Graphics2D gFront, int shiftX, int shiftY, BufferedImage tex, byte skillType, byte val,
			int specialVal) {
		// ID -1 outlines the texture bounds in translucent blue on the back layer.
		if (skillType == -1) {
			gBack.setColor(new Color(0, 0, 255, 100));
			gBack.drawRect(posX - tex.getWidth() / 2 - shiftX, posY - tex.getHeight() / 2 - shiftY, tex.getWidth(),
					tex.getHeight());
		}
		if (skillType == 0) {
			Global.SCREEN.particles.add(new ParticleImmortality(posX - tex.getWidth() / 2
					+ Trigonometry.randInt(0, tex.getWidth()), posY - tex.getHeight() / 2 + Trigonometry.randInt(0, tex.getHeight())));
		}
		if (skillType == 1) {
			Global.SCREEN.particles.add(new ParticleFlame(posX - tex.getWidth() / 2
					+ Trigonometry.randInt(0, tex.getWidth()), posY - tex.getHeight() / 2 + Trigonometry.randInt(0, tex.getHeight())));
		}
		// The frame index is the converted value over 32, so 100 gives frame 3 of sprite 1200.
		if (skillType == 4) {
			int value = Trigonometry.unsignedToBytes(val);
			BufferedImage sprite = Textures.getActualFrameFromSprite(1200, value / 32);
			if (sprite != null) {
				Images.overlayBufferedImagesTransparentOnly(tex, sprite);
			}
		}
		if (skillType == 6) {
			float ratio = Trigonometry.unsignedToBytes(val) / 255f;
			Images.disposePartOfImage(tex, new Color(200, 0, 0, 255), ratio);
		}
		if (skillType == 7) {
			Color c = Global.getPlayerColor(val);
			tex = Images.replaceTwoColors(tex, Color.MAGENTA, c, Color.CYAN, c.darker());
		}
		// The label text comes from the paired entry and is coloured by player. It is centred 60
		// px above the object, or 90 px when a use hint shows, and goes to the front layer only
		// when fadeTreshold is 0.
		if (skillType == 9) {
			Color c = Global.getPlayerColor(val);
			BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, Texts.getText(specialVal), c, 10, true);
			if (Global.SCREEN.fadeTreshold == 0) {
				if (Global.SCREEN.showUseHint)
					gFront.drawImage(grText, posX - shiftX - grText.getWidth() / 2, posY - shiftY - grText.getHeight() - 90, null);
				else
					gFront.drawImage(grText, posX - shiftX - grText.getWidth() / 2, posY - shiftY - grText.getHeight() - 60, null);
			} else {
				if (Global.SCREEN.showUseHint)
					gBack.drawImage(grText, posX - shiftX - grText.getWidth() / 2, posY - shiftY - grText.getHeight() - 90, null);
				else
					gBack.drawImage(grText, posX - shiftX - grText.getWidth() / 2, posY - shiftY - grText.getHeight() - 60, null);
			}
		}
		if (skillType == 10) {
			float ratio = Trigonometry.unsignedToBytes(val) / 255f;
			tex = Images.adjustAlphaOfBufferedImage(tex, ratio);
		}
		if (skillType == 11) {
			Global.SCREEN.particles.add(new ParticleDrunk(posX - tex.getWidth() / 2
					+ Trigonometry.randInt(0, tex.getWidth()), posY - tex.getHeight() / 2 + Trigonometry.randInt(0, tex.getHeight())));

		}
		if (skillType == 12) {
			Global.SCREEN.particles.add(new ParticleSmoke(posX - tex.getWidth() / 2
					+ Trigonometry.randInt(0, tex.getWidth()), posY - tex.getHeight() / 2 + Trigonometry.randInt(0, tex.getHeight())));
		}
		// ratio is 1 minus value/255, so 255 gives 0 and 0 gives 1. It blends that tone toward
		// white before the tone is replaced.
		if (skillType == 14) {
			float ratio = 1f - Trigonometry.unsignedToBytes(val) / 255f;
			Color c = Images.interpolateColor(new Color(222, 178, 148, 255), Color.WHITE, ratio);
			tex = Images.replaceColor(tex, new Color(222, 178, 148, 255), c);
		}
		if (skillType == 15) {
			Images.replaceNontransparentPixels(tex, new Color(138, 146, 223, 255));
		}
		if (skillType == 18) {
			Images.replaceNontransparentPixels(tex, new Color(255, 255, 255, 20));
		}
		// With a 40 px tall texture and value 50, ratio 0.5 makes height 20, so the particle y
		// falls between top+20 and top+40.
		if (skillType == 20) {
			float ratio = Trigonometry.unsignedToBytes(val) / 100f;
			int height = (int) (tex.getHeight() * ratio);
			Global.SCREEN.particles.add(new ParticleTorchFlame(posX - tex.getWidth() / 2
					+ Trigonometry.randInt(0, tex.getWidth()), posY - tex.getHeight() / 2 + height + Trigonometry.randInt(0, height)));
		}
		if (skillType == 22) {
			int value = Trigonometry.unsignedToBytes(val);
			BufferedImage sprite = Textures.getActualFrameFromSprite(1050, value);
			if (sprite != null) {
				Images.overlayBufferedImagesTransparentOnly(tex, sprite);
			}
		}
		if (skillType == 70) {
			Trigonometry.unsignedToBytes(val);
		}
		// The loop runs val times using the signed byte, so values that are negative as bytes
		// spawn nothing.
		if (skillType == 100) {
			for (int i = 0; i < val; i++) {
				Global.SCREEN.particles.add(new ParticleLiquid(posX - tex.getWidth() / 2
						+ Trigonometry.randInt(0, tex.getWidth()), posY - tex.getHeight() / 2
						+ Trigonometry.randInt(0, tex.getHeight()), 200, 0, 0));
			}

		}
		if (skillType == 101) {
			// One wood chip per 6x6 block, so a 40x40 texture gives 6*6 = 36 chips.
			int pieces = (tex.getWidth() / 6) * (tex.getHeight() / 6);
			for (int i = 0; i < pieces; i++) {
				Global.SCREEN.particles.add(new ParticleWoodChips(posX - tex.getWidth() / 2
						+ Trigonometry.randInt(0, tex.getWidth()), posY - tex.getHeight() / 2
						+ Trigonometry.randInt(0, tex.getHeight())));
			}

		}
		if (skillType == 102) {
			for (int i = 0; i < val; i++) {
				Global.SCREEN.particles.add(new Particle(posX - tex.getWidth() / 2
						+ Trigonometry.randInt(0, tex.getWidth()), posY - tex.getHeight() / 2
						+ Trigonometry.randInt(0, tex.getHeight())));
			}

		}
		if (skillType == 103) {
			for (int i = 0; i < val; i++) {
				Global.SCREEN.particles.add(new ParticleLiquid(posX - tex.getWidth() / 2
						+ Trigonometry.randInt(0, tex.getWidth()), posY - tex.getHeight() / 2
						+ Trigonometry.randInt(0, tex.getHeight()), 0, 255, 0));
			}

		}
		return tex;
	}
}
