/*
 * Defines the shared behaviour of scripted enemy humans; each enemy type in this package extends
 * it. Script lines that the base Human parser returns as tokens are checked here for weapon, ammo
 * and item pickups, each of which plays a sound and is consumed. On death the enemy may drop its
 * current weapon or a medkit, then restarts its animation as a play-once sequence. Patrolling
 * keeps two countdowns: enemyDelay pauses patrol after enemyFound, and moveDelay decides when a
 * new patrol point is drawn. Several skills also queue a matching talk line when no talk is
 * active.
 */
package hom.objs.humans;

import hom.Global;
import hom.Guns;
import hom.Inventory;
import hom.Obj;
import hom.Objs;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.Weapons;

import java.awt.Point;

public class Enemy extends Human {

    /**
     * Patrol pause counter: enemyFound sets it to 100, and soldierMoving counts it down once per
     * call while no target object is set.
     */
    int enemyDelay = 0;

    public Enemy(Point pos) {
        super(pos);
        width = 34;
        height = 98;
        maxEnergy = 100;
        energy = maxEnergy;
        // Recomputes the boxes only after width and height are set, so they match the 34 by 98
        // body.
        updateBoxes();
    }
    @Override
    public String[] processScriptLine(String line) {
        // The base parser returns the line's tokens, or null when it has already handled the line;
        // null here skips all pickup checks.
        String val[] = super.processScriptLine(line);

        if (val != null) {
            if (val[0].equals("weapon")) {
                Player.setSoundEffect(position, 700, -1, Sounds.WEAPON_PICK,
                        true);
                Weapons weapons = getWeapons();
                weapons.addWeapon(Guns.valueOf(val[1]));
                return null;
            }
            if (val[0].equals("ammo")) {
                Weapons weapons = getWeapons();
                Player.setSoundEffect(position, 700, -1, Sounds.ITEM_PICK,
                        true);
                // The script amount is scaled by Global.DIFFICULTY and truncated, so 20 at
                // difficulty 1.5 gives 30.
                weapons.addAmmo(val[1],
                        (int) (Integer.parseInt(val[2]) * Global.DIFFICULTY));
                return null;
            }
            if (val[0].equals("item")) {
                Inventory inv = getInventory();
                // Without an inventory the item is dropped silently, but the line still counts as
                // handled.
                if (inv != null) {
                    Player.setSoundEffect(position, 700, -1, Sounds.ITEM_PICK,
                            true);
                    inv.addItem(val[1]);
                }
                return null;
            }

        }

        // Lines not matched here go back to the subclass or caller for further handling.
        return val;
    }
    public void die() {
        // Restarts the animation from frame zero as a single forward pass for the death sequence.
        animLoop = false;
        animatioIncrease = true;
        animProgress = 0;

        // Random drop: current weapon, a medkit, or nothing
        int luckVal = Trigonometry.randInt(0, 30);
        // Values below 10 drop the current weapon, values above 20 drop a medkit, and 10 to 20
        // drop nothing.
        if (luckVal < 10) {
            String wClass = weapons.getCurrentWeaponClass();
            // An empty class name means no weapon is held, so nothing is dropped.
            if (!wClass.isEmpty()) {
                Player.setSoundEffect(position, 700, -1, Sounds.WEAPON_DROP,
                        true);
                Obj o = Objs.getObj(wClass, position);
                // Gives the dropped pickup the same immortality script used for the medkit below.
                o.applyScript("skill immortality 10 10");
                Global.WORLD.addObject(o);
            }
        } else if (luckVal > 20) {
            Player.setSoundEffect(position, 700, -1, Sounds.WEAPON_DROP, true);
            Obj o = Objs.getObj("ItemMedkit", position);
            o.applyScript("skill immortality 10 10");
            Global.WORLD.addObject(o);
        }

        // Subclasses set their own death animID before calling this method, so a burning enemy
        // always ends up with burn animation 400 or 401 instead.
        if (skills.containsKey("burn")) {
            if (down)
                animID = 401;
            else
                animID = 400;
        }

        super.die();
    }
    /**
     * With no target object the enemy patrols. Once enemyDelay runs out and moveDelay is zero or
     * less, it picks a point 280 to 420 pixels ahead in its goLeft direction and waits 50 to 70
     * steps before drawing another. When a target object is set, it walks toward that object
     * instead.
     */
    public void soldierMoving() {
        if (targetObj == null) {
            if (enemyDelay <= 0) {
                if (moveDelay <= 0) {
                    int dist = Trigonometry.randInt(280, 420);
                    if (goLeft) {
                        targetPos = new Point(position.x - dist, position.y);
                    } else {
                        targetPos = new Point(position.x + dist, position.y);
                    }
                    moveDelay = Trigonometry.randInt(50, 70);
                }
                // While goToTargetPos reports false, moveDelay counts down and targetPos is set to
                // the current position, until the next patrol point is drawn.
                if (!goToTargetPos(targetPos)) {
                    moveDelay--;
                    targetPos = position;
                }
            } else
                enemyDelay--;
        } else
            goToTargetObj();
    }
    public void enemyFound() {
        // Stops walking and blocks patrolling for the next 100 untargeted calls to soldierMoving.
        left = false;
        right = false;
        enemyDelay = 100;
    }
    public int getLayer() {
        return 1;
    }
    public void applySkill(String val[]) {
        // The base class applies the skill first. Each check below only adds a talk reaction, and
        // only when no talk skill is already active, so one line at a time is spoken.
        super.applySkill(val);

        if (val[1].equals("immortality")) {
            if (!skills.containsKey("talk")) {
                applyScript("skill talk 30 302");
            }

        }
        if (val[1].equals("burn")) {
            if (!skills.containsKey("talk"))
                applyScript("skill talk 30 300");
        }
        if(val[1].equals("corode")){
            if (!skills.containsKey("talk"))
                applyScript("skill talk 30 300");
        }
        if (val[1].equals("drunk")) {
            if (!skills.containsKey("talk"))
                applyScript("skill talk 30 310");
        }
        // The talk line is added only when neither a transfer nor a talk skill is registered after
        // the base call.
        if (val[1].equals("transfer")) 
            if (!skills.containsKey("transfer"))
                if (!skills.containsKey("talk")) {
                    applyScript("skill talk 25 303");
            }
        
        if (val[1].equals("die")) {
            if (!skills.containsKey("talk")) {
                applyScript("skill talk 25 203");
            }
        }

        if (val[1].equals("invisible")) {
            if (!skills.containsKey("talk")) {
                applyScript("skill talk 30 306");
            }
        }
    }
}
