/*
 * Older scientist sharing the male scientist's animations 301 to 304. Its use method checks the
 * nearby player's infection instead of energy and hands out an ItemMucidermin instead of a medkit.
 */
package hom.objs.humans;

import hom.Global;
import hom.Inventory;
import hom.Player;

import java.awt.Point;

public class NeutralScientistMaleOld extends NeutralScientist {
	
	// constructor
	public NeutralScientistMaleOld(final Point POSITION) {
		// super constructor
		super(POSITION);
	}

	@Override
	public void die() {
		// NeutralScientist.die sets 300 as well.
		animID = 300;

		// do everything from super class
		super.die();
	}
	
	@Override
	public void setAnimationID() {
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
				// give mucidermin if player is infected
				Inventory inv = p.PLAYER.getInventory();
				if (inv != null){
					// A player qualifies when its skills contain infection, whatever its energy.
					// An ItemMucidermin is added only if none is carried, with text 500. An
					// uninfected player just gets text 501, and an infected one already carrying
					// it gets nothing.
					if (p.PLAYER.skills.containsKey("infection")){
						if (!inv.itemGroups.containsKey("ItemMucidermin")){
							inv.addItem("ItemMucidermin");
							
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
