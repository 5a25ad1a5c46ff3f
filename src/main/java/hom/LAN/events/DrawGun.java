/*
 * Paints one held weapon relative to a player sprite, either in front of or behind the body, using
 * the offset, angle, flip and gun stored in a DrawGun. Each public paint method saves the
 * Graphics2D transform and picks a texture ID from the Guns entry. It then hands off to
 * paintTexturedGun or, for the five punch entries, to paintPunchFront or paintPunchBack, and
 * restores the transform afterwards. The punch painters read an animation-dependent swing and pose
 * from getPunchSettings. Every drawn texture passes through applySkills, which recolours it
 * according to the player's skill entries.
 */
package hom.LAN.events;

import hom.Global;
import hom.Guns;
import hom.Images;
import hom.Textures;
import hom.Trigonometry;
import hom.skills.Skill;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.Serializable;

public class DrawGun implements Serializable {
	
	/**
	 * Weapon rotation in degrees. It may be negative because drawing normalises it with
	 * (angle+360)%360, so -30 becomes 330.
	 */
	short angle;
	Guns gun;
	/**
	 * Pivot offset from the player position. The constructor narrows ints to byte, so values
	 * outside -128..127 wrap around.
	 */
	byte posDifX;
	byte posDifY;
	/**
	 * When true, every texture is mirrored with Images.createFlipped before drawing, and
	 * paintPunchBack also negates its sideways offset.
	 */
	boolean fliped;
	boolean onehanded;

	public DrawGun(int posDifX, int posDifY, int angle, boolean fliped, boolean onehanded, Guns gun)
	{
		this.posDifX = (byte)posDifX;
		this.posDifY = (byte)posDifY;
		this.angle = (short)angle;
		this.fliped = fliped;
		this.onehanded = onehanded;
		this.gun = gun;
	}
	public boolean isLeft()
	{
		return fliped;
	}
	
	/**
	 * Rotates the canvas about the pivot, which is the player position plus offset minus camera
	 * shift. The texture is drawn with its left edge weaponShiftX before the pivot and vertically
	 * centred on it. The rotation stays on the Graphics2D, so callers must restore it. Returns
	 * false and draws nothing when Textures has no image for texID. With Global.SHOW_BOXES it also
	 * marks the pivot and the point one texture width along the unswung angle.
	 */
	private boolean paintTexturedGun(Graphics2D graphics, BufferedImage sprite, int plPosX, int plPosY,
			int shiftX, int shiftY, int texID, short[] skills, boolean front) {
		BufferedImage tex = Textures.getTexture(texID);
		if (tex != null) {
			if (fliped) {
				tex = Images.createFlipped(tex);
			}
			graphics.rotate(Math.toRadians((angle+360)%360), plPosX + posDifX - shiftX, plPosY + posDifY - shiftY);
			tex = applySkills(skills, sprite, tex, front);
			graphics.drawImage(tex, plPosX + posDifX - shiftX - gun.weaponShiftX, plPosY + posDifY - (tex.getHeight() / 2)
					- shiftY, null);

			if (Global.SHOW_BOXES) {
				graphics.fillRect(plPosX + posDifX - shiftX - gun.weaponShiftX, plPosY + posDifY - shiftY, 10, 10);
				Point endPos = Trigonometry.pointOnCircle(new Point(plPosX + posDifX, plPosY + posDifY), tex.getWidth(), angle);
				graphics.fillRect(endPos.x - shiftX, endPos.y - shiftY, 10, 10);
			}
			return true;
		}
		return false;
	}

	/**
	 * Draws the rear layer, but only when the gun has a backTexID. The flamethrower is drawn
	 * around the sprite's top-left corner at a fixed 90 degree rotation: for angles strictly
	 * between 90 and 275 it is unflipped with a y offset of -44 in the rotated frame, otherwise
	 * flipped with -20. The five punch entries go to paintPunchBack; every other gun draws nothing
	 * here.
	 */
	public void paintGunBack(Graphics2D graphics, BufferedImage sprite, int posX, int posY, short animID, byte animPhase,
			int shiftX, int shiftY, short[] skills) {
		AffineTransform old = graphics.getTransform();
		Integer texID = gun.backTexID;

		if (texID != null) {
			if (gun.equals(Guns.flamethrower)) {
				int plPosX = posX - sprite.getWidth() / 2 - shiftX;
				int plPosY = posY - sprite.getHeight() / 2 - shiftY;

				BufferedImage tex = Textures.getTexture(texID);

				if (tex != null) {
					if (angle > 90 && angle < 275) {
						graphics.rotate(Math.toRadians(90), plPosX, plPosY);
						tex = applySkills(skills, sprite, tex, false);
						graphics.drawImage(tex, plPosX + 52 - tex.getWidth() / 2, plPosY - 44
								- tex.getHeight() / 2, null);
					} else {
						graphics.rotate(Math.toRadians(90), plPosX, plPosY);
						tex = Images.createFlipped(tex);
						tex = applySkills(skills, sprite, tex, false);
						graphics.drawImage(tex, plPosX + 52 - tex.getWidth() / 2, plPosY - 20
								- tex.getHeight() / 2, null);
					}
				}
			}
			if (gun.equals(Guns.punchPlayer) || gun.equals(Guns.punchLabcoat) || gun.equals(Guns.punchTechnician) || gun.equals(Guns.punchGuard)  || gun.equals(Guns.punchSoldier) ) {
				paintPunchBack(graphics, sprite, posX, posY, animID, animPhase, shiftX, shiftY, skills);
			}
		}
		// Needed because both the flamethrower branch and paintPunchBack leave their rotation
		// applied.
		graphics.setTransform(old);
	}
	/**
	 * Returns gunTex itself when skills is null, otherwise the result of Images.deepCopy with each
	 * recognised skill applied in array order. ID 9 entries occupy two slots, so the entry after
	 * one is skipped. ID 6 uses the converted value over 255 as a ratio (255 gives 1.0, 51 gives
	 * 0.2). ID 7 swaps magenta and cyan for the player colour and its darker shade. IDs 15 and 18
	 * replace non-transparent pixels with one colour, using a different colour or alpha for front
	 * and back.
	 */
	private BufferedImage applySkills(short[] skills, BufferedImage sprite, BufferedImage gunTex, boolean front) {
		if (skills != null) {
			BufferedImage texCopy = Images.deepCopy(gunTex);
			for (int i = 0; i < skills.length; i++) {
				short skill = skills[i];
				int id = Skill.getSkillID(skill);

				if (id == 9) {
					i++;
				} else {
					if (id == 6) {
						float ratio = Trigonometry.unsignedToBytes(Skill.getSkillVal(skill)) / 255f;
						Images.disposePartOfImage(texCopy, new Color(200, 0, 0, 255), ratio);
					}
					if (id == 7) {
						Color c = Global.getPlayerColor(Skill.getSkillVal(skill));
						texCopy = Images.replaceTwoColors(texCopy, Color.MAGENTA, c, Color.CYAN, c.darker());
					}
					if (id == 15) {
						if (front)
							Images.replaceNontransparentPixels(texCopy, new Color(142, 152, 248, 255));
						else
							Images.replaceNontransparentPixels(texCopy, new Color(120, 124, 166, 255));
					}
					if (id == 18) {
						if (front)
							Images.replaceNontransparentPixels(texCopy, new Color(255, 255, 255, 20));
						else
							Images.replaceNontransparentPixels(texCopy, new Color(255, 255, 255, 5));
					}
				}
			}
			return texCopy;
		}
		return gunTex;
	}
	/**
	 * Draws the layer in front of the body using frontTexID. Punch entries pass front=true, so the
	 * front crouch textures and front skill colours are chosen. weaponShiftY is added to shiftY,
	 * and since shiftY is subtracted from y, this moves the texture up by that amount.
	 */
	public void paintGunFront(Graphics2D graphics, BufferedImage sprite, int plPosX, int plPosY, short animID, byte animPhase,
			int shiftX, int shiftY, short[] skills) {

		int texID = gun.frontTexID;
		
		AffineTransform old = graphics.getTransform();
		if (gun.equals(Guns.punchPlayer) || gun.equals(Guns.punchLabcoat) || gun.equals(Guns.punchTechnician)  || gun.equals(Guns.punchGuard) || gun.equals(Guns.punchSoldier)) {
			paintPunchFront(graphics, sprite, plPosX, plPosY, animID, animPhase, shiftX,
					shiftY  + gun.weaponShiftY, skills, true);
		} else {
			paintTexturedGun(graphics, sprite, plPosX, plPosY,
						shiftX, shiftY + gun.weaponShiftY, texID, skills, true);

		}
		graphics.setTransform(old);
	}

	/**
	 * Back-layer variant for one-handed weapons. It prefers backTexID, falls back to frontTexID,
	 * and passes front=false so applySkills uses the back colours. Punch entries go through
	 * paintPunchFront with front=false, not through paintPunchBack.
	 */
	public void paintOnehandedGunBack(Graphics2D graphics, BufferedImage sprite, int plPosX, int plPosY, short animID, byte animPhase,
			int shiftX, int shiftY, short[] skills) {

		int texID = gun.frontTexID;
		if (gun.backTexID != null)
			texID = gun.backTexID;

		AffineTransform old = graphics.getTransform();

		if (gun.equals(Guns.punchPlayer) || gun.equals(Guns.punchLabcoat) || gun.equals(Guns.punchTechnician)  || gun.equals(Guns.punchGuard) || gun.equals(Guns.punchSoldier)) {
			paintPunchFront(graphics, sprite, plPosX, plPosY, animID, animPhase, shiftX,
					shiftY + gun.weaponShiftY, skills, false);

		} else {
			paintTexturedGun(graphics, sprite, plPosX, plPosY,
					shiftX, shiftY + gun.weaponShiftY, texID, skills, false);
		}
		graphics.setTransform(old);
	}

	/**
	 * Maps the sprite type name of animID to pose flags and an extra rotation. Any name not listed
	 * leaves every flag false and is treated like walking right.
	 */
	private PunchSet getPunchSettings(short animID, byte animPhase) {
		PunchSet ps = new PunchSet();
		String animType = Textures.getSpriteType(animID);
		switch (animType) {
		case "stand_right": {
			ps.stop = true;
			break;
		}
		case "stand_left": {
			ps.stop = true;
			ps.left = true;
			break;
		}
		case "walk_right": {
			break;
		}
		case "walk_left": {
			ps.left = true;
			break;
		}
		case "run_right": {
			break;
		}
		case "run_left": {
			ps.left = true;
			break;
		}
		case "crunch_right": {
			ps.down = true;
			break;
		}
		case "crunch_left": {
			ps.down = true;
			ps.left = true;
			break;
		}
		case "down_right": {
			ps.stop = true;
			ps.down = true;
			break;
		}
		case "down_left": {
			ps.stop = true;
			ps.left = true;
			ps.down = true;
			break;
		}
		case "jump_right": {
			ps.jump = true;
			break;
		}
		case "jump_left": {
			ps.jump = true;
			ps.left = true;
			break;
		}
		case "jump_right_down": {
			ps.jump = true;
			break;
		}
		case "jump_left_down": {
			ps.jump = true;
			ps.left = true;
			break;
		}
		case "jump_right_up": {
			ps.jump = true;
			break;
		}
		case "jump_left_up": {
			ps.jump = true;
			ps.left = true;
			break;
		}
		}

		// Only walking and running swing. angleK is -1 facing right and 1 facing left, and
		// animPhase 0..11 indexes a swing of 0,15,22,25,22,15,0,-15,-22,-25,-22,-15 degrees. For
		// example, walk_left phase 3 gives 25 and walk_right phase 3 gives -25; phases outside
		// 0..11 leave the swing at 0.
		int angleK = 0;
		if (!ps.down && !ps.jump) {
			if (!ps.stop) {
				if (ps.left)
					angleK = 1;
				else
					angleK = -1;
			}
			if (angleK != 0) {
				if (animPhase == 0)
					ps.angleShift = 0 * angleK;
				if (animPhase == 1)
					ps.angleShift = 15 * angleK;
				if (animPhase == 2)
					ps.angleShift = 22 * angleK;
				if (animPhase == 3)
					ps.angleShift = 25 * angleK;
				if (animPhase == 4)
					ps.angleShift = 22 * angleK;
				if (animPhase == 5)
					ps.angleShift = 15 * angleK;
				if (animPhase == 6)
					ps.angleShift = 0 * angleK;
				if (animPhase == 7)
					ps.angleShift = -15 * angleK;
				if (animPhase == 8)
					ps.angleShift = -22 * angleK;
				if (animPhase == 9)
					ps.angleShift = -25 * angleK;
				if (animPhase == 10)
					ps.angleShift = -22 * angleK;
				if (animPhase == 11)
					ps.angleShift = -15 * angleK;
			}
		}
		// Crouch and down poses tilt by a fixed 15 degrees, negative when facing left.
		if (ps.down) {
			ps.weaponShiftY = -5;
			if (ps.left)
				ps.angleShift = -15;
			else
				ps.angleShift = 15;
		}
		// Jumping also sets down so the painters pick the crouch textures, and it overrides the
		// tilt with 30 degrees.
		if (ps.jump) {
			ps.down = true;
			ps.weaponShiftY = -5;
			if (ps.left)
				ps.angleShift = -30;
			else
				ps.angleShift = 30;
		}
		return ps;
	}

	/**
	 * Picks frontTexID or backTexID, or the crouch variant when ps.down, and rotates by angle plus
	 * the swing from getPunchSettings. ysh is subtracted along the rotated x axis: 4 for the front
	 * crouch texture and -2 for the back one. This method restores the transform itself.
	 */
	private void paintPunchFront(Graphics2D graphics, BufferedImage sprite, int plPosX, int plPosY, short animID,
			byte animPhase, int shiftX, int shiftY, short[] skills, boolean front) {
		PunchSet ps = getPunchSettings(animID, animPhase);

		int ysh = 0;
		int xsh = 0;
		
		int texID = -1;
		if (front) {
			texID = gun.frontTexID;
			if (ps.down) {
				ysh = 4;
				texID = gun.crunchFrontTexID;
			}
		} else {
			ysh = 0;
			texID = gun.backTexID;
			if (ps.down) {
				ysh = -2;
				texID = gun.crunchBackTexID;
			}
		}
		AffineTransform old = graphics.getTransform();
		BufferedImage tex = Textures.getTexture(texID);
		if (tex != null) {
			if (fliped) {
				tex = Images.createFlipped(tex);
			}
			graphics.rotate(Math.toRadians((ps.angleShift + angle+360)%360), plPosX + posDifX - shiftX, plPosY + posDifY - shiftY);
			tex = applySkills(skills, sprite, tex, front);
			graphics.drawImage(tex, plPosX + posDifX - shiftX - gun.weaponShiftX - ysh, plPosY + posDifY - (tex.getHeight() / 2)
					- shiftY - xsh, null);

			if (Global.SHOW_BOXES) {
				graphics.fillRect(plPosX + posDifX - shiftX - gun.weaponShiftX, plPosY + posDifY - shiftY, 10, 10);
				Point endPos = Trigonometry.pointOnCircle(new Point(plPosX + posDifX, plPosY + posDifY), tex.getWidth(), angle);
				graphics.fillRect(endPos.x - shiftX, endPos.y - shiftY, 10, 10);
			}
		}
		graphics.setTransform(old);
	}
	/**
	 * The rotation ignores this.angle and uses 90 minus the swing, so a swing of -25 rotates 115
	 * degrees. sx is subtracted from y: 14 normally, 10 when crouched, and negated when flipped.
	 * sy is subtracted from x. The rotation is left applied for paintGunBack to undo.
	 */
	private void paintPunchBack(Graphics2D graphics, BufferedImage sprite, int posX, int posY, short animID, byte animPhase,
			int shiftX, int shiftY, short[] skills) {
		PunchSet ps = getPunchSettings(animID, animPhase);

		Integer texID = gun.backTexID;
		if (ps.down)
			texID = gun.crunchBackTexID;
		if (texID != null) {

			int sy = 0;
			int sx = 14;
			if (ps.down) {
				sy = -2;
				sx = 10;
			}

			BufferedImage tex = Textures.getTexture(texID);

			if (tex != null) {
				if (fliped) {
					tex = Images.createFlipped(tex);
					sx = -sx;
				}
				graphics.rotate(Math.toRadians((90 - ps.angleShift)%360), posX + posDifX - shiftX, posY + posDifY - shiftY);
				tex = applySkills(skills, sprite, tex, false);
				graphics.drawImage(tex, posX + posDifX - shiftX - gun.weaponShiftX - sy, posY + posDifY - (tex.getHeight() / 2)
						- shiftY - sx, null);
			}
		}
	}
	
	/**
	 * Pose result returned by getPunchSettings; every field starts at zero or false.
	 */
	public class PunchSet {
		int angleShift = 0;
		int weaponShiftY = 0;
		boolean down = false;
		boolean jump = false;
		boolean left = false;
		boolean stop = false;
	}

}
