/*
 * Male scientist with its own animations, 301 to 304, chosen by facing and movement. Its use
 * method matches NeutralScientist's: a nearby living player under 50 energy without a medkit
 * receives one, and any player at 50 or more gets text 501.
 */
package hom.objs.humans;

import hom.Global;
import hom.Inventory;
import hom.Player;

import java.awt.Point;

public class NeutralScientistMale extends NeutralScientist {
	
	// constructor
	public NeutralScientistMale(final Point POSITION) {
		// super constructor
		super(POSITION);
	}

	@Override
	public void die() {
		// NeutralScientist.die sets the same value again before Neutral.die runs.
		animID = 300;

		// do everything from super class
		super.die();
	}
	
	@Override
	public void setAnimationID() {
		// Standing uses 301 or 302 and moving uses 303 or 304, with 302 and 304 when facing left.
		if (this.energy > 0)
			if (!this.left && !this.right){
				if (leftPosition())
					this.animID = 302;
				else
					this.animID = 301;
			}
			else {
				if (leftPosition()) 
					this.animID = 304;
				else 
					this.animID = 303;
			}
	}
	
	@Override
	public void use(){
		if (mode != 0) {
			Player p = Global.WORLD.getClosestPlayer(this.position);
			if (p != null && p.PLAYER != null &&
				!p.PLAYER.dead &&
				(this.box.contains(p.PLAYER.box) || this.box.intersects(p.PLAYER.box))){
				// give medkit if player hp is low
				Inventory inv = p.PLAYER.getInventory();
				if (inv != null){
					if (p.PLAYER.energy < 50){
						if (!inv.itemGroups.containsKey("ItemMedkit")){
							inv.addItem("ItemMedkit");
							
							// saying
							if (!skills.containsKey("talk")) {
								int textID = 500;
								applyScript("skill talk 50 " + textID);
							}
						}
					} else {
						// saying
						if (!skills.containsKey("talk")) {
							int textID = 501;
							applyScript("skill talk 50 " + textID);
						}
					} 
				}
			}
		}
	}
}
