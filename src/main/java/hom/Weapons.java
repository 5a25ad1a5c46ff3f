package hom;

import hom.LAN.events.DrawGun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * The guns and the ammo of one object. Every change the owning player's client must see is queued
 * as a script ("gun", "gun-", "gunon", "gunoff", "setgun", "guns") for Screen to mirror.
 */
public class Weapons {

    /**
     * Guns in pick-up order, which is also the order the client lists them in.
     */
    public ArrayList<Weapon> weapons = new ArrayList<>();
    /**
     * Rounds per ammo type; guns sharing a type draw on the same count.
     */
    private final HashMap<String, Integer> ammo = new HashMap<>();
    /**
     * Guns the client shows greyed because they have no ammo.
     */
    private final HashSet<Guns> greyed = new HashSet<>();
    private Weapon current = null;
    private Obj owner;

    /**
     * Scales the aiming speed of the guns. Skills lower it; it is set back to 1 every tick.
     */
    public float reactionTimeRatio = 1f;
    /**
     * While true no gun fires.
     */
    public boolean disabled = false;

    public Weapons(Obj owner) {
        this.owner = owner;
    }

    private void sendScript(String script) {
        Player p = Global.WORLD.getPlayerByID(owner.playerID);
        if (p != null) p.addScript(script);
    }

    /**
     * Group of the number keys: 1 melee, 2 one-handed guns, 3 two-handed guns, 4 heavy guns,
     * 5 guns removed after depletion (mines, hand grenade, extinguisher); 0 and 6-9 are empty.
     */
    static byte getGroup(Guns gun) {
        if (gun.primarShootType <= 0) return 1;
        if (gun.removeAfterDepletion) return 5;
        if (gun.heavy) return 4;
        if (gun.onehanded) return 2;
        return 3;
    }

    /**
     * A gun can be chosen when it has ammo and, while the owner holds something in one hand
     * (mode 1), when it is one-handed.
     */
    private boolean isUsable(Weapon w) {
        return w.haveAmmo(ammo) && fitsMode(w);
    }

    private boolean fitsMode(Weapon w) {
        return owner.mode != 1 || w.gun.onehanded;
    }

    private void select(Weapon w) {
        current = w;
        w.setDefaultAngle();
        sendScript("setgun " + w.getName());
    }

    /**
     * A gun already held is ignored. A new gun becomes the current one unless the owner holds
     * something with both hands (mode 0) or the gun does not fit the one-handed mode.
     */
    public void addWeapon(Guns gun) {
        for (Weapon w : weapons) {
            if (w.gun == gun) return;
        }
        Weapon w = new Weapon(gun, owner);
        weapons.add(w);
        sendScript("gun " + gun);
        if (owner.mode != 0 && fitsMode(w)) select(w);
    }

    public void addAmmo(String type, int count) {
        ammo.merge(type, count, Integer::sum);
    }

    /**
     * Removes guns and ammo without telling the client; callers send "weaponsclear" themselves.
     */
    public void clear() {
        weapons.clear();
        ammo.clear();
        greyed.clear();
        current = null;
    }

    /**
     * Saved parameters: every gun, then every ammo count, then the current gun, so the replay
     * adds the guns before choosing one.
     */
    public String getWeaponsParams() {
        String params = "";
        for (Weapon w : weapons) params += "weapon " + w.getName() + ";";
        for (Entry<String, Integer> entry : ammo.entrySet()) {
            params += "ammo " + entry.getKey() + " " + entry.getValue() + ";";
        }
        if (current != null) params += "currentWeapon " + current.getName() + ";";
        return params;
    }

    /**
     * For example "guns punchPlayer@true pistol@false" when the pistol has no ammo.
     */
    public String getWeaponsContent() {
        String s = "guns";
        for (Weapon w : weapons) s += " " + w.getName() + "@" + w.haveAmmo(ammo);
        return s;
    }

    /**
     * With no current gun the first gun is named, so the client always gets a valid constant;
     * "" only when there are no guns.
     */
    public String getCurrentWeaponName() {
        if (current != null) return current.getName();
        if (weapons.size() > 0) return weapons.get(0).getName();
        return "";
    }

    /**
     * The object class a dropped current gun becomes, or "" when there is no current gun.
     */
    public String getCurrentWeaponClass() {
        if (current == null) return "";
        return current.getWeaponObjectClass();
    }

    public boolean isCurrentWeaponHeavy() {
        return current != null && current.gun.heavy;
    }

    public void setCurrentWeapon(String gunName) {
        for (Weapon w : weapons) {
            if (w.getName().equals(gunName)) {
                select(w);
                return;
            }
        }
    }

    /**
     * Chooses the first usable gun; nothing changes when there is none.
     */
    public void tryToSetTheFirstGun() {
        for (Weapon w : weapons) {
            if (isUsable(w)) {
                select(w);
                return;
            }
        }
    }

    /**
     * Next or previous usable gun in the list; stops at both ends.
     */
    public void change(boolean next) {
        int step = next ? 1 : -1;
        int i = current == null ? (next ? -1 : weapons.size()) : weapons.indexOf(current);
        for (i += step; i >= 0 && i < weapons.size(); i += step) {
            if (isUsable(weapons.get(i))) {
                select(weapons.get(i));
                return;
            }
        }
    }

    /**
     * Next usable gun, wrapping from the last to the first.
     */
    public void changeNextLoop() {
        int start = weapons.indexOf(current);
        for (int n = 1; n <= weapons.size(); n++) {
            Weapon w = weapons.get((start + n) % weapons.size());
            if (isUsable(w)) {
                select(w);
                return;
            }
        }
    }

    /**
     * Next usable gun of the group after the current one, wrapping, so repeated presses cycle
     * through the group.
     */
    public void setNextWeaponFromGroup(byte groupID) {
        int start = weapons.indexOf(current);
        for (int n = 1; n <= weapons.size(); n++) {
            Weapon w = weapons.get((start + n) % weapons.size());
            if (getGroup(w.gun) == groupID && isUsable(w)) {
                select(w);
                return;
            }
        }
    }

    /**
     * Once per tick: counts the cooldowns down, removes guns that are finished or, when
     * removeAfterDepletion is set, out of ammo, and greys or ungreys guns on the client as their
     * ammo runs out or comes back.
     */
    public void run() {
        boolean currentRemoved = false;
        for (Iterator<Weapon> it = weapons.iterator(); it.hasNext();) {
            Weapon w = it.next();
            w.run(ammo);
            boolean haveAmmo = w.haveAmmo(ammo);
            if (w.isFinished(ammo) || (w.gun.removeAfterDepletion && !haveAmmo)) {
                it.remove();
                greyed.remove(w.gun);
                sendScript("gun- " + w.gun);
                if (w == current) {
                    current = null;
                    currentRemoved = true;
                }
            } else if (haveAmmo && greyed.remove(w.gun)) {
                sendScript("gunon " + w.gun);
            } else if (!haveAmmo && greyed.add(w.gun)) {
                sendScript("gunoff " + w.gun);
            }
        }
        if (currentRemoved) tryToSetTheFirstGun();
    }

    public void getPrimaryProjectile() {
        if (!disabled && current != null && current.getWeaponPosition() != null) {
            current.getPrimaryProjectile(ammo);
        }
    }

    public void getSecondaryProjectile() {
        if (!disabled && current != null && current.getWeaponPosition() != null) {
            current.getSecondaryProjectile(ammo);
        }
    }

    public void updateCurrentGun() {
        if (current != null) current.updateWeaponPositionAndTarget();
    }

    /**
     * Null when no gun is held or the gun has not been placed yet (Weapon skips placing while
     * paused).
     */
    public DrawGun getDrawCurrentGun() {
        if (current == null || current.getWeaponPosition() == null) return null;
        return current.getDrawEventGun();
    }

    /**
     * Puts the gun away while the owner holds something with both hands.
     */
    public void hideGun() {
        current = null;
    }

    /**
     * Re-evaluates the current gun after the owner's mode changed: hidden in mode 0, swapped for
     * the first usable gun when there is none or it does not fit the one-handed mode.
     */
    public void checkWeapon() {
        if (owner.mode == 0 || current == null || !fitsMode(current)) {
            hideGun();
            if (owner.mode != 0) tryToSetTheFirstGun();
        }
    }

    public void transferWeaponsOwner(Obj newOwner) {
        owner = newOwner;
        for (Weapon w : weapons) w.owner = newOwner;
    }

    /**
     * Swaps the gun old for a new gun neu in the same place of the list and resends the list.
     */
    public void replace(Guns old, Guns neu) {
        for (int i = 0; i < weapons.size(); i++) {
            if (weapons.get(i).gun == old) {
                Weapon w = new Weapon(neu, owner);
                boolean wasCurrent = weapons.get(i) == current;
                weapons.set(i, w);
                greyed.remove(old);
                sendScript(getWeaponsContent());
                if (wasCurrent) select(w);
                return;
            }
        }
    }

    public int getPrimaryAmmoCount() {
        if (current == null) return 0;
        return ammo.getOrDefault(current.getPrimaryAmmoType(), 0);
    }

    public int getSecondaryAmmoCount() {
        if (current == null) return 0;
        return ammo.getOrDefault(current.getSecondaryAmmoType(), 0);
    }
}
