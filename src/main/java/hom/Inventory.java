/*
 * Counts items by name for one owning object, and each add or remove is also sent to the owner's
 * player, when one exists, as an invadd or invrem script line. Both text views expand each count
 * into repeated names.
 */
package hom;

import java.util.HashMap;
import java.util.Map.Entry;

public class Inventory {
	public HashMap<String, Short> itemGroups = new HashMap<>();
	private final Obj owner;
	
	public Inventory (Obj o){
		owner = o;
	}
	
	public String getInventoryContent(){
		String s = "inv";
		for (Entry<String,Short> entry : itemGroups.entrySet()){
			// For {ammo: 2} this gives "inv ammo ammo"; the order of the names follows HashMap
			// iteration and is not fixed.
			for (int i = 0; i < entry.getValue(); i++) s += " " + entry.getKey();
		}
		return s;
	}
	
	public void cleanInventory(){
		itemGroups.clear();
	}
	/**
	 * @return TRUE if the Obj was successfully added
	 */
	public boolean addItem(String objName){
		// The script line goes out before the count changes; an owner with no player gets no line.
		Player p = Global.WORLD.getPlayerByID(owner.playerID);
		if(p != null) p.addScript("invadd " + objName);
		if (!itemGroups.containsKey(objName)){
			itemGroups.put(objName, (short)1);
		}else{
			short count= itemGroups.get(objName);
			itemGroups.replace(objName, (short)(count + 1));
		}
		return true;
	}
	
	public void removeItem(String objName){
		Player p = Global.WORLD.getPlayerByID(owner.playerID);
		// The invrem line is sent even when the item is missing.
		if(p != null) p.addScript("invrem " + objName);
		if (!itemGroups.containsKey(objName)){
			System.out.println("Obj class " + objName + " not found!");
		}else{
			int count= itemGroups.get(objName);
			// When the count reaches zero the entry is removed, so containsKey reflects whether
			// any of that item are left.
			if(count > 1) itemGroups.replace(objName, (short)(count - 1));
			else itemGroups.remove(objName);
		}
	}
	
	/**
	 * Object will be constructed and a script from this object will be applied by the owner.
	 */
	public boolean useItem(String objName){
		if (itemGroups.containsKey(objName)){
			System.out.println("Using item " + objName);
			// A fresh object is built only to read its mode and script; mode 0 consumes one item.
			Obj o = Objs.getObj(objName, owner.position);
			if (o != null) {
				if (o.mode == 0) removeItem(objName); //item is consumed on use
				System.out.println("Using item object constructed...name: " + o.script);
				if (o.script != null) {
					System.out.println("Using item object constructed...script: " + o.script);
					owner.applyScript(o.script);
				}	
				return true;
			}
		}
		return false;
	}	
	
	public String getInventoryParams(){
		String params = "";
		for(String itemName : itemGroups.keySet()){
			// For {ammo: 2} this gives "item ammo;item ammo;", and it is empty when the inventory
			// is empty.
			for(int i = 1; i <= itemGroups.get(itemName); i++) params += "item " + itemName + ";";
		}
		return params;
	}
}
