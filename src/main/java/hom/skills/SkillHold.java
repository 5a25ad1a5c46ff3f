/*
 * Makes the owner carry another object, looked up by ID on each call. run() turns off the object's
 * gravity, draws it one layer above the owner, and places it at a fixed offset on the side the
 * owner faces. terminateSkill puts the object down, sets the owner's mode to 2, and removes this
 * skill from the owner's skill map under its name.
 */
package hom.skills;

import hom.Global;
import hom.Obj;
import hom.Weapons;

public class SkillHold extends Skill {
	/**
	 * difX is mirrored to whichever side the owner faces; difY is added directly to the owner's y.
	 */
	int difX, difY;
	int objID;
	byte newMode;

        public SkillHold(String name,Obj o, int objID,int difX,int difY,byte activMode) {
            super(name,o);
            this.difX = difX;
            this.difY = difY;
            this.objID = objID;
            newMode = activMode;
            // The owner's mode is set at construction. Mode 0 hides the gun; any other mode
            // re-checks the weapon.
            owner.mode = newMode;
            Weapons w = owner.getWeapons();
            if (w != null) {
                if (owner.mode == 0) {
                    w.hideGun();
                }
                else {
                    w.checkWeapon();
                }
            }
        }

	public void terminateSkill() {
		// The object may already be gone, so only an existing one has its gravity and layer
		// restored.
		Obj o = Global.WORLD.getObjByID(objID);
		if (o != null) {
			o.gravityOn = true;
			o.setLayer(owner.getLayer());
			System.out.println("Put the object..." + o.getName());
		}
		// The default weapon is restored only for mode 0, the mode in which the gun was hidden.
		if (owner.mode == 0) {
			owner.setDeafaultWeapon();
		}
		owner.mode = 2;
		Weapons w = owner.getWeapons();
		if (w != null) {
			w.checkWeapon();
		}
		super.terminateSkill();
		// Relies on the skill being stored under its own name. A mismatched key would leave it in
		// the map.
		owner.skills.remove(name);
	}

	public void run() {
		Obj o = Global.WORLD.getObjByID(objID);
		// Termination happens on its own when the held object vanishes or dies, or when the owner
		// dies.
		if (o == null || o.dead || owner.dead) {
			terminateSkill();
		}
		else {
			o.gravityOn = false;
			if (o.getLayer() <= owner.getLayer()) {
				o.setLayer(owner.getLayer() + 1);
			}
			if (!owner.paralyzed) {
				// If the target lies left of the owner, the object goes to the left with mode 0;
				// otherwise it goes to the right with mode 1. While the owner is paralyzed, the x
				// position and facing stay as they were.
				if (owner.position.x-owner.target.x > 0) {
					o.newPosition.x = owner.position.x - difX;
					o.mode = 0;
				}
				else {
					o.newPosition.x = owner.position.x + difX;
					o.mode = 1;
				}
			}
			// Setting originID to the owner's id ties the object's actions to the holder.
			o.originID = owner.id;
                        if (!o.paralyzed) {
                            // A paralyzed object keeps its y position and does not run.
                            o.newPosition.y = owner.position.y + difY;
                            o.run();
                        }
		}
	}

	public byte getSkillID() {
            return 50;
	}

	public byte getSkillValue()  {
		return 0;
	}

	public String getSkillParams() {
		return "skill " + name + " " + objID + " " + difX + " " + difY + " " + newMode + ";";
	}

}
