/*
 * Tangible torch object that extends Obj rather than Light, so it does not use Light's ray-cast
 * block lighting. It is indestructible, has gravity off and keeps its own draw layer. Its script
 * string is built after updateBoxes and carries this object's id. applySkill adds torch and burn
 * skills after the base handling.
 */
package hom.objs.lights;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.skills.SkillBurn;
import hom.skills.SkillTorchFire;

import java.awt.Point;

public class LightTorch extends Obj {

	int layer = 0;

	public LightTorch(Point pos) {
		super(pos);
		width = 18;  height = 18;
		maxEnergy = 10;  energy = maxEnergy;
		decay = 0;
		immortal = true;
		gravityOn = false;
		updateBoxes();

		// id is concatenated when the string is built, so the script holds this torch's own id
		// from construction on.
		script = "&create@^this>skill torch 10;"
		+ "&use@^player>skill hold "+id+" -7 -25 1;";
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, 950, getSkills());
	}

	@Override
	public boolean isTangible() {
		return true;
	}

	@Override
	public void applySkill(String[] val) {
		super.applySkill(val);
		// "torch" reads one int from val[2], and "burn" reads two ints and a byte; a malformed
		// number throws NumberFormatException.
		if (val[1].equals("torch")) {
			addSkill(new SkillTorchFire("torch", this, Integer.parseInt(val[2])));
		}
		if (val[1].equals("burn")) {
			addSkill(new SkillBurn("burn", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
		}
	}



	@Override
	public void setLayer(int layer) {
		this.layer=layer;
	}

	@Override
	public int getLayer() {
		return layer;
	}
}
