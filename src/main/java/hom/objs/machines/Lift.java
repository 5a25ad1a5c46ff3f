/*
 * A lift that a player can ride. Use swaps the closest player's controlled object for the lift and
 * keeps the player's own object with a hold skill. While a move skill exists, run keeps mode 0 and
 * plays the moving sound. Once that skill is gone, run in mode 0 ends the hold, gives control back
 * to the stored object and sets mode 1. Mode 0 draws sprite 4015 and is not semisolid; other modes
 * draw 4016 and are semisolid.
 */
package hom.objs.machines;

import hom.Global;
import hom.LAN.events.DrawObj;
import hom.Player;
import hom.Sounds;
import hom.skills.SkillHold;
import hom.skills.SkillMove;
import hom.skills.SkillShine;

import java.awt.Point;

public class Lift extends Machine {
	/**
	 * Id of the rider's own object while the lift stands in for it; -1 means there is no rider.
	 */
	int plObjId = -1;
	public Lift(Point p) {
		super(p);

		width = 118;
		height = 198;
		
		maxEnergy = 500;
		energy = maxEnergy;
		decay = 0;
		
		immortal = true;
		gravityOn = false;
		
		updateBoxes();
		
		applyScript("skill shine 160 -1 -1");
		paralyzed = true;
	}
	
	@Override 
	public void use() {
		// The lift works only in modes 0 and 1. The rider is the closest player, who must be
		// alive, list this lift among its close objects, and have its whole box inside the lift's
		// box. Event scripts must also exist.
		if(!dead && mode < 2) {
			Player p = Global.WORLD.getClosestPlayer(position);
			if(p != null && p.PLAYER != null && !p.PLAYER.dead && p.closeObjs.contains(this) && box.contains(p.PLAYER.box) && getEventScripts() != null) {
				p.addScript("effect guis off");
				Player.setSoundEffect(position, 500, id, Sounds.LIFT_DOOR, true);
				System.out.println("hold y:" + (p.PLAYER.position.y - position.y));
				// The offsets are lift x minus player x and player y minus lift y. For example, a
				// lift at x 100 and a player at x 140 give -40. The current mode is passed as the
				// last argument.
				addSkill(new SkillHold("hold", this, p.PLAYER.id, position.x - p.PLAYER.position.x, p.PLAYER.position.y - position.y, mode));
				plObjId = p.PLAYER.id;
				playerID = (byte)p.ID;
				// From here the player steers the lift, and the player's original object is found
				// again through plObjId in run.
				p.PLAYER = this;
				p.cameraSpeed = 25f;
				super.use();
				// If super.use added no move skill, mode is forced to 0 so that the next run lets
				// the rider out at once.
				if(!skills.containsKey("move"))
					mode = 0;
			}
		}
	}
	
	@Override
	public void applySkill(String[] val) {
		super.applySkill(val);
		
		// val[1] names the skill and the later entries are its numeric arguments, parsed in order;
		// a value that is not a number throws NumberFormatException.
		if(val[1].equals("hold"))
			addSkill(new SkillHold("hold", this, Integer.parseInt(val[2]), 
					Integer.parseInt(val[3]), Integer.parseInt(val[4]), Byte.parseByte(val[5])));
		if(val[1].equals("shine"))
			addSkill(new SkillShine("shine", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4])));
		if(val[1].equals("move"))
			addSkill(new SkillMove("move", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4])));
	}
	
	@Override
	public DrawObj getDrawEvent() {
		if(mode == 0)
			return new DrawObj(position.x,position.y - 5, 4015, getSkills());
		else
			return new DrawObj(position.x,position.y - 5, 4016, getSkills());
	}
	
	@Override
	public void run() {
		if(skills.containsKey("move")) {
			Player.setSoundEffect(position, 500, id, Sounds.LIFT_MOVING, false);
			mode = 0;
		}else {
			// Mode 0 without a move skill means the ride is over: the door sound plays and the
			// hold ends before the rider is restored.
			if(mode == 0) {
				Player.setSoundEffect(position, 500, id, Sounds.LIFT_DOOR, true);
				if(skills.containsKey("hold"))
					(skills.get("hold")).terminateSkill();

				// The rider is restored only if the closest player is alive; otherwise plObjId
				// keeps its value, while mode still becomes 1 below.
				if(plObjId != -1) {
					Player p = Global.WORLD.getClosestPlayer(position); 
					if(p != null && p.PLAYER != null && !p.PLAYER.dead) {
						p.PLAYER = Global.WORLD.getObjByID(plObjId);
						p.cameraSpeed = 50f;
						plObjId = -1;
						playerID = -1;
						p.addScript("effect guis on");
					}
				}
			}
			mode = 1;
		}
		super.run();
	}
	
	@Override 
	public boolean showUseHint() {
		// The hint appears only in mode 0, using the same position checks as use.
		if(mode == 0) {		
			Player p = Global.WORLD.getClosestPlayer(position);
			if(p != null && p.PLAYER != null && !p.PLAYER.dead && p.closeObjs.contains(this) && box.contains(p.PLAYER.box))
				return true;
		}
		return false;
	}
	
	@Override
	public boolean isSemisolid() {
		if(mode == 0)
			return false;
		else
			return true;
	}

}
