/*
 * Human game object that moves, crouches, jumps, shoots, takes damage and, when not driven by a
 * player, looks for and chases enemies. Input flags such as left, right, up and primaryFire are
 * set by the goX/stopX/fire methods and read once per tick by run, which applies the speeds chosen
 * by modifyMoving, hands physics to Obj.run, tracks recent damage, and then advances weapons and
 * animation. For AI use, screenForTarget casts one random ray per call and tryToSetTarget stores
 * the first visible enemy in targetObj. tryToAttack fires only after a range check and a
 * block-by-block line-of-sight walk in isAttackPossible. testSpace probes the blocks next to the
 * body, and goToTargetPos uses it to halt before walls, drops and traps.
 */
package hom.objs.humans;

import hom.Block;
import hom.Global;
import hom.Ground;
import hom.Inventory;
import hom.LAN.events.DrawObj;
import hom.LAN.events.DrawObjAnimated;
import hom.LAN.events.DrawObjAnimatedArmed;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.Textures;
import hom.Trigonometry;
import hom.Weapons;
import hom.skills.SkillArmor;
import hom.skills.SkillBleeding;
import hom.skills.SkillBurn;
import hom.skills.SkillCorode;
import hom.skills.SkillDie;
import hom.skills.SkillDrunk;
import hom.skills.SkillFreeze;
import hom.skills.SkillHold;
import hom.skills.SkillImmortality;
import hom.skills.SkillInvisible;
import hom.skills.SkillRadiate;
import hom.skills.SkillRegeneration;
import hom.skills.SkillShine;
import hom.skills.SkillTalk;
import hom.skills.SkillTransform;
import hom.skills.SkillWater;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Shared state: targetObj is written by screening and line-of-sight checks and cleared by several
 * of them, while enemyGroupID only grows as damage arrives, apart from removeGroupFromEnemyList.
 */
public class Human extends Obj
{
    /**
     * Built with this human as owner; setWeapons can later swap it and re-point the owner.
     */
    Weapons weapons = new Weapons(this);
    /**
     * Set when standing up is blocked; run then calls stopDown again every tick until there is
     * room.
     */
    boolean tryToUp = false;
    /**
     * walkSpeed, jumpAcceleration and jumpLength are rewritten by modifyMoving at the start of
     * every run, so values set elsewhere last only until the next tick.
     */
    public short walkSpeed = 7;
    public short jumpAcceleration = -7;
    public short jumpLength = 10;
    /**
     * Energy snapshot used to compute obtainedDamage; it is refreshed on every fourth tick, as
     * counted by cycle.
     */
    int lastEnergy;
    /**
     * Energy lost since the last snapshot, so it can add up losses over as many as four ticks.
     */
    int obtainedDamage = 0;
    byte cycle = 0;
    public int animID = 1;
    public int animProgress = 0;
    /**
     * Recomputed from the sprite length of animID on each animation step, so it is the last valid
     * frame index.
     */
    private int maxAnimProgress = 0;
    /**
     * Direction of frame stepping; with animLoop the frames wrap around, without it they stop at 0
     * or maxAnimProgress.
     */
    public boolean animatioIncrease = true;
    public boolean animLoop = true;
    Inventory inventory;
    /**
     * Movement and fire flags. Player input or AI code sets them, and run reads them each tick.
     */
    public boolean up = false;
    public boolean down = false;
    public boolean left = false;
    public boolean right = false;
    public boolean jump = false;
    public boolean smallJump = false;
    boolean disableJump = false;
    public boolean primaryFire = false;
    public boolean secondaryFire = false;
    /**
     * Block-centre offsets inside a circle of viewRange, built lazily on the first screening;
     * later changes to viewRange have no effect unless this is reset to null.
     */
    public ArrayList<Point> viewPoints = null;
    public Obj targetObj = null;
    /**
     * viewRange sizes the random screening rays; attackRange and attackRangeTreshold bound the
     * straight-line distance at which tryToAttack fires.
     */
    public int viewRange = 800;
    public int attackRange = 500;
    public int attackRangeTreshold = 0;
    
    int layer = 2;
    int score = 0;
    /**
     * Counts AI shots since the last target reset; enemyShot drops targetObj once it passes a
     * limit based on difficulty.
     */
    int shots = 0;
    int moveDelay = 40;
    Point targetPos;
    /**
     * Starts as a random direction; goToTargetPos flips it to the other side whenever movement is
     * blocked.
     */
    boolean goLeft = Math.random()<0.5 ? true : false;

    /**
     * Group IDs treated as hostile, stored as bytes; processDamage adds the attacker's group, and
     * targeting is skipped while the set is empty.
     */
    public HashSet<Byte> enemyGroupID = new HashSet<>();
    

    public Human(Point pos)
    {
        // The inventory is created after super so it gets a fully built owner; energy and
        // lastEnergy start equal, so obtainedDamage starts at 0.
        super(pos);
        inventory = new Inventory(this);
        maxEnergy = 100;
        energy = maxEnergy;
        lastEnergy = energy;
        decay = 90;
        living = true;
        // Every human starts with the bleeding skill, applied through the script interpreter.
        applyScript("skill bleeding");
        width=34;
        height=98;
        targetPos = new Point(pos.x, pos.y);
        // Called after width and height are set so the boxes match the 34 by 98 standing size.
        updateBoxes();
    
    }

    @Override
    public void die() {
        // Corpses only decay in multiplayer games with enemy respawn enabled; otherwise they stay.
        decayOn = !Global.SINGLEPLAYER && Global.MUTIPLAYER_RESPAWN_ENEMIES;
        // Bleeding is removed before the base death handling so it no longer acts on a dead body.
        if(skills.containsKey("bleeding")) {
            skills.remove("bleeding");
        }
        super.die();
    }
    
    
    /**
     * Targeting only happens while viewed. A target must be farther than attackRangeTreshold,
     * no farther than attackRange (where goToTargetObj stops closing in), and on a clear line
     * before a shot is fired.
     */
    public void tryToAttack()
    {
      
            // Only objects flagged as viewed do any screening or shooting.
            if(viewed) {
                screenForTarget();
                
                if(targetObj != null)
                {
                    // A fresh Point with the target's current coordinates, so later target moves
                    // do not change the aim until the next call.
                    target = new Point(targetObj.position.x, targetObj.position.y);
                    int dist = Trigonometry.twoPointDistance(position, targetObj.position);
                    // The distance must be in the range (attackRangeTreshold, attackRange]. With
                    // the defaults 0 and 500, a target 300 away is shot and one 501 away is not.
                    // The line-of-sight test runs last because it walks blocks and may clear
                    // targetObj.
                    if(dist <= attackRange && dist > attackRangeTreshold && isAttackPossible(position, target))
                    {
                        enemyShot();
                    }
                }

            }
        

       
    }
        
    
    @Override
    public boolean isTangible()
    {
        // Dead humans are not tangible.
        if(dead) { return false; }
        else { return true; }
    }

    @Override
    public int getObjScore() {
        return score;
    }

    @Override
    public int getTimeToRespawn() {
        // Fixed respawn delay for every human, whatever its score or state.
        return 2000;
    }
    
    @Override
    public void setObjScore(int newScore) {
        score = newScore;
    }

    @Override
    public void setDeafaultWeapon() {
        // Guarded against a null Weapons, which getWeapons may return if overridden or if
        // setWeapons was given null.
        Weapons w = getWeapons();
        if(w != null) w.tryToSetTheFirstGun();
    }
        
    /**
     * Does nothing unless at least one enemy group is known. The first living, visible enemy found
     * wins, and because viewedBlocks is a HashSet, which enemy comes first among several is not
     * defined.
     */
    public void tryToSetTarget(HashSet<Block> viewedBlocks) {
        if(!enemyGroupID.isEmpty()) {
            for(Block b : viewedBlocks) {
                if(b.getObjsSize()>0) {
                    for(Obj o : b.getObjs()) {
                        if(o!=this && !o.dead && !o.invisible && isObjEnemy(o)) {
                            // Hook called before the assignment, so a subclass override still sees
                            // the previous targetObj.
                            enemyFound();
                            targetObj = o;
                            return;
                        }      
                    }
                }  
            }
        }
    }

    /**
     * Empty hook for subclasses to react when an enemy is first picked.
     */
    public void enemyFound() {
        
    }
    
    @Override
    public void fallDown(boolean withDamage) 
    {
        // Water takes precedence, so a fall into water never plays the pain sound, even with
        // damage.
        if(skills.containsKey("water")) {
            Player.setSoundEffect(position, 500, id, Sounds.HUMAN_FALL_WATER, false);
        } else if(withDamage) {
            Player.setSoundEffect(position, 500, id, Sounds.HUMAN_FALL_PAIN, false);
        } else {
            Player.setSoundEffect(position, 500, id, Sounds.HUMAN_FALL, false);
        }
    }
  
    /**
     * Called once per tick from run for each unobstructed horizontal walking step.
     */
    public void goStep() {
        if(skills.containsKey("water")) {
            Player.setSoundEffect(position, 500, id, Sounds.HUMAN_STEP_WATER, false);
        } else {
            Player.setSoundEffect(position, 500, id, Sounds.HUMAN_STEP, false);
        }
    }
    
    @Override
    public void collisionEffect(Obj collidingObj) {
        // Marks whatever collides with this human with a blood effect through the script
        // interpreter.
        collidingObj.applyScript("skill effectBlood 3 1 1");
    }

    @Override
    public boolean downPosition()
    {
        return down;
    }

    /**
     * AI shooting. Paralysis blocks it entirely and does not count towards the shot limit.
     */
    public void enemyShot()
    {
        if(!paralyzed)
        {
                int chanceToShot = Trigonometry.randInt(0, 200);
                    // A roll above 170 out of 0..200 picks the secondary weapon; every other roll
                    // fires the primary.
                    if(chanceToShot>170) { shotSecondary(); }
                        else { shotPrimary(); }
               
                //# of shots befor new screening
                shots++;
                // With DIFFICULTY at 1 the limit is 10, so the eleventh shot resets the counter
                // and clears targetObj, forcing a fresh screening.
                if(shots > (int)(10*(1/Global.DIFFICULTY))) 
                {
                    shots=0;
                    targetObj = null;
                }
            
        }
        
       
    }

    /**
     * Checks line of sight by stepping through the block grid from the shooter's block to the
     * target's block, moving one block in x or y per step. It visits 1 + dx + dy blocks, both ends
     * included. It fails on a missing or solid block, or on any other object of the shooter's own
     * group in the way. On failure it also clears targetObj, so callers lose their target.
     */
    public boolean isAttackPossible(Point start, Point end)
    {
            // Both ends are snapped to block centres, so the differences below are exact multiples
            // of blockSize.
            start = Ground.positionToBlockCentre(start);
            end = Ground.positionToBlockCentre(end);
            
            int dx = Math.abs(end.x - start.x) / Ground.blockSize;
            int dy = Math.abs(end.y - start.y) / Ground.blockSize;
            int x = start.x, y = start.y;
            int n = 1 + dx + dy;
            int x_inc = (end.x > start.x) ? Ground.blockSize : -Ground.blockSize;
            int y_inc = (end.y > start.y) ? Ground.blockSize : -Ground.blockSize;
            // Example: 2 blocks right and 1 down gives dx=2, dy=1, n=4, error=1, then dx=4, dy=2.
            // The steps go x (error -1), y (error 3), x (error 1), and the fourth check lands on
            // the end block. A zero error steps in y.
            int error = dx - dy;
            dx *= 2;
            dy *= 2;
            
            for (; n > 0; --n)
                {
                        Block bl = Global.WORLD.ground.getBlockByPos(new Point(x, y));

                    // < missing or solid block
                    if(bl == null || bl.isSolid())
                    {
                        targetObj = null;
                        return false;
                    }

                    // > block objs
                    if(bl.getObjsSize()>0)
                    {

                        for(Obj o : bl.getObjs())
                        {
                            // Blocks the shot when a same-group object other than this one stands
                            // in the path, which also covers the shooter's own starting block.
                            if(!o.equals(this) && o.getGroupID() == getGroupID())
                            {
                                targetObj = null;
                                return false;
                            }
                        }
                    }


                        if (error > 0)
                        {
                                x += x_inc;
                                error -= dy;
                        }
                        else
                        {
                                y += y_inc;
                                error += dx;
                        }
                }  
            
            return true;
    }
    
    
    /**
     * Stores offsets from the current block centre rather than absolute points, so screenForTarget
     * can add them to the position wherever the human later stands.
     */
    public void initViewPoints(int range) {
        Point pos = Ground.positionToBlockCentre(position);
        ArrayList<Point> viewPointsRaw = Ground.getCircleBlocksPositions(pos, range);
        viewPoints = new ArrayList<>();
        for(Point p : viewPointsRaw) viewPoints.add(new Point(p.x - pos.x, p.y - pos.y));
    }

    
    /**
     * Each call casts one ray towards one random point in the view circle, so the whole circle is
     * only covered over many calls. An existing valid target stops all screening.
     */
    public void screenForTarget()
    {
        if(viewPoints == null) initViewPoints(viewRange); 
        
        //validate target
        if(targetObj != null) {
            // A target is also dropped if it has since joined this human's own group.
            if(targetObj.invisible || targetObj.dead || targetObj.getGroupID() == this.getGroupID()) {  targetObj = null; }
        }

        if(targetObj == null)
        {
            if(viewPoints != null && viewPoints.size() > 0)
            {

                Point p = viewPoints.get(Trigonometry.randInt(0, viewPoints.size()-1));
                
                // Ray from the current position to the chosen offset; the blocks it passes through
                // are the only ones searched for enemies this call.
                HashSet<Block> rayBlocks = Global.WORLD.ground.getRayBlocks(position, new Point(p.x+position.x, p.y+position.y), new HashSet<Block>(), true);
                tryToSetTarget(rayBlocks);
            }
        }

    }
    
    @Override
    public void clearWeapons() {
        weapons.clear();
    }
    
    @Override
    public void firePrimary() {
        // The flag only marks intent; shots are fired in run for player-controlled humans, and
        // paralysis keeps the flag from being set at all.
        if(!paralyzed) {
            primaryFire = true;
        }
    }
    
    @Override
    public void stopPrimaryFire() {
        primaryFire = false;
        // Releasing fire also ends an active throw skill.
        if(skills.containsKey("throw")) { skills.get("throw").terminateSkill(); }
    }
    
    @Override
    public void fireSecondary() {
        if(!paralyzed) {
            secondaryFire = true;
        }
    }
    
    @Override
    public void stopSecondaryFire() {
        // Same release rule as the primary trigger: an active throw skill is ended.
        secondaryFire = false;
        if(skills.containsKey("throw")) { skills.get("throw").terminateSkill(); }
    }
    
    @Override
    public void goLeft() {
        // Movement methods only set flags; run reads them on its next tick.
        left = true;
    }
    
    @Override
    public void goRight() {
        right = true;
    }
    
    @Override
    public void goUp() {
        up = true;
    }
    
    @Override
    public void stopLeft() {
        left = false;
    }
    
    @Override
    public void stopRight() {
        right = false;
    }
    
    @Override
    public void stopUp() {
        up = false;
    }
    
    /**
     * Stands up from a crouch. The 98-high test box is centred 20 pixels above the crouched
     * centre, so the feet stay put: the crouched bottom is y+29 and the standing bottom is
     * y-20+49, also y+29. If the box would collide, tryToUp makes run retry on every later tick.
     */
    @Override
    public void stopDown() 
    {
        if(!dead && !paralyzed)
        {
            if(!Global.PAUSE) 
            {
                // check whether the standing box would collide with anything
                ArrayList<Block> b = testResize(new Rectangle(newPosition.x - (width / 2), newPosition.y - (20) - (49), width, 98));
                if(b.size() > 0)
                {
                    tryToUp = true;
                }
                else
                {
                    // The old box must come from the pre-change position and height so
                    // updateObjInBlockMap can remove the human from the blocks it leaves.
                    Rectangle oldBox = new Rectangle(position.x - (width/2), position.y - (height/2), width, height);
                    
                    tryToUp = false;
                    down = false;
                    height = 98;
                    newPosition = new Point(newPosition.x, (newPosition.y - (20)));
                    position = new Point(newPosition.x, newPosition.y);
                    box = new Rectangle(newPosition.x - (width/2), newPosition.y - (height/2), width, height);
                    updateObjInBlockMap(oldBox, box);
                    // Refreshes the animation at once so the sprite matches the new posture in the
                    // same tick.
                    runAnimationProgress();
                }
                
            }
            
        }
    }
    
    @Override
    public void goDown() {
        // Ignored while already crouched, so repeated calls do not keep shifting the body down.
        if(!down && !dead && !paralyzed)
        {
            if(!Global.PAUSE) 
            {
                Rectangle oldBox = new Rectangle(position.x - (width/2), position.y - (height/2), width, height);
                height = 58;
                down = true;
                // Moving the centre down 20 while shrinking from 98 to 58 keeps the bottom edge
                // fixed: y+49 before, y+20+29 after.
                newPosition = new Point(newPosition.x, (newPosition.y + (20)));
                position = new Point(newPosition.x, newPosition.y);
                box = new Rectangle(newPosition.x - (width/2), newPosition.y - (height/2), width, height);
                updateObjInBlockMap(oldBox, box);
                runAnimationProgress();
            }
            
        }
    }
    
    @Override
    public DrawObj getDrawEvent()
    {
        // The current gun is refreshed before it is packed into the draw event; at zero or
        // negative energy the event carries no gun.
        weapons.updateCurrentGun();
        if(energy > 0) { return new DrawObjAnimatedArmed(position.x, position.y, animID, animProgress, getSkills(), weapons.getDrawCurrentGun()); }
        else { return new DrawObjAnimated(position.x, position.y, animID, animProgress, getSkills()); }
    }
    
    /**
     * Empty hook; subclasses pick animID here. runAnimationProgress calls it after each frame
     * step.
     */
    public void setAnimationID() 
    {
    }
    
    /**
     * The rules run in order and the last match wins. Mode 2 or more with a light weapon gives
     * 7/-7/10. Mode 1 gives 7/-6/10. Crouching, a heavy weapon or mode 0 always ends at 4/-5/10. A
     * negative mode that is neither crouched nor heavy keeps the previous values.
     */
    public void modifyMoving() 
    {
        if(mode >= 2) { walkSpeed = 7; jumpAcceleration = -7; jumpLength = 10; }
        if(mode == 1) { walkSpeed = 7; jumpAcceleration = -6; jumpLength = 10; }
        if(mode == 0 || weapons.isCurrentWeaponHeavy() || down) { walkSpeed = 4; jumpAcceleration = -5; jumpLength = 10; }
    }
    
    @Override
    public void runAnimationProgress() 
    {
        // Animation freezes while paused, and while paralyzed unless dead, so death animations
        // still play.
        if(!Global.PAUSE && (!paralyzed || dead))
        {
            if(animLoop)
            {
                if(animatioIncrease) { animProgress++; }
                else { animProgress--; }

                // In a loop with maxAnimProgress 5, frames run 5 to 6 then wrap to 0; going
                // backwards, 0 to -1 becomes 5.
                if(animProgress > maxAnimProgress) { animProgress = 0; }
                if(animProgress < 0) { animProgress = maxAnimProgress; }
            }
            else
            {
                if(animatioIncrease)
                {
                    if(animProgress < maxAnimProgress) { animProgress++; }
                }
                else 
                    {
                        if(animProgress > 0) { animProgress--; }
                    }


            }

            int animID_old = animID;
            setAnimationID();

            // The step above used the maximum from the previous call; the new value only takes
            // effect on the next step.
            maxAnimProgress = Textures.getSpriteLength(animID) - 1;

            // A changed animation restarts at frame 0, so a longer old frame index never carries
            // over.
            if(animID != animID_old) { animProgress = 0; }


        }
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public String[] processScriptLine(String line)
    {
        // The base class parses the line first. A null result means the line needs no further
        // handling here, and any unhandled command is returned to the caller.
        String[] val = super.processScriptLine(line);
        if(val != null)
        {
            if(val[0].equals("currentWeapon"))
            {
                // The local shadows the field and goes through getWeapons, so a subclass override
                // of getWeapons is respected.
                Weapons weapons = this.getWeapons();
                weapons.setCurrentWeapon(val[1]);
                return null;

            }
            else if(val[0].equals("itemremove"))
            {
                Inventory inv = this.getInventory();
                // An item removal with no inventory is silently treated as handled.
                if(inv != null)
                {
                    inv.removeItem(val[1]);
                }
                return null;
            }
            else { return val; }
        }
        else { return null; }
    }
    
    
    @Override
    public void run()
    {

        // Speeds are fixed first so this tick's movement uses the current mode, weapon and
        // posture.
        modifyMoving();
        
        // Only humans owned by a player aim at that player's mouse, offset by the view shift into
        // world coordinates, and fire while the fire flags are held.
        Player player = Global.WORLD.getPlayerByID(playerID);
        if(player != null) 
        {
            target = new Point(player.controls.mousePosition.x + player.shiftX, player.controls.mousePosition.y + player.shiftY);

            if(primaryFire) { shotPrimary(); }
            if(secondaryFire)  { shotSecondary(); }
        } 
        
        // Retries a blocked stand-up before movement so the height is settled for this tick.
        if(tryToUp) { stopDown(); }

        
        smallJump = false;
        if(!falling)
        {
            // Landing with the jump flag still set blocks a new jump for one tick, so holding up
            // does not bounce straight back into the air.
            if(jump) { disableJump = true; }
            jump = false;
        }
        if(!paralyzed)
        {
            

            if(disableJump) { disableJump = false; }
            else
            if(up && !falling) { acceleration = jumpAcceleration; jump = true; }

            // While airborne the horizontal step is jumpLength; on the ground it is walkSpeed, and
            // a collision result from testMapCollision with any blocks marks a small jump instead
            // of a step sound. The inherited stop flag suppresses horizontal movement.
            if(!left || stop) {}
            else if(jump) { testMapCollision(-jumpLength, 0, false); }
            else if(testMapCollision(-walkSpeed, 0, false).size()>0)
            {
                smallJump = true;
            }
            else { goStep(); }

            
            if(!right || stop) {}
            else if(jump) { testMapCollision(jumpLength, 0, false); }
            else if(testMapCollision(walkSpeed, 0, false).size()>0)
            {
                smallJump = true;
            }
            else { goStep(); }

        }
        
        // Base physics runs after the inputs are applied and before the small-jump hop, so the hop
        // only applies when still grounded after physics.
        super.run();
        
        // A gentle upward push that lets a walker climb the step it just bumped into.
        if(smallJump && !falling) { acceleration = -3; }

        obtainedDamage = lastEnergy - energy;
        // The counter goes 0,1,2,3; at 3 the snapshot is refreshed and it resets, so the snapshot
        // updates every fourth tick.
        if(cycle > 2) { lastEnergy = energy; cycle = 0; } else { cycle++; }

        
        weapons.run();

        // Animation advances last so it reflects this tick's posture and motion.
        runAnimationProgress(); 
        
    }
    

    public void shotPrimary()
    {
        // Mode 0 and paralysis both prevent firing; the same mode check guards the weapon change
        // methods.
        if(mode != 0 && !paralyzed)
        {
            weapons.getPrimaryProjectile();
        }
       
    }
    
    public void shotSecondary()
    {
        if(mode != 0 && !paralyzed)
        {
            weapons.getSecondaryProjectile();
        }
        
    }

    @Override
    public Weapons getWeapons() {
        return weapons;
    }
    
 

    @Override
    public void changeWeaponNext() {
        if(!paralyzed && !Global.PAUSE && mode != 0)
        {
            weapons.change(true);
        }
       
    }

    @Override
    public void changeWeaponPrevious() {
        if(!paralyzed && !Global.PAUSE && mode != 0)
        {
            weapons.change(false);
        }
    }

    @Override
    public void changeWeaponNextLoop()
    {
        if(!paralyzed && !Global.PAUSE && mode != 0) { weapons.changeNextLoop(); }
        
    }

    @Override
    public boolean isPervasive()
    {
        return false;
    }

    @Override
    public boolean isSemipervasive()
    {
        // True while grounded and pressing up, while crouched with acceleration below 3, or during
        // a small-jump hop.
        if(!falling && up) { return true; }
        if(down && acceleration<3) { return true; }
        if(smallJump) { return true; }
        return false;
    }

    @Override
    public int getScore()
    {
        // Always 0, separate from the score field reported by getObjScore.
        return 0;
    }
    
    @Override
    public void processDamage(Obj source) 
    {
        float reduction = 1f;
        int minDamTreshold = 0;
        
        int damage = 0;
        Player objPlayer = Global.WORLD.getPlayerByID(playerID);
       
        if(objPlayer != null)
        {
            // Only the human that is its player's own character gets damage scaled by
            // 1/DIFFICULTY; every other human takes the raw value.
            if(objPlayer.PLAYER.equals(this)) { damage = (int)(source.takeDamage() * (1/Global.DIFFICULTY)); }
            else { damage = (source.takeDamage()); }
        }
        else { damage = (source.takeDamage()); }
        
        
        if(skills.containsKey("armor")) 
        {
            SkillArmor sa = (SkillArmor)skills.get("armor");
            reduction = sa.reduction;
            minDamTreshold = sa.minDamTreshold;
            
            // Armor endurance drops by the full damage, even when the threshold absorbs it all.
            sa.endurance = sa.endurance - damage;
        }
          
        
        // Example: damage 30, threshold 10, reduction 0.5 removes 10 energy. Damage equal to or
        // below the threshold removes nothing, and the result is truncated towards zero.
        if(damage > minDamTreshold) { energy -= (int) ((damage-minDamTreshold)*reduction); }
        
        
        
        // Any attacker with a group ID of 0 or more makes that whole group hostile, which is what
        // enables AI targeting.
        if(source.getGroupID() > -1) 
        {
            addGroupToEnemyList(source.getGroupID());
        }
       
        
    }

    @Override
    public void doAction()
    {
        if(!paralyzed)
        {
            // While holding something, the action only releases it and uses nothing.
            if(skills.containsKey("hold")) { skills.get("hold").terminateSkill(); }
            else 
            {

                // Collecting into a set first means an object spanning several of this human's
                // blocks is used only once.
                HashSet<Obj> allObjs = new HashSet<Obj>();
                for(Block b : this.objBlocks)
                {
                    for(Obj o : b.getObjs())
                    {
                        if(!o.equals(this)) { allObjs.add(o); }
                    }
                }

                for(Obj o : allObjs)
                {
                    o.use();
                }

            }
        }
        
        
    }
    
    @Override
    public void applySkill(String[] val)
    {
        // The base class handles its own skills first; names are matched against val[1] and
        // parameters read from val[2] onwards, so a bad number throws NumberFormatException and a
        // short array throws ArrayIndexOutOfBoundsException.
        super.applySkill(val);
        
        if(val[1].equals("immortality")) 
        {
           addSkill(new SkillImmortality("immortality", this, Integer.parseInt(val[2]), Integer.parseInt(val[3])));
        }
        
        if(val[1].equals("burn"))
        {
           // Burn and freeze cancel each other: burning a frozen human only ends the freeze, and
           // freezing a burning one only ends the burn.
           if(skills.containsKey("freeze")) { skills.get("freeze").terminateSkill(); }
           else if(!skills.containsKey("burn"))
           {
               addSkill(new SkillBurn("burn", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
           }
           else 
           {
               SkillBurn burn = (SkillBurn) skills.get("burn");
               // Re-burning adds the new duration and resets maxDuration to the total; 50 left
               // plus 30 gives 80 and 80. The most recent source player takes the credit.
               burn.duration += Integer.parseInt(val[2]);
               burn.maxDuration = burn.duration;
               burn.originPlayerID = Byte.parseByte(val[4]);
            }
        }
        if(val[1].equals("freeze"))
        {
            if(skills.containsKey("burn")) { skills.get("burn").terminateSkill(); }
            else 
            {
                addSkill(new SkillFreeze("freeze", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
            }
            
        }
        if(val[1].equals("hold")) 
        {
           addSkill(new SkillHold("hold", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4]), Byte.parseByte(val[5])));
        }
        
        if(val[1].equals("corode")) 
        {
           addSkill(new SkillCorode("corode", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
        }
        
        // a second dose adds to the existing skill instead of creating a new one
        if(val[1].equals("radiate"))
        {
            if(!skills.containsKey("radiate")) 
            {
                addSkill(new SkillRadiate("radiate", this, Integer.parseInt(val[2]), Byte.parseByte(val[3])));
            }
            else
            {
                SkillRadiate rad = (SkillRadiate) skills.get("radiate");
                rad.dose += Integer.parseInt(val[2]);
                rad.originPlayerID = Byte.parseByte(val[3]);
            }
            
            
        }
        if(val[1].equals("drunk")) 
        {
             if(skills.containsKey("drunk")) 
             {
                 SkillDrunk sd = (SkillDrunk) skills.get("drunk");
                 // Repeated drinks add to the dose of the existing skill instead of creating a new
                 // one.
                 sd.dose += Integer.parseInt(val[2]);
             }
             else { addSkill(new SkillDrunk("drunk", this, Integer.parseInt(val[2]))); }
           
        }
        if(val[1].equals("talk")) { addSkill(new SkillTalk("talk", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]))); }
        if(val[1].equals("bleeding")) { addSkill(new SkillBleeding("bleeding", this)); }
        if(val[1].equals("regeneration")) { addSkill(new SkillRegeneration("regeneration", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Integer.parseInt(val[4]))); }
        if(val[1].equals("transform")) { addSkill(new SkillTransform("transform", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), val[4])); }
        if(val[1].equals("die")) { addSkill(new SkillDie("die", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4]))); }
        if(val[1].equals("invisible")) { addSkill(new SkillInvisible("invisible", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]))); }
        if(val[1].equals("water")) { addSkill(new SkillWater("water", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]))); }
        if(val[1].equals("shine")) { addSkill(new SkillShine("shine", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]),  Integer.parseInt(val[4]))); }
        
        
    }

    @Override
    public int getDamageBySkill(int skillID)
    {
        // Skill ID 1 deals 1, 13 deals 2, 14 deals randInt(0,1), and every other ID deals 0.
        if(skillID==1) { return 1; }
        else if(skillID==13) { return 2; }
        else if(skillID==14) { return Trigonometry.randInt(0,1); }
        else { return 0; }
    }
    
    @Override
    public int getLayer() 
    {
        return layer;
    }
    
    @Override
    public void setLayer(int layer) 
    {
        this.layer = layer;
    }

    @Override
    public void setAnimProgress(int animProgress) {
        this.animProgress = animProgress;
    }

    @Override
    public void setAnimID(int animID) {
        this.animID = animID;
    }

    @Override
    public void setMaxAnimProgress(int maxAnimProgress) {
        this.maxAnimProgress = maxAnimProgress;
    }

    @Override
    public void setAnimLoop(boolean animLoop) {
        this.animLoop = animLoop;
    }

    @Override
    public void setAnimatioIncrease(boolean animatioIncrease) {
        this.animatioIncrease = animatioIncrease;
    }
    
    @Override
    public boolean getAnimLoop()
    {
        return animLoop;
    }
    
    @Override
    public boolean getAnimatioIncrease()
    {
        return animatioIncrease;
    }
    
    @Override
    public int getMaxAnimProgress()
    {
        return maxAnimProgress;
    }
    
    @Override
    public int getAnimProgress()
    {
        return animProgress;
    }
    
    @Override
    public int getAnimID()
    {
        return animID;
    }

    @Override
    public void setWeapons(Weapons w) {
        // The weapon set is re-owned so it acts for this human, not its previous holder.
        this.weapons = w;
        this.weapons.transferWeaponsOwner(this);
    }    

    @Override
    public void setInventory(Inventory inv) {
        // Unlike setWeapons, no owner transfer happens here.
        inventory = inv;
    }

    
    @Override
    public boolean isObjEnemy(Obj o) {
        for(Byte enemyID : enemyGroupID) {
            // Group IDs are stored as bytes, so addGroupToEnemyList wraps IDs outside -128..127;
            // 200 is stored and matched as -56.
            if(o.getGroupID() == enemyID.byteValue())  return true;
        }
        return false;
    }
    
    @Override
    public void addGroupToEnemyList(int groupID) {
        enemyGroupID.add((byte) groupID);
    }
   
    @Override
    public void removeGroupFromEnemyList(int groupID) {
        if(enemyGroupID.contains((byte) groupID)) enemyGroupID.remove((byte) groupID);
    }
    
    @Override
    public void paint(Graphics2D g2, int shiftX, int shiftY) {
        super.paint(g2, shiftX, shiftY);
        // For humans without a player, outside edit mode, the view range is drawn as a faint green
        // circle and the attack range as a faint red one.
        if(!Global.EDIT_MODE && playerID < 0){
            g2.setColor(new Color(0,255,0,20));
            g2.fillOval(position.x-viewRange - shiftX, position.y-viewRange - shiftY, viewRange*2, viewRange*2);
            g2.setColor(new Color(255,0,0,20));
            g2.fillOval(position.x-attackRange - shiftX, position.y-attackRange - shiftY, attackRange*2, attackRange*2);
        }
        Point p1;

        // Filled markers near the blocks probed by testSpace types 1 to 6, drawn only when that
        // probe returns true.
        if(testSpace(1)) {
            p1 = Ground.positionToBlockCentre(new Point(box.x + (box.width/2) - Ground.blockSize, box.y + box.height + Ground.blockSize + Ground.blockSizeHalf));
            g2.setColor(new Color(255,255,0,255));
            g2.fillOval(p1.x - Ground.blockSizeHalf - shiftX, p1.y - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);
        }
        if(testSpace(2)) {
            p1 = Ground.positionToBlockCentre(new Point(box.x + (box.width/2) + Ground.blockSize, box.y + box.height + Ground.blockSize + Ground.blockSizeHalf));
            g2.setColor(new Color(100,255,0,255));            
            g2.fillOval(p1.x - Ground.blockSizeHalf - shiftX, p1.y - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);
        }
        if(testSpace(3)) {
            p1 = Ground.positionToBlockCentre(new Point(box.x - Ground.blockSize, box.y - Ground.blockSize));
            g2.setColor(new Color(255,0,0,255));
            g2.fillOval(p1.x - Ground.blockSizeHalf - shiftX, p1.y - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);              
            
            p1 = Ground.positionToBlockCentre(new Point(box.x - Ground.blockSize, box.y + box.height + Ground.blockSize));
            g2.setColor(new Color(255,255,0,255));
            g2.fillOval(p1.x - Ground.blockSizeHalf - shiftX, p1.y - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);
        }
        if(testSpace(4)) {
            p1 = Ground.positionToBlockCentre(new Point(box.x + box.width + Ground.blockSize, box.y - Ground.blockSize));
            g2.setColor(new Color(0,255,0,255));
            g2.fillOval(p1.x - Ground.blockSizeHalf - shiftX, p1.y - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);              
            
            p1 = Ground.positionToBlockCentre(new Point(box.x + box.width + Ground.blockSize, box.y + box.height + Ground.blockSize));
            g2.setColor(new Color(100,255,0,255));
            g2.fillOval(p1.x - Ground.blockSizeHalf - shiftX, p1.y - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);
        }
        if(testSpace(5)) {
            p1 = Ground.positionToBlockCentre(new Point(box.x + (box.width/2), box.y + box.height + Ground.blockSize));
            g2.setColor(new Color(0,255,0,255));
            g2.fillOval(p1.x - Ground.blockSizeHalf - shiftX, p1.y - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);
        }
        if(testSpace(6)) {
            p1 = Ground.positionToBlockCentre(new Point(box.x + (box.width/2), box.y + (box.height/2)));
            g2.setColor(new Color(0,255,0,255));
            g2.fillOval(p1.x - Ground.blockSizeHalf - shiftX, p1.y - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);
        }
        
        // This marker, beside the right edge at mid-height, is drawn on every call with no probe.
        p1 = Ground.positionToBlockCentre(new Point(box.x + box.width + Ground.blockSizeHalf, box.y + (box.height/2)));
            g2.setColor(new Color(0,255,0,255));
            g2.fillOval(p1.x - Ground.blockSizeHalf - shiftX, p1.y - Ground.blockSizeHalf - shiftY, Ground.blockSize, Ground.blockSize);
        
    }
    
    /**
     * Probes one block near the body box. Types 1 and 2 are true when the block one block below
     * the feet and one block left or right of centre is open, meaning it exists and holds nothing
     * solid or semisolid. Types 3 and 4 are true when the block beside the body, a block below
     * mid-height, is missing or solid. Types 5 and 6 look for semisolid objects under the feet or
     * at the centre. Types 7 and 8 look for visible traps beside the feet. Any other type returns
     * true.
     */
    public boolean testSpace(int type) {
        Block b;
        if(type == 1) {
            Point p = new Point(box.x + (box.width/2) - Ground.blockSize, box.y + box.height + Ground.blockSize);
            b = Global.WORLD.ground.getBlockByPos(p);
            if(b==null || b.isSolid() || b.containSolidObj() || b.containSemisolidObj()) return false;
            else return true;
        } else if(type == 2) {
            Point p = new Point(box.x + (box.width/2) + Ground.blockSize, box.y + box.height + Ground.blockSize);
            b = Global.WORLD.ground.getBlockByPos(p);
            if(b==null || b.isSolid() || b.containSolidObj() || b.containSemisolidObj()) return false;
            else return true;
        } else if(type == 3) {
            Point p = new Point(box.x - Ground.blockSizeHalf, box.y + (box.height/2) + Ground.blockSize);
            b = Global.WORLD.ground.getBlockByPos(p);
            if(b==null || b.isSolid() || b.containSolidObj()) return true;
            else return false;
        } else if(type == 4) {
            Point p = new Point(box.x + box.width + Ground.blockSizeHalf, box.y + (box.height/2) + Ground.blockSize);
            b = Global.WORLD.ground.getBlockByPos(p);
            if(b==null || b.isSolid() || b.containSolidObj()) return true;
            else return false;
        } else if(type == 5) {
            Point p = new Point(box.x + (box.width/2), box.y + box.height + Ground.blockSize);
            b = Global.WORLD.ground.getBlockByPos(p);
            if(b != null && b.containSemisolidObj()) return true;
            else return false;
        } else if(type == 6) {
            Point p = new Point(box.x + (box.width/2), box.y + (box.height/2));
            b = Global.WORLD.ground.getBlockByPos(p);
            if(b != null && b.containSemisolidObj()) return true;
            else return false;
        } else if(type == 7) {
            Point p = new Point(box.x - Ground.blockSize, box.y + box.height - Ground.blockSizeHalf);
            b = Global.WORLD.ground.getBlockByPos(p);
            if(b == null) return false;
            for(Obj o:b.getObjs()) {
                if(!o.invisible && o.isTrap()) return true;
            }
            return false;
        } else if(type == 8) {
            Point p = new Point(box.x + box.width + Ground.blockSize, box.y + box.height - Ground.blockSizeHalf);
            b = Global.WORLD.ground.getBlockByPos(p);
            if(b == null) return false;
            for(Obj o:b.getObjs()) {
                if(!o.invisible && o.isTrap()) return true;
            }
            return false;
        }   
        return true;        
    }

    /**
     * Walks horizontally towards the point with a 10-pixel dead zone; there is no vertical
     * movement. At x 500 towards 300, diff is 200, so it walks left unless testSpace 3, 1 or 7
     * reports a wall, drop or trap. In that case it stops, returns false and points goLeft the
     * other way. Returns true only while moving, after aiming target at the point.
     */
    public boolean goToTargetPos(Point targetPosition) {
        int diff = position.x - targetPosition.x;
        if(Math.abs(diff)>10) { 
            if(diff> 0) {
                if(testSpace(3) || testSpace(1) || testSpace(7)) {
                    left = false;
                    right = false;
                    goLeft = false;
                    return false;
                } else {
                    left = true;
                    right = false;
                }
            } else {
                if(testSpace(4) || testSpace(2) || testSpace(8)) {
                    left = false;
                    right = false;
                    goLeft = true;
                    return false;
                } else {
                    right = true;
                    left = false;                
                }
            }
            target = new Point(targetPosition.x, targetPosition.y);
            return true;
        } else {
            left = false;
            right = false;
            return false;
        }
    }
    
    /**
     * Approaches only while the horizontal gap exceeds attackRange and otherwise stands still.
     * This uses x distance only, whereas tryToAttack measures straight-line distance, so a target
     * far above or below may never come into firing range.
     */
    public boolean goToTargetObj() {
        if(targetObj!=null) {
            int diff = position.x - targetObj.position.x;
            if(Math.abs(diff) > attackRange) {
                return goToTargetPos(targetObj.position);
            } else {
                left = false;
                right = false;
                return false;
            }
        }
        return false;
    }
    
}
