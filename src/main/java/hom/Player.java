/*
 * Keeps one seat's view of the world and builds what that seat is sent. Each run() call moves a
 * camera centre toward the player object, offset toward its aim target. It refreshes the visible
 * blocks when the view rectangle changes and, for automated seats, passes those blocks to
 * PlayerAI. getMapData sends the whole map once and records the block values it sent.
 * getPlayerScreen then uses visBlocks and those records to send only changed block values, the
 * visible objects in draw order and HUD values. Scripts and sounds queue up through addScript and
 * addSound, including from the static effect helpers that reach every world player, and the next
 * screen build drains the scripts.
 */
package hom;

import hom.LAN.events.CommandEvent;
import hom.LAN.events.DrawBlock;
import hom.LAN.events.DrawBlockUpdate;
import hom.LAN.events.SoundEvent;
import hom.LAN.packets.MapData;
import hom.LAN.packets.PlayerScreen;
import hom.controls.ControlsGame;
import hom.skills.Skill;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Player {

    public Controls controls = new ControlsGame(this);
    public Obj PLAYER;
    public int ID;
    /**
     * When true, run() hands the visible blocks to AI every tick so PlayerAI steers this seat.
     */
    public boolean AUTOMAT = false;
    /**
     * While true, run() skips all of its work.
     */
    public boolean PRINT_SCENE = false;
    /**
     * Set by setPlayerScreenSize; until then the view rectangle has zero size and holds no blocks.
     */
    int width = 0;
    int height = 0;
    public Point screenCentre = new Point(0, 0);
    public int shiftX = 0;
    public int shiftY = 0;
    /**
     * visBlocks is recomputed only when view differs from oldView, so a still camera costs no
     * block query.
     */
    private Rectangle view = new Rectangle(0, 0, 0, 0);
    private Rectangle oldView = new Rectangle(0, 0, 0, 0);
    public int frags = 0;
    public int deaths = 0;
    public String OBJ_CLASS_NAME;
    /**
     * Limit on one tick's camera jump, checked in run() together with acceleration.
     */
    int SCREEN_MAXIMAL_DIST = 3500;//besides player is killed (cheating)
    int scrollSpeed = 0;
    HashSet<Block> visBlocks = new HashSet<Block>();//Blocks visible by player, send to player
    /**
     * Filled by getMapData and compared in getPlayerScreen; a block whose coded position is absent
     * here never gets an update.
     */
    HashMap<Integer, Short> sendBlocks = new HashMap<Integer, Short>();//Blocks sended to player - for update
    public HashSet<Obj> closeObjs = new HashSet<Obj>();//objects close to player
    /**
     * Drained in full into each PlayerScreen, so every script is sent once.
     */
    private final BlockingQueue<String> screenScripts = new LinkedBlockingQueue<String>();
    private final BlockingQueue<SoundEvent> sounds = new LinkedBlockingQueue<SoundEvent>();
    /**
     * Divisor that turns camera distance into steps per tick: 500 pixels away gives 10 steps.
     */
    public float cameraSpeed = 50f;
    public PlayerAI AI;

    /**
     * Reuses the profile's saved object when it has an id, else spawns a new one; profile
     * parameters are applied in both cases.
     */
    public Player(int id, boolean automat) {
        ID = id;
        AUTOMAT = automat;
        OBJ_CLASS_NAME = Global.WORLD.singlePlayerProfile.getPlayerObjClass();

        // The restored object's inventory and weapons are re-sent as scripts so the client lists
        // match the object.
        if (Global.WORLD.singlePlayerProfile.playerObjId > -1) {//not new
            PLAYER = Global.WORLD.getObjByID(Global.WORLD.singlePlayerProfile.playerObjId);
            Inventory inv = PLAYER.getInventory();
            if (inv != null && inv.itemGroups.size() > 0) {
                addScript(inv.getInventoryContent());
            }
            Weapons guns = PLAYER.getWeapons();
            if (guns != null && guns.weapons.size() > 0) {
                addScript(guns.getWeaponsContent());
                addScript("setgun " + guns.getCurrentWeaponName());
            }
            PLAYER.setPlayerID(ID);
            // screenCentre becomes the same Point instance as PLAYER.position, so the in-place
            // writes below move the camera start as well.
            screenCentre = PLAYER.position;
            if (Global.WORLD.singlePlayerProfile.playerPosInMap != null) {
                PLAYER.newPosition.x = Global.WORLD.singlePlayerProfile.playerPosInMap.x;
                PLAYER.newPosition.y = Global.WORLD.singlePlayerProfile.playerPosInMap.y;
                PLAYER.position.x = Global.WORLD.singlePlayerProfile.playerPosInMap.x;
                PLAYER.position.y = Global.WORLD.singlePlayerProfile.playerPosInMap.y;
            }
        } else {//new game - respawn player
            respawnPlayer();
            System.out.println("PLAYER RESPAWN ");
        }

        // Inventory is emptied before setParameters, so the content sent afterwards reflects only
        // the parameters.
        if (!Global.WORLD.singlePlayerProfile.getParams().isEmpty()) {
            Inventory inv = PLAYER.getInventory();
            if (inv != null && inv.itemGroups.size() > 0) {
                inv.cleanInventory();
            }
            System.out.println("set params " + Global.WORLD.singlePlayerProfile.getParams());
            PLAYER.setParameters(Global.WORLD.singlePlayerProfile.getParams());
            if (inv != null && inv.itemGroups.size() > 0) {
                addScript(inv.getInventoryContent());
            }
            Weapons guns = PLAYER.getWeapons();
            if (guns != null && guns.weapons.size() > 0) {
                addScript(guns.getWeaponsContent());
                addScript("setgun " + guns.getCurrentWeaponName());
            }
        }
        addScript("effect fade 20 20 false");
        // Rebinds AI to the final PLAYER object; the new-game path has already made one in
        // respawnPlayer.
        AI = new PlayerAI(PLAYER);
    }

    public void addScript(String s) {
        screenScripts.add(s);
    }

    public String getType() {
        return "default";
    }

    /**
     * Picks a free start position and queues clear scripts so the client drops the old body's
     * inventory and weapons.
     */
    public void respawnPlayer() {
        //spawn a new player object at a free starting position
        Point pos = new Point(0, 0);
        if (Global.WORLD.playerStartingPos.size() > 0) {
            int index;
            // The search starts at a random index and wraps around. With 4 positions and a start
            // of 2 it tries 2, 3, 0, 1. If none is free the loop ends back on position 2 and
            // spawns there. With no start positions it spawns at (0,0).
            int firstIndex = Trigonometry.randInt(0, Global.WORLD.playerStartingPos.size() - 1);//random start place every time
            index = firstIndex;
            pos = Global.WORLD.playerStartingPos.get(index);
            do {
                if (Global.WORLD.isPlaceFree(World.getPlayerPosRectangle(pos))) {
                    break;
                }
                index++;//try next
                if (index == Global.WORLD.playerStartingPos.size()) {
                    index = 0;
                }
                pos = Global.WORLD.playerStartingPos.get(index);

            } while (index != firstIndex);
        }

        Obj o = Objs.getObj(OBJ_CLASS_NAME, pos);
        PLAYER = o;
        // A PC seat's AI drives the new body, not the dead one.
        AI = new PlayerAI(PLAYER);
        PLAYER.setPlayerID(ID);
        Global.WORLD.addObject(o);
        screenCentre = PLAYER.position;
        addScript("invclear");
        addScript("weaponsclear");
        // Objects near the old body are dropped; run() refills the set from the new body.
        closeObjs.clear();
        Weapons guns = PLAYER.getWeapons();
        if (guns != null && guns.weapons.size() > 0) {
            addScript(guns.getWeaponsContent());
            addScript("setgun " + guns.getCurrentWeaponName());
        }
    }

    public void run() {
        if (!PRINT_SCENE) {
            if (PLAYER != null) {
                if (PLAYER.dead) {
                    // A body with decayOn is already counted down by World.run.
                    if (!PLAYER.decayOn) PLAYER.decay--;
                    // Counts one death per body and shows the stats menu once, on the tick decay
                    // equals 60.
                    if (PLAYER.decay == 60 && !Global.SINGLEPLAYER && !Global.GAME_OVER) {
                        //SHOW FRAGS - DEATHS
                        deaths++;
                        addScript("effect menu 5 5 stats " + Global.WORLD.getPlayerFragsAndDeathsInfo());
                    }
                }
                // The camera keeps following a dead body until its decay runs out.
                if (!PLAYER.dead || PLAYER.decay > 0) {
                    // Only the Point object is kept; both coordinates are overwritten below.
                    Point newPos = Ground.positionToBlockCentre(PLAYER.position);
                    //shift the camera toward the target, at most a quarter of the resolution
                    int maxW = PLAYER.target.x - PLAYER.position.x;
                    int maxH = PLAYER.target.y - PLAYER.position.y;
                    if (maxW > Global.RESOLUTION_WIDTH / 4) {
                        maxW = Global.RESOLUTION_WIDTH / 4;
                    }
                    if (maxW < -Global.RESOLUTION_WIDTH / 4) {
                        maxW = -Global.RESOLUTION_WIDTH / 4;
                    }
                    if (maxH > Global.RESOLUTION_HEIGHT / 4) {
                        maxH = Global.RESOLUTION_HEIGHT / 4;
                    }
                    if (maxH < -Global.RESOLUTION_HEIGHT / 4) {
                        maxH = -Global.RESOLUTION_HEIGHT / 4;
                    }
                    newPos.x = PLAYER.position.x + maxW;
                    newPos.y = PLAYER.position.y + maxH;

                    int diff = Trigonometry.twoPointDistance(screenCentre, newPos);
                    // A camera jump over SCREEN_MAXIMAL_DIST while acceleration is above 50 kills
                    // the living player. Multiplayer counts the death at decay 60, as any other.
                    if (!PLAYER.dead && diff > SCREEN_MAXIMAL_DIST && PLAYER.acceleration > 50) {
                        if (Global.SINGLEPLAYER) deaths++;
                        PLAYER.die();
                    }
                    // Each step moves one point along the line and stops early on arrival. A
                    // distance under cameraSpeed gives zero steps, so the camera stays put until
                    // the gap reaches 50.
                    int screenMove = (int) (diff / cameraSpeed);
                    while (screenMove > 0) {
                        screenCentre = Trigonometry.getNextLinePoint(screenCentre.x, screenCentre.y, newPos.x, newPos.y);
                        if (screenCentre.equals(newPos)) {
                            break;
                        }
                        screenMove--;
                    }
                } else {
                    // The body has fully decayed: single player ends the game, while multiplayer
                    // respawns unless the game is over.
                    if (Global.SINGLEPLAYER) {
                        Global.SCREEN.gameOver();
                    } else {
                        if (!Global.GAME_OVER) {
                            respawnPlayer();
                        }
                    }
                }
            } else {
                System.out.println("PLAYER! NULLLLLLLLLLLLLLL");
            }

            // Top-left corner of a view centred on screenCentre: centre x 1000 with width 800
            // gives shiftX 600.
            shiftX = screenCentre.x - width / 2;
            shiftY = screenCentre.y - height / 2;
            view = new Rectangle(shiftX, shiftY, width, height);
            if (!view.equals(oldView)) {
                visBlocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(view);
                oldView = new Rectangle(shiftX, shiftY, width, height);
            }
            // Read by getPlayerScreen, which collides these objects and looks for use hints.
            closeObjs = PLAYER.getObjFromBox();
            if (AUTOMAT) {
                AI.processAI(visBlocks);
            }

            // Once the game is over, the result menu script is queued again on every tick.
            if (!Global.SINGLEPLAYER && Global.GAME_OVER) {
                // The AI runs no more once the game is over, so a PC seat's fire is released.
                if (AUTOMAT) PLAYER.stopPrimaryFire();
                addScript("effect menu 25 25 multires " + Global.WORLD.getPlayerFragsAndDeathsInfo());
            }
        }
    }

    public void setPlayerScreenSize(int screenWidth, int screenHeight) {
        width = screenWidth;
        height = screenHeight;
    }

    public void processCommands(CommandEvent ce) {
        ce.apply(controls);
    }

    /**
     * Sends every block's draw event and each texture the blocks use, deduplicated through the
     * set. It records the current value of destructible or non-solid blocks for later update
     * checks.
     */
    public MapData getMapData() {
        MapData md = new MapData(ID);//LOAD FULLY - MAY OVERFLOW
        HashSet<Texture> visTextures = new HashSet<Texture>();
        for (Block b : Global.WORLD.ground.blocksPositionMap.values()) {
            if (b.isDestructable() || !b.isSolid()) {
                sendBlocks.put(b.codedPosition, b.getBlockValue());//ONLY BLOCK VALUE - only destructable to check updtes every tick
            }
            DrawBlock db = b.getDrawEvent();
            md.addBlock(db);
            if (b.getTexturesSize() > 0) {
                for (Short texID : b.getTextures()) {
                    Texture t = Global.WORLD.getTextureByID(texID);
                    visTextures.add(t);
                }
            }
        }
        for (Texture t : visTextures) {
            md.addTexture(t);
        }
        return md;
    }

    /**
     * Builds one frame from the last run(): block changes, visible objects, HUD values, and the
     * pending scripts and sounds.
     */
    public PlayerScreen getPlayerScreen() {
        PlayerScreen ps = new PlayerScreen(shiftX, shiftY, PLAYER.position.x, PLAYER.position.y);
        ps.paused = Global.PAUSE;

        HashSet<Obj> objsSet = new HashSet<Obj>();
        for (Block b : visBlocks) {
            if (b != null) {
                // Only blocks recorded by getMapData are compared, and the stored value is
                // replaced so each change is sent once.
                if (b.isDestructable() || b.isAlight()) {
                    if (sendBlocks.containsKey(b.codedPosition)) {
                        short newVal = b.getBlockValue();
                        short oldVal = sendBlocks.get(b.codedPosition);
                        if (oldVal != newVal) {
                            ps.addBlockUpdate(new DrawBlockUpdate(b.position.x, b.position.y, newVal));
                            sendBlocks.replace(b.codedPosition, newVal);//remember sending blocks
                        }
                    }
                }
                if (b.getObjsSize() > 0) {
                    for (Obj o : b.getObjs()) {
                        // Every object in a visible block is flagged as viewed; the set drops
                        // repeats across blocks.
                        o.viewed = true;
                        objsSet.add(o);
                    }
                }
            }
        }

        ArrayList<Obj> sortedObj = new ArrayList<Obj>();
        for (Obj o : objsSet) {
            sortedObj.add(o);
        }
        //order by id, then by layer
        Collections.sort(sortedObj, new ObjIdComparator());
        Collections.sort(sortedObj, new ObjLayerComparator());
        for (Obj o : sortedObj) {
            ps.addObj(o.getDrawEvent());
        }
        if (PLAYER != null) {
            if (PLAYER.dead) {
                ps.energyRatio = 0;
            } else {
                // Energy 50 of 100 gives 127. The byte cast keeps the low 8 bits, so full energy's
                // 255 is stored as -1.
                ps.energyRatio = (byte) (255 * ((float) PLAYER.energy / PLAYER.maxEnergy));

                // Each close object is collided on every screen build, and any living one asking
                // for a use hint turns the hint on.
                for (Obj o : closeObjs) {
                    o.collide();
                    if (!o.dead && o.showUseHint()) {
                        ps.showUseHint = true;
                    }
                }
            }

            ps.frags = (short) frags;
            ps.deaths = (short) deaths;
            ps.score = (short) PLAYER.getObjScore();
            Weapons weapons = PLAYER.getWeapons();
            if (weapons != null) {
                ps.ammoPrimaryCount = (short) weapons.getPrimaryAmmoCount();
                ps.ammoSecondaryCount = (short) weapons.getSecondaryAmmoCount();
            }
            ps.playerSkills = getPlayerSkills();
        }
        List<String> ar = new ArrayList<String>();
        // Empties the queue, so scripts queued after this point go into the next screen.
        screenScripts.drainTo(ar);
        ps.setScripts(ar.toArray(new String[ar.size()]));
        ps.addSounds(sounds);
        return ps;
    }

    /**
     * Counts the entries first, then fills an array of that size; the counting and filling passes
     * test the same conditions. The weapons-disabled entry comes first, then the one-handed entry,
     * then the skills in map order. Returns null when there are none.
     */
    public short[] getPlayerSkills() {
        int count = 0;
        for (Skill s : PLAYER.skills.values()) {
            if (s.isPlayerSkill()) {
                if (s.getSkillID() > -1) {
                    count++;
                }
            }
        }
        boolean disabledWeapons = false;
        Weapons w = PLAYER.getWeapons();
        if (w != null) {
            if (w.disabled) {
                disabledWeapons = true;
                count++;
            }
        }
        boolean onehanded = false;
        if (PLAYER.mode == 1) {
            onehanded = true;
            count++;
        }

        if (count > 0) {
            short[] skillArray = new short[count];
            int i = 0;
            //fixed skill values for disabled weapons and one-handed mode
            if (disabledWeapons) {
                // 61 and 62 sit in the high byte with a zero low byte.
                skillArray[i] = (61 << 8);
                i++;
            }
            if (onehanded) {
                skillArray[i] = (62 << 8);
                i++;
            }
            for (Skill s : PLAYER.skills.values()) {
                if (s.isPlayerSkill()) {
                    int skillID = s.getSkillID();
                    if (skillID > -1) {
                        skillArray[i] = s.getPlayerSkillValID();
                        i++;
                    }
                }
            }
            return skillArray;
        } else {
            return null;
        }
    }

    /**
     * Shakes every seat whose camera centre is within radius. Strength falls linearly with squared
     * distance: radius 100 and a camera 50 away give 2500/10000, so intensity 80 becomes 60.
     */
    public static void setExplosionEffect(Point position, int radius, int intensity, int duration) {
        radius *= radius;
        for (Player p : Global.WORLD.getPlayers()) {
            int dist = Trigonometry.twoPointSquaringDistance(position, p.screenCentre);
            if (dist < radius) {
                int i = (int) (intensity * (1 - ((float) dist / radius)));
                p.addScript("effect shake " + i + " " + duration + " " + duration);
            }
        }
    }

    public void addSound(float intensity, float balance, Sounds sound) {
        // Intensity is scaled by 100, and balance is scaled to the short range, so balance 0.5
        // becomes 16383.
        sounds.add(new SoundEvent((int) (intensity * 100), (int) (balance * Short.MAX_VALUE), sound));
    }

    /**
     * A non-forced sound starts only when its source is not in runningSounds. It is then
     * registered there once any player is in range.
     */
    public static void setSoundEffect(Point position, int radius, int sourceID, Sounds sound, boolean forcedPlay) {
        if (forcedPlay || !Global.WORLD.runningSounds.containsKey(sourceID)) {
            int radius2 = radius * radius;
            for (Player p : Global.WORLD.getPlayers()) {
                int dist = Trigonometry.twoPointSquaringDistance(position, p.PLAYER.position);
                if (dist < radius2) {
                    // Intensity is 0 at the source and rises toward 40 at the edge. Balance is the
                    // source's x offset divided by radius, positive when the source is to the
                    // right. It stays inside ±1 because the point is within radius.
                    float intensity = ((float) dist / radius2) * 40f;
                    dist = position.x - p.PLAYER.position.x;
                    float balance = (float) dist / radius;
                    p.addSound(intensity, balance, sound);
                    if (!forcedPlay) {
                        Global.WORLD.runningSounds.put(sourceID, sound.blockingLoops);
                    }
                }
            }
        }
    }

    /**
     * Orders objects by ascending id; getPlayerScreen applies it before the layer sort.
     */
    public class ObjIdComparator implements Comparator<Obj> {

        @Override
        public int compare(Obj o1, Obj o2) {
            return o1.id - o2.id;
        }
    }

    /**
     * Orders objects by ascending layer; as the last sort it sets the final draw order.
     */
    public class ObjLayerComparator implements Comparator<Obj> {

        @Override
        public int compare(Obj o1, Obj o2) {
            return o1.getLayer() - o2.getLayer();
        }
    }
}
