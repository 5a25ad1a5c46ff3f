/*
 * A vending machine that trades one coin for one booze item. On use, the closest player's
 * controlled object must be alive and collide with the machine, and then its inventory is checked
 * for a coin. With a coin, booze is added and the coin removed; without one, nothing changes. In
 * both cases a text is spoken.
 */
package hom.objs.machines;

import hom.Global;
import hom.Inventory;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;

import java.awt.Point;
import java.util.HashSet;

public class VendingMachine extends Machine {
	public VendingMachine(Point p) {
		super(p);

		width = 58;
		height = 118;
		
		maxEnergy = 500;
		energy = maxEnergy;
		decay = 0;
		script = "";
		
		immortal = true;
		updateBoxes();
	}
	
	@Override 
	public void use() {
		if(!dead) {
			HashSet<Obj> interactingObjs = testObjsCollision();
			Player p = Global.WORLD.getClosestPlayer(position);
			// Reach is decided by collision with the machine rather than by the close-object list
			// and box check used by Lift and Teleport.
			if(p != null && p.PLAYER != null && !p.PLAYER.dead && interactingObjs.contains(p.PLAYER)) {			
				Inventory inv = p.PLAYER.getInventory();
				if(inv != null) {
					if(inv.itemGroups.containsKey("ItemCoin")) {
						inv.addItem("ItemBooze");
						// The talk skill goes on the player's object, with text 511 after a sale.
						// It is skipped while this machine itself has a talk skill.
						if(!skills.containsKey("talk")) {
							int textID = 511;
							p.PLAYER.applyScript("skill talk 50 " + textID);
						}
						inv.removeItem("ItemCoin");
					}else{
						// Without a coin, text 510 is spoken instead, under the same talk-skill
						// check.
						if(!skills.containsKey("talk")) {
							int textID = 510;
							p.PLAYER.applyScript("skill talk 50 " + textID);
						}
					}

				}
			}
		}
	}
	
	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x,position.y - 6, 4010, getSkills());
	}
	
	@Override 
	public boolean showUseHint() {
		return true;
	}
	
	@Override
	public boolean isSemisolid() {
		return true;
	}

}
