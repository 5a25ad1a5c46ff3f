/*
 * Models one world object with a centred box, energy, status flags and a map of named skills, and
 * the small text script language that drives it. Each tick run() applies gravity through
 * testFalling, which moves the pending newPosition with testMapCollision. move() then copies
 * newPosition into position, rebuilds box and re-registers the object in the ground's block grid,
 * and runSkills() goes last. The script field holds event entries that processMainScript splits
 * into event_scripts. useScript sends each part to a target object, and processScriptLine runs the
 * commands one by one. Many methods only return defaults or do nothing here.
 */
package hom;

import hom.LAN.events.DrawObj;
import hom.skills.Skill;
import hom.skills.SkillDiffuse;
import hom.skills.SkillInfection;
import hom.skills.SkillPosponeScript;
import hom.skills.SkillRadiate;
import hom.skills.SkillSmoke;
import hom.skills.SkillSound;
import hom.skills.SkillTalk;
import hom.skills.SkillTransfer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class Obj {

    /**
     * Multiplied by acceleration in testFalling, so the fall step grows each airborne tick:
     * acceleration 3 gives a 15-unit step down.
     */
    private static final byte gravity = 5;
    public byte playerID = -1; //-1 no player is controlling me
    /**
     * Starts equal to id; testObjsCollision ignores any object with the same originID, so setting
     * it to another object's id keeps the two from hitting each other.
     */
    public int originID;
    /**
     * position is the committed location, while newPosition is the pending one that collision
     * tests, the shift command and move() work on; move() copies newPosition into position.
     */
    public Point position;
    public Point newPosition;

    /**
     * The box is width by height centred on position, using integer halves (29 and 49 for these
     * defaults).
     */
    public short width = 58;
    public short height = 98;
    /**
     * Stays null until updateBoxes, move or falling runs; paint and the semisolid check in
     * testNewPosMapCollision read it.
     */
    public Rectangle box;
    /**
     * Blocks the box covered at the last updateObjInBlockMap; null before the first move, and not
     * cleared by removeObjFromBlockMap.
     */
    public HashSet<Block> objBlocks;
    public short maxEnergy = 50;
    /**
     * Field initialisers run in order, so energy starts at maxEnergy (50); medkit caps energy at
     * maxEnergy, but damage can push it below zero.
     */
    public int energy = maxEnergy;
    /**
     * On death the diffuse skill is added with decay + 1 for both numbers, so 25 becomes "skill
     * diffuse 26 26"; the remove command sets this to 0 so no diffuse skill is added.
     */
    public int decay = 25;
    public boolean dead = false;
    public int id = -1; //sa tomu objektu okamzite priradi ID
    public Point target = new Point(0, 0);

    /**
     * Counts airborne ticks: testFalling adds one per tick without contact and resets it to 0 on
     * contact; the acceleration command can set it directly, including to negative values.
     */
    public short acceleration = 0;
    public boolean immortal = false;
    public byte mode = 2;
    public boolean paralyzed = false;

    public boolean decayOn = true;
    public boolean living = false;
    public boolean invisible = false;
    public boolean gravityOn = true;
    public boolean viewed = false;
    public String script = null;
    /**
     * Built by processMainScript from script, keyed by event name such as use, create, collide,
     * die, or any name later invoked with the action command.
     */
    private HashMap<String, String> event_scripts = null;
    /**
     * Keyed by skill name, so adding a skill with an existing name replaces the old one; being
     * concurrent lets runSkills remove entries while iterating keySet without a
     * ConcurrentModificationException.
     */
    public ConcurrentHashMap<String, Skill> skills = new ConcurrentHashMap<>();
    /**
     * Set by testMapCollision when a move is cut short; run() clears it after the gravity step.
     */
    public boolean stop = false;
    public boolean falling = false;

    /**
     * Returns the live map, which is null before processMainScript has run with a script or after
     * the clean_script command.
     */
    public HashMap<String, String> getEventScripts() {
        return event_scripts;
    }

    /**
     * Copies pos so later moves do not change the caller's Point; id takes the next value of the
     * world's objIndex counter and originID starts out the same.
     */
    public Obj(Point pos) {
        position = new Point(pos.x, pos.y);
        newPosition = new Point(position.x, position.y);
        id = Global.WORLD.objIndex.getAndIncrement();
        originID = id;
    }

    /**
     * For position (100, 200) and the default size the box is at (71, 151) with size 58 by 98.
     */
    public void updateBoxes() {
        box = new Rectangle(position.x - width / 2, position.y - height / 2, width, height);
    }

    /**
     * Narrows to byte, so only values from -128 to 127 keep their meaning.
     */
    public void setPlayerID(int playerID) {
        this.playerID = (byte) playerID;
    }

    /**
     * This and the following control, weapon and inventory hooks do nothing in this class; callers
     * may invoke them on any object.
     */
    public void setLayer(int layer) {
    }

    public void setWeapons(Weapons w) {
    }

    public void setInventory(Inventory inv) {
    }

    public void setOriginID(int originID) {
        this.originID = originID;
    }

    public void firePrimary() {
    }

    public void stopPrimaryFire() {
    }

    public void fireSecondary() {
    }

    public void stopSecondaryFire() {
    }

    public void goLeft() {
    }

    public void goRight() {
    }

    public void goDown() {
    }

    public void goUp() {
    }

    public void stopLeft() {
    }

    public void stopRight() {
    }

    public void stopDown() {
    }

    public void stopUp() {
    }

    public void doAction() {
    }

    public boolean isProjectile() {
        return false;
    }

    public boolean isTrap() {
        return false;
    }

    public boolean isShield() {
        return false;
    }

    /**
     * Runs the "use" event script if one was parsed; showUseHint reports the same condition.
     */
    public void use() {
        if (event_scripts != null) {
            if (event_scripts.containsKey("use")) {
                useScript(event_scripts.get("use"));
            }
        }
    }

    public byte getGroupID() {
        return -1;
    }

    public void setGroupID(int groupID) {
    }

    public void setDeafaultWeapon() {

    }

    /**
     * True only when target lies strictly to the left of position; equal x counts as not left.
     */
    public boolean leftPosition() {
        if (position.x - target.x > 0) {
            return true;
        }
        return false;
    }

    public boolean downPosition() {
        return false;
    }

    //prida objektu jeho hlavny script
    public void processMainScript() {

        // Each call rebuilds the map from scratch while script is set; if script is null, any
        // existing map is kept and its create script still runs.
        if (script != null) {
            event_scripts = new HashMap<>();

            // Entries are separated by '&' and each must read "event@commands"; entries without
            // exactly one '@' are skipped.
            String lines[] = script.split(Pattern.quote("&"));

            //jednotlive riadky preloz
            for (String line : lines) {
                String vals[] = line.split("@");
                if (vals.length == 2) {
                    // A repeated event name appends its commands with no separator, so
                    // "use@a^&use@b" gives use = "a^b"; the '^' must be written by the script
                    // itself.
                    if (event_scripts.containsKey(vals[0])) {
                        event_scripts.replace(vals[0], event_scripts.get(vals[0]) + vals[1]);
                    } else {
                        event_scripts.put(vals[0], vals[1]);
                    }
                }
            }
        }
        if (event_scripts != null) {
            if (event_scripts.containsKey("create")) {
                useScript(event_scripts.get("create"));
            }
        }

    }

    public void useScript(String scriptText) {
        if (script != null) {

            // Pattern.quote is needed because '^' alone is a regex anchor and would not split the
            // text; each part reads "target>commands", for example "this>damage
            // 5;die^player>medkit 10".
            String lines[] = scriptText.split(Pattern.quote("^"));

            //jednotlive riadky preloz
            for (String line : lines) {
                // Empty parts and parts without exactly one '>' are skipped; the commands go to
                // the target's applyScript, which splits them on ';'.
                if (!line.isEmpty()) {
                    String vals[] = line.split(">");
                    if (vals.length == 2) {
                        Obj o = getTargetOfScript(vals[0]);
                        if (o != null) {
                            o.applyScript(vals[1]);
                        } else {
                            System.out.println("Obj is null: " + vals[0]);
                        }
                    }
                }
            }
        }
    }

    /**
     * "this" is this object, "player" is the closest player's avatar only while it is alive, and
     * anything else is parsed as an object id, so a non-numeric name throws NumberFormatException.
     */
    private Obj getTargetOfScript(String identity) {
        if (identity.equals("this")) {
            return this;
        } else if (identity.equals("player")) {
            Player p = Global.WORLD.getClosestPlayer(position);
            if (p != null) {
                if (p.PLAYER != null) {
                    if (p.PLAYER.dead == false) {
                        return p.PLAYER;
                    }
                }
            }
            return null;
        } else {
            Obj o = Global.WORLD.getObjByID(Integer.parseInt(identity));
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    //aktualizuje bloky v area obj.boxu tak, aby obsahovali toto obj
    public void updateObjInBlockMap(Rectangle oldBox, Rectangle newBox) {

        // Both sets are taken from the ground grid before any changes, so the difference between
        // old and new coverage can be computed.
        HashSet<Block> oldBoxArea = Global.WORLD.ground.getDirectlyBlocksInRectangle(oldBox);
        HashSet<Block> newBoxArea = Global.WORLD.ground.getDirectlyBlocksInRectangle(newBox);

        // Removing each new block from the old set ensures the object is only dropped from blocks
        // it no longer covers; blocks in both sets get addObj again.
        for (Block b : newBoxArea) {
            b.addObj(this);
            oldBoxArea.remove(b);
        }

        for (Block b : oldBoxArea) {
            b.removeObj(this);
        }

        objBlocks = newBoxArea;
        // The overlap check runs after objBlocks is updated because it walks the new set.
        checkTheSolidCollision();

    }

    /**
     * Debug overlay shifted by the camera offset: an outline, the class name, id and layer, and
     * for scripted objects the raw script text over a translucent red fill; box must already be
     * set.
     */
    public void paint(Graphics2D g2, int shiftX, int shiftY) {
        g2.setColor(new Color(0, 0, 100, 150));
        g2.drawRect(box.x - shiftX, box.y - shiftY, box.width, box.height);

        g2.setColor(Color.BLACK);
        g2.drawString(getName(), box.x - shiftX, box.y - shiftY + 15);
        g2.setColor(Color.BLUE);
        g2.drawString("#ID: " + id, box.x - shiftX, box.y - shiftY + 30);
        g2.drawString("layer: " + getLayer(), box.x - shiftX, box.y - shiftY + 45);

        if (script != null) {
            g2.setColor(Color.RED);
            g2.drawString(script, box.x - shiftX, box.y - shiftY + 60);
            g2.setColor(new Color(100, 0, 0, 100));
            g2.fillRect(box.x - shiftX, box.y - shiftY, box.width, box.height);
        }
    }

    //skontroluj ci by mohol objekt takto resiznut
    public ArrayList<Block> testResize(Rectangle r) {
        ArrayList<Block> solidBlocks = new ArrayList<>();
        HashSet<Block> newBlocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(r);
        for (Block b : newBlocks) {
            if (b.isSolid()) {
                solidBlocks.add(b);
            }
        }

        if (solidBlocks.size() > 0) {
            return solidBlocks;
        } else {
            return solidBlocks;
        }
    }

    public boolean containSkill(String sName) {
        if (skills.containsKey(sName)) {
            return true;
        }
        return false;
    }

    /**
     * Runs the "collide" event only while the object is alive.
     */
    public void collide() {
        if (!dead) {
            if (event_scripts != null) {
                if (event_scripts.containsKey("collide")) {
                    useScript(event_scripts.get("collide"));
                }
            }
        }
    }

    public void collisionEffect(Obj collidingObj) {
        // The command runs on the colliding object; the applySkill in this class matches only
        // diffuse, sound and transfer, so the effect depends on that object's applySkill.
        collidingObj.applyScript("skill effectDust 3 1 1");
    }

    public ArrayList<Block> testNewPosMapCollision(Point targetPos, boolean falling) {

        ArrayList<Block> solidBlocks = new ArrayList<>();

        // Checks a box placed at targetPos without moving this object, and returns every block
        // that would stop it; a block can appear more than once.
        Rectangle newBox = new Rectangle(targetPos.x - width / 2, targetPos.y - height / 2, width, height);
        HashSet<Block> newBlocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(newBox);

        for (Block b : newBlocks) {
            if (b.isSolid()) {
                solidBlocks.add(b);
            }
            // Pervasive objects are stopped only by solid terrain.
            if (!isPervasive()) {
                for (Obj o : b.getObjs()) {
                    if (!o.equals(this)) {
                        if (o.isSolid()) {
                            // Resting on or against another object puts this object one layer
                            // above it.
                            setLayer(o.getLayer() + 1);
                            solidBlocks.add(b);
                        } else if (o.isSemisolid() && falling) {
                            if (!isSemipervasive()) {
                                if (!objBlocks.contains(b)) {
                                    if (!box.intersects(o.box)) {
                                        setLayer(o.getLayer() + 1);
                                        solidBlocks.add(b);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return solidBlocks;
    }

    public ArrayList<Block> testMapCollision(int diffX, int diffY, boolean falling) {

        ArrayList<Block> solidBlocks = new ArrayList<>();

        // This local shadows the target field, so leftPosition's target is not changed here.
        Point target = new Point(newPosition.x + diffX, newPosition.y + diffY);
        int lenght = (Trigonometry.twoPointDistance(newPosition, target));
        int targetAngle = Trigonometry.getAngle(newPosition, target);

        //rozloz skok na krok a postupne testuj koliziu
        while (lenght > 0) {
            Point targetPos = null;
            if (lenght >= Ground.blockSize) {
                targetPos = Trigonometry.pointOnCircle(newPosition, Ground.blockSize, targetAngle);
                lenght -= Ground.blockSize;
            } else {
                targetPos = Trigonometry.pointOnCircle(newPosition, lenght, targetAngle);
                lenght = 0;
            }

            solidBlocks = testNewPosMapCollision(targetPos, falling);

            // On a hit, the object moves from its last free point toward the blocked point with
            // getNextLinePoint until the next point would also collide, keeps the last free point,
            // sets stop and returns the blockers.
            if (solidBlocks.size() > 0) {
                Point newTarget = new Point(newPosition.x, newPosition.y);

                boolean moving = true;
                while (moving) {
                    newTarget = Trigonometry.getNextLinePoint(newTarget.x, newTarget.y, targetPos.x, targetPos.y);
                    if (testNewPosMapCollision(newTarget, falling).isEmpty()) {
                        newPosition.x = newTarget.x;
                        newPosition.y = newTarget.y;
                        moving = true;
                    } else {
                        moving = false;
                    }
                }
                stop = true;
                break;
            } else {
                newPosition = new Point(targetPos.x, targetPos.y);
            }
        }
        // An empty list means the whole move was made and newPosition is at its end.
        return solidBlocks;
    }

    public void fallDown(boolean withDamage) {
    }

    public boolean testFalling(int accConstant) {
        // With acceleration 0 the move has zero length, no collision test runs, and the object
        // counts as falling with acceleration raised to 1. On flat ground the next tick then lands
        // with no fallDown and returns false.
        int speed = accConstant * this.acceleration;
        ArrayList<Block> solidBlocks = testMapCollision(0, speed, true);

        if (solidBlocks.size() > 0) {
            if (acceleration > 0) {
                // Only hard landings hurt: acceleration 14 costs 42 energy and calls
                // fallDown(true); 2 to 13 calls fallDown(false); 1 does neither.
                if (acceleration > 13) {
                    if (!immortal) {
                        energy -= 3 * acceleration;
                        fallDown(true);
                    }
                } else if (acceleration > 1) {
                    fallDown(false);
                }
                acceleration = 0;
                return false;
            } else {
                acceleration = 0;
                return true;
            }
        } else {
            acceleration += 1;
            return true;
        }
    }

    /**
     * Applies gravity and commits the move like run(), but ignores gravityOn and does not run
     * skills.
     */
    public void falling() {

        falling = testFalling(gravity);

        Rectangle oldBox = new Rectangle(position.x - width / 2, position.y - height / 2, width, height);

        position = new Point(newPosition.x, newPosition.y);
        box = new Rectangle(position.x - width / 2, position.y - height / 2, width, height);

        updateObjInBlockMap(oldBox, box);

    }
    
    public void run() {

        // Gravity changes only newPosition; the later move() commits it.
        if (gravityOn) {
            falling = testFalling(gravity);
        }
        
        // Cleared after the gravity step, so stop only reports blocked moves made after this point
        // in the tick.
        stop = false;
        move();
        runSkills();
    }

    public void runAnimationProgress() {
    }

    public void runSkills() {

        // reactionTimeRatio is reset to 1 before skills run, so a change a skill makes lasts only
        // until the next call.
        Weapons weapons = getWeapons();
        if (weapons != null) {
            weapons.reactionTimeRatio = 1f;
        }

        for (String sName : skills.keySet()) {
            Skill s = skills.get(sName);
            // A finished skill is removed instead of being run again.
            if (s.isFinished()) {
                skills.remove(sName);
            } else {
                s.run();
            }
        }
    }

    /**
     * Editor tick: removes the object from its blocks first, applies gravity and commits the move,
     * and never runs skills.
     */
    public void editorRun() {
        removeObjFromBlockMap();
        
        falling = testFalling(gravity);
        stop = false;
        move();
    }

    public int takeDamage() {
        return 0;
    }

    public int getDamageBySkill(int skillID) {
        return 1;
    }

    public int getScore() {
        return 0;
    }

    private void checkTheSolidCollision() {
        //vzdy ked oblekne niekto living objekt do seba, sprav test solid
        if (living || !living && !immortal) {
            // Each other solid object costs 5 energy per shared non-solid block, so one spanning
            // three of this object's blocks costs 15. Energy can go below zero once (3 becomes -2)
            // and then drops to 0 on the next hit.
            for (Block b : objBlocks) {
                if (!b.isSolid()) {
                    for (Obj o : b.getObjs()) {
                        if (!equals(o)) {
                            if (o.isSolid()) {
                                if (energy > 0) {
                                    energy -= 5;
                                } else {
                                    energy = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //ziskaj objekty z obj boxu
    public HashSet<Obj> getObjFromBox() {
        // Works at block level: returns every other object, dead ones included, held by the
        // non-solid blocks under the current box, without testing box overlap.
        HashSet<Obj> objs = new HashSet<>();

        Point tempPos = new Point(position.x, position.y);

        Rectangle tempBox = new Rectangle(tempPos.x - width / 2, tempPos.y - height / 2, width, height);
        HashSet<Block> blocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(tempBox);

        for (Block b : blocks) {
            if (!b.isSolid()) {
                if (b.getObjsSize() > 0) {
                    for (Obj o : b.getObjs()) {
                        if (!equals(o)) {
                            objs.add(o);
                        }
                    }
                }
            }
        }
        return objs;
    }

    // do score sa vzdy priratava o.getScore() pricom o je zomierajuce objekt.
    public void processFragsAndScore(Obj o) {
        // Only acts once o has no energy left; in every such case o ends clamped to 0 and die() is
        // called, even if no player is found.
        if (o.energy <= 0) {
            o.energy = 0;

            if (o.playerID > -1) {
                Player p = Global.WORLD.getPlayerByID(o.playerID);
                if (p != null) {
                    // Frags are only counted when o is the avatar of its player, not an object
                    // that player owns.
                    if (p.PLAYER.equals(o)) {
                        //zabil ho niekto!
                        if (playerID != o.playerID) {
                            Player pl = Global.WORLD.getPlayerByID(playerID);
                            if (pl != null) {
                                pl.frags++;
                                System.out.println("Frag added >>>" + pl.frags + " player " + playerID);
                                // The talk check looks at this object's skills, but the talk line
                                // is applied to the killing player's avatar.
                                if (!skills.containsKey("talk")) {
                                    pl.PLAYER.applyScript("skill talk 20 305");
                                }
                            }
                        } else {
                            //suicide costs a frag
                            if (Global.MUTIPLAYER_REMOVE_SUICIDE_FRAG) {
                                if (p.frags > 0) {
                                    p.frags--;
                                }
                            }
                        }
                    }
                }
            } else {
                //check if this iobj is player!
                Player pl = Global.WORLD.getPlayerByID(playerID);
                if (pl != null) {
                    pl.PLAYER.setObjScore(pl.PLAYER.getObjScore() + o.getScore());
                }

            }
            o.die();
        }
    }

    public void processDamage(Obj source) {
        //je niektory player?
        Player objPlayer = Global.WORLD.getPlayerByID(playerID);
        if (objPlayer != null) {
            if (objPlayer.PLAYER.equals(this)) {
                energy -= (int) (source.takeDamage() * (1 / Global.DIFFICULTY));
            }
        } else {
            energy -= source.takeDamage();
        }
    }

    public HashSet<Obj> testObjsCollision() {
        HashSet<Obj> allObjs = new HashSet<>();
        
        // Sweeps this object's box from position toward the pending newPosition, so move() must
        // not have run yet; when the two are equal only one check is made, at position.
        Point tempPos = new Point(position.x, position.y);
        
        while (true) {
            Rectangle tempBox = new Rectangle(tempPos.x - width / 2, tempPos.y - height / 2, width, height);
            HashSet<Block> blocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(tempBox);
            HashSet<Obj> objs = new HashSet<>();

            for (Block b : blocks) {
                if (b.isSolid()) {
                    // The first solid block ends the sweep; objects collected at earlier steps are
                    // still returned.
                    return allObjs;
                } else {
                    if (b.getObjsSize() > 0) {
                        for (Obj o : b.getObjs()) {
                            if (!equals(o)) {
                                if (!o.dead) {
                                    objs.add(o);
                                    // allObjs gathers every live object sharing a block at any
                                    // step, not only those that actually touch the box.
                                    allObjs.add(o);
                                }
                            }
                        }
                    }
                }
            }

            for (Obj o : objs) {
                // Damage applies only to live, tangible objects with a different originID whose
                // box meets tempBox or whose centre lies inside it.
                if (originID != o.originID) {
                    if (!o.dead) {
                        if (o.isTangible()) {
                            if ((tempBox.intersects(o.box)) || (tempBox.contains(o.position))) {
                                //som projectile? dopadol som do tangible objektu?
                                if (isTangible()) {
                                    if (isProjectile()) {
                                        o.collisionEffect(this);
                                    }
                                }
                                //toto je pointbox a dotkol som sa o objekt
                                //ak toto objekt nie je imortal tak
                                if (!o.immortal) {
                                    if (o.energy > 0) {
                                        o.processDamage(this);
                                        //byl zabitz niekym? zapocitaj kill
                                        processFragsAndScore(o);
                                    } else {
                                        takeDamage();
                                    }
                                } else {
                                    takeDamage();
                                }
                                //hodnoty by sa mohli aplikovat ale.... zabi ma
                                if (energy <= 0) {
                                    newPosition = tempPos;
                                }
                            }
                        }
                    }
                }
            }

            int diff = Trigonometry.twoPointDistance(tempPos, newPosition);
            if (diff == 0) {
                break;
            }
            // Advances tempPos by Ground.blockSize when further away than that, otherwise jumps
            // straight to newPosition.
            if (diff > Ground.blockSize) {
                tempPos = Trigonometry.getNextLinePartPoint(tempPos, newPosition, Ground.blockSize);
            } else {
                tempPos = new Point(newPosition.x, newPosition.y);
            }
        }
        return allObjs;
    }

    public void die() {
        // Can run more than once; each call reruns the die script, while applySkill skips diffuse
        // if it is already present.
        energy = 0;
        dead = true;
        if (decay > 0 && decayOn) {
            applyScript("skill diffuse " + (decay + 1) + " " + (decay + 1));
        }
        if (event_scripts != null) {
            if (event_scripts.containsKey("die")) {
                useScript(event_scripts.get("die"));
            }
        }

        //ak sa este pri umieram, horim...
        if (skills.containsKey("burn")) {
            skills.get("burn").terminateSkill();
            addSkill(new SkillSmoke("smoke", this, 25, 25));
        }
    }

    //vrati cas do respawnu
    public int getTimeToRespawn() {
        return 1000;
    }

    public void removeObjFromBlockMap() {
        // Uses the current box, so it must run before box changes; objBlocks keeps its old
        // contents.
        HashSet<Block> boxArea = Global.WORLD.ground.getDirectlyBlocksInRectangle(box);

        for (Block b : boxArea) {
            b.removeObj(this);
        }
    }

    public void move() {
        // The old box is rebuilt from position rather than read from box, so this also works on
        // the first move while box is still null.
        Rectangle oldBox = new Rectangle(position.x - width / 2, position.y - height / 2, width, height);

        position = new Point(newPosition.x, newPosition.y);
        box = new Rectangle(position.x - width / 2, position.y - height / 2, width, height);

        updateObjInBlockMap(oldBox, box);
    }

    public String getSaveLine() {
        String scriptText = "";
        if (script != null) {
            scriptText = script;
        }
        // For an Obj at (10, 20) with id and originID 7 and no script this gives
        // "+Obj_10_20_7_7*"; getName is the simple class name.
        return "+" + getName() + "_" + position.x + "_" + position.y + "_" + id + "_" + originID + "*" + scriptText;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public DrawObj getDrawEvent() {
        // Passes -1 in the third slot; the skill array may be null when no skill has an id above
        // -1.
        return new DrawObj(position.x, position.y, -1, getSkills());
    }

    public Weapons getWeapons() {
        return null;
    }

    public void setNextWeaponFromGroup(byte groupID) {
    }

    public Inventory getInventory() {
        return null;
    }

    public void changeWeaponNextLoop() {
    }

    public void changeWeaponNext() {
    }

    public void changeWeaponPrevious() {
    }

    public boolean isSolid() {
        return false;
    }

    public boolean isSemisolid() {
        return false;
    }

    public boolean isPervasive() {
        return false;
    }

    public boolean isSemipervasive() {
        return false;
    }

    public boolean isTangible() {
        return true;
    }

    public int getLayer() {
        return 0;
    }

    public void removeSkill(Skill s) {
        skills.remove(s.name);
    }

    public void addSkill(Skill s) {
        skills.put(s.name, s);
    }

    /**
     * Counts the slots getSkills will fill: skills with id -1 or below are skipped and id 9 takes
     * two slots, so ids 3, 9 and -1 give 3.
     */
    public int getActiveSkillsCount() {
        int count = 0;
        for (Skill s : skills.values()) {
            byte id = s.getSkillID();
            if (s.getSkillID() > -1) {
                if (id == 9) {
                    count++;
                }
                count++;
            }
        }
        return count;
    }

    //vrati skills v Short tvare
    public short[] getSkills() {

        int count = getActiveSkillsCount();

        if (count > 0) {
            short[] skillArray = new short[count];
            int i = 0;
            for (Skill s : skills.values()) {
                int skillID = s.getSkillID();
                if (skillID > -1) {
                    // For skill id 9 the entry is followed by the SkillTalk text id, so the cast
                    // relies on every id-9 skill being a SkillTalk.
                    skillArray[i] = s.getSkillValID();
                    if (skillID == 9) {
                        i++;
                        SkillTalk skillTalk = (SkillTalk) s;
                        skillArray[i] = skillTalk.getTextID();
                    }
                    i++;
                }
            }
            return skillArray;
        } else {
            return null;
        }

    }

    public HashSet<Block> getNearBlocks() {
        return new HashSet<>();
    }

    public void applySkill(String[] val) {

        if (val[1].equals("diffuse")) {
            // diffuse and transfer are not added again while present, but sound always replaces
            // any sound skill of the same name.
            if (!skills.containsKey("diffuse")) {
                addSkill(new SkillDiffuse("diffuse", this, Integer.parseInt(val[2]), Integer.parseInt(val[3])));
            }
        }

        if (val[1].equals("sound")) {
            // val[5] must match a Sounds constant exactly, as valueOf is case-sensitive and throws
            // on unknown names.
            addSkill(new SkillSound("sound", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4]), Sounds.valueOf(val[5]), Integer.parseInt(val[6])));
        }

        if (val[1].equals("transfer")) {
            if (!skills.containsKey("transfer")) {
                addSkill(new SkillTransfer("transfer", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4]), Boolean.parseBoolean(val[5])));
            }
        }
    }

    public boolean showUseHint() {
        if (event_scripts != null) {
            if (event_scripts.containsKey("use")) {
                return true;
            }
        }
        return false;
    }

    //process a line from a scrit and return rebuilded script that can continue
    public String[] processScriptLine(String line) {
        // The line is split on whitespace and the first word picks the command. Handled commands
        // mostly return null, and an unknown command returns its tokens so an override can handle
        // it.
        String val[] = line.split("\\s+");

        if (val[0].equals("exit")) {
            Global.SCREEN.quitToMainMenu();
            return null;
        }

        if (val[0].equals("loadmap")) {
            // Map changes only happen in single player: the game is paused, and this object's
            // parameter line and the spawn point in val[2] and val[3] are passed along.
            if (Global.SINGLEPLAYER) {
                Global.PAUSE = true;
                Global.WORLD.singlePlayerProfile.changeMap(val[1], getParametersLine(), new Point(Integer.parseInt(val[2]), Integer.parseInt(val[3])));
            }
            return null;
        }

        if (val[0].equals("die")) {
            die();
            return null;
        }

        if (val[0].equals("effect")) {
            Player p = Global.WORLD.getPlayerByID(playerID);
            if (p != null) {
                // The whole line is passed to this object's player record, if there is one.
                p.addScript(line);
            }
            return null;
        }

        if (val[0].equals("score")) {
            setObjScore(Integer.parseInt(val[1]));
            return null;
        }

        if (val[0].equals("getscore")) {
            // getscore and damage divide by Global.DIFFICULTY, while medkit and radaway multiply
            // by it.
            setObjScore(getObjScore() + (int) (Integer.parseInt(val[1]) * (1 / Global.DIFFICULTY)));
            return null;
        }

        if (val[0].equals("damage")) {
            //je niektory player?
            Player objPlayer = Global.WORLD.getPlayerByID(playerID);
            if (objPlayer != null) {
                if (objPlayer.PLAYER.equals(this)) {
                    energy -= (int) (Integer.parseInt(val[1]) * (1 / Global.DIFFICULTY));
                }
            } else {
                energy -= Integer.parseInt(val[1]);
            }
            return null;
        }

        if (val[0].equals("shift")) {
            // Relative to the committed position and replaces any pending newPosition; it takes
            // effect at the next move().
            newPosition = new Point(position.x + Integer.parseInt(val[1]), position.y + Integer.parseInt(val[2]));
            return null;
        }

        if (val[0].equals("remove")) {
            // Marks the object dead without calling die(), so no die script, diffuse or smoke
            // follows.
            energy = 0;
            dead = true;
            decay = 0;
            return null;
        }

        // This command does not return, so checking continues through the later commands and ends
        // by returning the tokens.
        if (val[0].equals("reminv")) {
            Inventory inv = getInventory();
            if (inv != null) {
                //je tam item on zadanym indexe
                if (inv.itemGroups.containsKey(val[1])) {
                    inv.removeItem(val[1]);
                }
            }
        }

        if (val[0].equals("decayOn")) {
            decayOn = Boolean.parseBoolean(val[1]);
            return null;
        }

        if (val[0].equals("add")) {
            //objekt se naspawna priamo nad center
            Point pos = new Point(this.position.x, this.position.y - 50);
            Obj o = Objs.getObj(val[1], pos);
            o.applyScript("skill immortality 15 15");
            Global.WORLD.addObject(o);
            return null;
        }
        if (val[0].equals("clean_script")) {
            // Turns off every event script, so use, collide and die do nothing and showUseHint is
            // false; script itself is kept, so processMainScript would rebuild the map.
            event_scripts = null;
            return null;
        }

        if (val[0].equals("medkit")) {
            energy += (int) (Integer.parseInt(val[1]) * Global.DIFFICULTY);
            if (energy > maxEnergy) {
                energy = maxEnergy;
            }
            return null;
        }

        if (val[0].equals("radaway")) {
            if (skills.containsKey("radiate")) {
                SkillRadiate sr = (SkillRadiate) skills.get("radiate");
                sr.dose -= (int) (Integer.parseInt(val[1]) * Global.DIFFICULTY);
            }
            return null;
        }

        if (val[0].equals("cure")) {
            // With no infection skill nothing happens; otherwise the infection is marked cured and
            // a talk line is added unless one is already running.
            SkillInfection infection = (SkillInfection) skills.get("infection");
            if (infection != null) {
                if (!skills.containsKey("talk")) {
                    applyScript("skill talk 30 304 " + playerID);
                }
                infection.cure = true;
            }
            return null;
        }

        // Like reminv, this has no return and falls through to the end, returning the tokens.
        if (val[0].equals("acceleration")) {
            acceleration = (short) Integer.parseInt(val[1]);
        }

        if (val[0].equals("skill")) {
            applySkill(val);
            return null;
        }

        if (val[0].equals("pospone")) {
            String newScript = getNewScript(val);
            System.out.println("pospone newScript: " + newScript + " line: " + line);
            // Scripts nested inside one ';'-separated line use '|' between commands; for example
            // "pospone 40 damage 5|die" stores "damage 5;die", with 40 given as the skill's first
            // number.
            newScript = newScript.replace("|", ";");
            addSkill(new SkillPosponeScript("pospone", this, Integer.parseInt(val[1]), newScript));
            return null;
        }

        if (val[0].equals("if")) {

            boolean done = processIf(val[1]);

            System.out.println("testing if: " + done);

            // For example "if INV(this:k) energy 10|immortal true" applies "energy 10;immortal
            // true" only if this object's inventory has item group k.
            if (done) {
                String newScript = getNewScript(val);
                newScript = newScript.replace("|", ";");
                System.out.println("newScript:*" + newScript + "*");
                applyScript(newScript);
            }
            return null;
        }

        if (val[0].equals("action")) {
            System.out.println("action >>>" + val[1] + " " + id);
            // Runs another event script by name through useScript, so event scripts can share a
            // common block.
            String script = event_scripts.get(val[1]);
            useScript(script);

            return null;
        }

        // These setters take the values that getParametersLine writes, so setParameters can
        // restore them.
        if (val[0].equals("energy")) {
            energy = Integer.parseInt(val[1]);
            return null;
        }
        if (val[0].equals("dead")) {
            dead = Boolean.parseBoolean(val[1]);
            return null;
        }
        if (val[0].equals("gravityOn")) {
            gravityOn = Boolean.parseBoolean(val[1]);
            return null;
        }
        if (val[0].equals("immortal")) {
            immortal = Boolean.parseBoolean(val[1]);
            return null;
        }
        if (val[0].equals("mode")) {
            mode = Byte.parseByte(val[1]);
            return null;
        }
        if (val[0].equals("living")) {
            living = Boolean.parseBoolean(val[1]);
            return null;
        }
        if (val[0].equals("invisible")) {
            invisible = Boolean.parseBoolean(val[1]);
            return null;
        }
        if (val[0].equals("paralyzed")) {
            paralyzed = Boolean.parseBoolean(val[1]);
            return null;
        }
        if (val[0].equals("animID")) {
            setAnimID(Integer.parseInt(val[1]));
            return null;
        }
        if (val[0].equals("animProgress")) {
            setAnimProgress(Integer.parseInt(val[1]));
            return null;
        }
        if (val[0].equals("maxAnimProgress")) {
            setMaxAnimProgress(Integer.parseInt(val[1]));
            return null;
        }
        if (val[0].equals("animLoop")) {
            setAnimLoop(Boolean.parseBoolean(val[1]));
            return null;
        }
        if (val[0].equals("animatioIncrease")) {
            setAnimatioIncrease(Boolean.parseBoolean(val[1]));
            return null;
        }
        return val;
    }

    private String getNewScript(String[] val) {
        String newScript = "";
        // Joins tokens from index 2 with single spaces, so extra spacing in the original line is
        // lost: ["if", "INV(a)", "die|energy", "5"] gives "die|energy 5".
        for (int i = 2; i < val.length; i++) {

            if (i == val.length - 1) {
                newScript = newScript + val[i];
            } else {
                newScript = newScript + val[i] + " ";
            }
        }
        return newScript;
    }

    public void applyScript(String script) {
        // Tokens returned for unknown commands are dropped here.
        String[] lines = script.split(";");

        for (String line : lines) {
            processScriptLine(line);
        }
    }

    private boolean processIf(String param) {
        boolean negation = false;
        // The parameter reads KEY(value) or !KEY(value); text without '(' or ')' throws
        // StringIndexOutOfBoundsException.
        String key = param.substring(0, param.indexOf("("));
        if (param.substring(0, 1).equals("!")) {
            negation = true;
            key = param.substring(1, param.indexOf("("));
        }
        String value = param.substring(param.indexOf("(") + 1, param.indexOf(")"));
        Obj o = this;


        String[] vals = value.split(":");
        // A "target:" prefix in the value, such as player:k, tests that object instead of this
        // one.
        if (vals.length > 1) {
            o = getTargetOfScript(vals[0]);
            value = vals[1];

        }

        if (o != null) {

            System.out.println("key: " + key + " value: " + value + " negation " + negation + ";");

            if (key.equals("INV")) {
                Inventory inv = o.getInventory();
                if (inv != null) {
                    //je tam item on zadanym indexe
                    if (inv.itemGroups.containsKey(value) != negation) {
                        return true;
                    }
                }
            }
        } else {
            System.out.println("Obj is null: " + vals[0]);
        }
        return false;
    }

    public void clearWeapons() {
    }

    public void setAnimProgress(int animProgress) {
    }

    public void setAnimID(int animID) {
    }

    public int getAnimProgress() {
        return -1;
    }

    public int getAnimID() {
        return -1;
    }

    public int getMaxAnimProgress() {
        return -1;
    }

    public void setMaxAnimProgress(int maxAnimProgress) {
    }

    public void setAnimLoop(boolean animLoop) {
    }

    public void setAnimatioIncrease(boolean animatioIncrease) {
    }

    public boolean getAnimLoop() {
        return false;
    }

    public boolean getAnimatioIncrease() {
        return false;
    }

    public void setObjScore(int newScore) {
    }

    public int getObjScore() {
        return 0;
    }

    public void setParameters(String params) {
        // Skills and weapons are cleared first so the replayed parameters rebuild them instead of
        // adding to them.
        skills.clear();
        clearWeapons();
        float difficulty = Global.DIFFICULTY;
        // Global.DIFFICULTY is set to 1 while the parameters replay, so saved values go back in
        // without scaling, and afterwards it is restored.
        Global.DIFFICULTY = 1;
        applyScript(params);
        Global.DIFFICULTY = difficulty;
    }

    public String getParametersLine() {
        // Each part is a ';'-ended command that processScriptLine handles, so setParameters can
        // read this string back; with default fields it starts "energy 50;gravityOn true;decayOn
        // true;dead false;immortal false;mode 2;".
        String params = "energy " + energy + ";";
        params = params + "gravityOn " + gravityOn + ";";
        params = params + "decayOn " + decayOn + ";";
        params = params + "dead " + dead + ";";
        params = params + "immortal " + immortal + ";";
        params = params + "mode " + mode + ";";
        params = params + "invisible " + invisible + ";";
        params = params + "living " + living + ";";
        params = params + "paralyzed " + paralyzed + ";";
        params = params + "animID " + getAnimID() + ";";
        params = params + "animProgress " + getAnimProgress() + ";";
        params = params + "maxAnimProgress " + getMaxAnimProgress() + ";";
        params = params + "animLoop " + getAnimLoop() + ";";
        params = params + "animatioIncrease " + getAnimatioIncrease() + ";";
        params = params + "score " + getObjScore() + ";";

        // Weapon, skill and inventory parameters are appended as their own objects produce them.
        Weapons w = getWeapons();
        if (w != null) {
            params = params + w.getWeaponsParams();
        }
        for (Skill s : skills.values()) {
            params = params + s.getSkillParams();
        }

        Inventory inv = getInventory();
        if (inv != null) {
            params = params + inv.getInventoryParams();
        }

        return params;
    }

    public boolean isObjEnemy(Obj o) {
        return false;
    }

    public void addGroupToEnemyList(int groupID) {
    }

    public void removeGroupFromEnemyList(int groupID) {
    }
}
