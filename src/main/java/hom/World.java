/*
 * Holds the running game state: ground blocks, objects keyed by id, players, textures keyed by
 * short id, respawn timers, looping-sound counters and player starting positions. A map file is
 * read line by line through loadMapLine, where the first character of each line picks the record
 * kind, and saveMap and saveRunningMap write the same record forms back out. loadMap always calls
 * clear() first, so the id counters restart and are then raised past every id read from the file.
 * run() is the per-tick step: it counts down sounds, then runs objects and players, and in
 * multiplayer it also checks the frag limit and drives respawn timers. The class is tied to the
 * screen and network through static Global fields such as WORLD, SCREEN, PAUSE and GAME_OVER.
 */
package hom;

import hom.guis.LoadingScreen;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class World {

    public String mapPath = "";
    public Ground ground;
    /**
     * Score table for the match, built with the same frag limit that ifFragLimitReached compares
     * against.
     */
    public PlayersInfo playersInfo = new PlayersInfo(Global.MUTIPLAYER_FRAG_LIMIT);
    /**
     * Keyed by object id; run() removes entries while iterating, which a ConcurrentHashMap
     * iterator tolerates without throwing ConcurrentModificationException.
     */
    private final ConcurrentHashMap<Integer, Obj> objects = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, Player> players = new ConcurrentHashMap<>();
    /**
     * Next free object id; loading raises it to one past the largest id read. clear() swaps in a
     * new AtomicInteger rather than setting it to zero, so a reference to the old counter taken
     * elsewhere does not see the reset.
     */
    public AtomicInteger objIndex = new AtomicInteger(0);
    /**
     * Insertion order is kept, so saves write textures in the order they were added.
     */
    private final LinkedHashMap<Short, Texture> textures = new LinkedHashMap<>();
    public AtomicInteger texIndex = new AtomicInteger(0);
    /**
     * Class, position and remaining ticks for each non-immortal object loaded from a map, keyed by
     * that object's id.
     */
    HashMap<Integer, ObjParams> respawnObjs = new HashMap<Integer, ObjParams>();
    /**
     * Maps a sound key to its remaining loop count; run() lowers it by one per tick and drops the
     * entry once it reaches zero.
     */
    ConcurrentHashMap<Integer, Integer> runningSounds = new ConcurrentHashMap<>();
    public ArrayList<Point> playerStartingPos = new ArrayList<>();
    public PlayerProfile singlePlayerProfile = new PlayerProfile();
    Map map = new Map();

    public World() {
        ground = new Ground();
    }

    /**
     * Empties every collection and resets both id counters; loadMap and reloadGame depend on this
     * so a new map never mixes with the old one.
     */
    public void clear() {
        runningSounds.clear();
        playersInfo.clean();
        players.clear();
        objects.clear();
        respawnObjs.clear();
        ground.clear();
        textures.clear();
        playerStartingPos.clear();
        this.texIndex = new AtomicInteger(0);
        this.objIndex = new AtomicInteger(0);
        singlePlayerProfile.clear();
        map.clean();
    }

    public int getObjectsSize() {
        return objects.size();
    }

    /**
     * Returns a new list, so callers can change it without touching the player map.
     */
    public ArrayList<Player> getPlayers() {
        ArrayList<Player> pls = new ArrayList<Player>();
        for (Player p : players.values()) {
            pls.add(p);
        }
        return pls;
    }

    /**
     * Every block's texture list is emptied first, then each stored texture's addTextureToMap is
     * called, so the lists are rebuilt from the texture map alone.
     */
    public void updateTexturesInMap() {
        for (Block b : ground.blocksPositionMap.values()) {
            b.textures.clear();
        }
        for (Texture t : textures.values()) {
            t.addTextureToMap();
        }
    }

    /**
     * Chooses the smallest unused non-negative id: with players 0 and 2 present, id 0 is taken and
     * 1 is free, so the new player gets 1.
     */
    public Player addPlayer(String name, boolean automatic) {
        int id = 0;
        while (players.containsKey(id)) {
            id++;
        }
        Player p = new Player(id, automatic);
        players.put(id, p);
        playersInfo.addNewPlayer(id, name, p.getType(), p.AUTOMAT);
        return p;
    }

    public void removePlayer(int playerID) {
        players.remove(playerID);
        playersInfo.removePlayer(playerID);
    }

    /**
     * Format is the player count, '>', then id+frags+deaths* for each player, for example
     * "2>0+3+1*1+0+2*"; order follows the map's iteration order.
     */
    public String getPlayerFragsAndDeathsInfo() {
        String s = (players.size()) + ">";
        Player p;
        int id;
        for (Iterator it = players.keySet().iterator(); it.hasNext();) {
            id = (int) it.next();
            p = players.get(id);
            s = s + id + "+" + p.frags + "+" + p.deaths + "*";
        }
        return s;
    }

    /**
     * Same scores keyed by player name, entries shaped name-frags-deaths+, with no count prefix.
     */
    public String getFullPlayerFragsAndDeathsInfo() {
        String s = "";
        Player p;
        int id;
        for (Iterator it = players.keySet().iterator(); it.hasNext();) {
            id = (int) it.next();
            p = players.get(id);
            s = s + playersInfo.getPlayerName(id) + "-" + p.frags + "-" + p.deaths + "+";
        }
        return s;
    }

    /**
     * True as soon as any one player's frags are at or above the limit.
     */
    public boolean ifFragLimitReached() {
        for (Player p : players.values()) {
            if (p.frags >= Global.MUTIPLAYER_FRAG_LIMIT) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the file name is returned, without its directories.
     */
    public String getMapName() {
        return (new File(mapPath)).getName();
    }

    public int getPlayerStartingPosCount() {
        return playerStartingPos.size();
    }

    public Map getMap() {
        return map;
    }

    /**
     * Record kinds by first character: '>' key*value metadata, '*' start position, '=' block, '+'
     * object, '~' object parameters, '@' texture, '$' player object id. Empty lines and other
     * first characters are ignored; a malformed number throws NumberFormatException.
     */
    private void loadMapLine(String line) {
        if (!line.isEmpty()) {
            char ch = line.charAt(0);
            if (ch == '>') {
                line = line.substring(1, line.length());
                // The '*' is escaped because split takes a regex; only the first two pieces are
                // used, so ">title*Arena" sets the title to "Arena".
                String[] val = line.split("\\*");
                if (val.length > 1) {
                    if (val[0].equals("playerClass")) {
                        singlePlayerProfile.setPlayerObjClass(val[1]);
                        map.playerClass = val[1];
                    }
                    if (val[0].equals("info")) {
                        map.mapInfo = val[1];
                    }

                    if (val[0].equals("title")) {
                        map.mapTitle = val[1];
                    }
                }
            }
            if (ch == '*') {
                line = line.substring(1, line.length());
                String[] values = line.split("_");
                // "*0_120_340" appends Point(120, 340); start positions keep file order.
                int playerId = Integer.parseInt(values[0]);
                Point p = new Point(Integer.parseInt(values[1]), Integer.parseInt(values[2]));
                playerStartingPos.add(p);
            }
            if (ch == '=') {
                line = line.substring(1, line.length());
                String[] main_vals = line.split("\\*");
                String[] values = main_vals[0].split("_");
                Point p = new Point(Integer.parseInt(values[1]), Integer.parseInt(values[2]));
                // The block is created first; the texture ids after '*' are separated by ';', as
                // in "=cls_3_4*1;2".
                Block sb = ground.addNewBlock(p, values[0]);
                if (main_vals.length > 1) {
                    String[] texids = main_vals[1].split(";");
                    for (String texid : texids) {
                        sb.textures.add(Short.parseShort(texid));
                    }
                }
            }
            if (ch == '+') {
                line = line.substring(1, line.length());
                String[] main_vals = line.split("\\*");
                String[] values = main_vals[0].split("_");
                Point p = new Point(Integer.parseInt(values[1]), Integer.parseInt(values[2]));
                // Objs.getObj may return null, in which case the whole line is skipped.
                Obj o = Objs.getObj(values[0], p);
                if (o != null) {
                    // An explicit id needs at least five fields, since originID is read from the
                    // fifth; an id of 7 with the counter at 3 moves the counter to 8, so later
                    // objects never reuse a loaded id.
                    if (values.length > 3) {
                        o.id = Integer.parseInt(values[3]);
                        if (o.id >= objIndex.get()) {
                            objIndex.set(o.id + 1);
                        }
                        o.originID = Integer.parseInt(values[4]);
                    }
                    if (main_vals.length > 1) {
                        o.script = main_vals[1];
                    }
                    // The object is stored before its respawn entry is made, and that entry is
                    // keyed by the same id.
                    addObject(o);
                    if (!o.immortal) {
                        respawnObjs.put(o.id, new ObjParams(p, values[0], o.getTimeToRespawn()));
                    }
                }
            }
            // The lookup goes through objects, so a '~' line must come after its object's '+'
            // line; unknown ids are ignored. saveRunningMap writes these lines after all objects,
            // which keeps that order.
            if (ch == '~') {
                line = line.substring(1, line.length());
                String[] val = line.split(">");
                Obj o = objects.get(Integer.parseInt(val[0]));
                if (o != null) {
                    o.setParameters(val[1]);
                }
            }
            if (ch == '@') {
                line = line.substring(1, line.length());
                String[] values = line.split("_");
                // The fifth field is the texture id; the counter is raised past it the same way
                // object ids are.
                int texID = Integer.parseInt(values[4]);
                if (texID >= this.texIndex.get()) {
                    this.texIndex.set(texID + 1);
                }
                addTexture(new Texture(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]), Integer.parseInt(values[3]), texID));
            }
            if (ch == '$') {
                line = line.substring(1, line.length());
                singlePlayerProfile.setPlayerObjId(Integer.parseInt(line));
            }
        }

    }

    /**
     * With a null thread the lines load synchronously; otherwise a loading screen fades in, gains
     * one step of progress per line (its total is the line count), and fades out. The GUI map is
     * cleared before and after.
     */
    public void loadMap(String path, Thread thread) {
        clear();
        this.mapPath = path;
        ArrayList<String> lines = FileSystem.loadLinesFromTextFile(path);
        if (thread == null) {
            for (String line : lines) {
                loadMapLine(line);
            }
        } else {
            System.out.println("Loading map " + path);
            Global.SCREEN.GUIs.clear();
            LoadingScreen scr = new LoadingScreen("loadingScreen", -5, lines.size(), true, false);
            Global.SCREEN.GUIs.put("loading_screen", scr);
            scr.fade(1000, false, thread);
            for (String line : lines) {
                loadMapLine(line);
                scr.addProgress(1, thread);
            }
            scr.fade(1000, true, thread);
            Global.SCREEN.GUIs.clear();
        }
        System.out.println("Map loaded... " + path + " " + lines.size() + " lines...");
    }

    /**
     * Sets the path first because reloadGame loads from mapPath.
     */
    public void loadGameMap(String newMapPath) {
        this.mapPath = newMapPath;
        System.out.println("New map: " + this.mapPath);
        reloadGame();
    }

    /**
     * Returns true right away when the path is non-empty; the load, the player join and the server
     * and local client setup all happen later on the new thread, in that order.
     */
    public boolean loadGame(String newMapPath) {

        if (!newMapPath.isEmpty()) {
            new Thread() {
                @Override
                public void run() {
                    singlePlayerProfile.clear();
                    loadMap(newMapPath, this);
                    Player player = addPlayer(Global.NICK.toString(), false);
                    Global.SCREEN.playerID = player.ID;
                    Global.SCREEN.establishServer(1, true);
                    Global.SCREEN.establishLocalClient();
                }
            }.start();
            return true;
        }
        return false;

    }

    /**
     * PAUSE stays set while the world is rebuilt. After clear() the player map is empty, so the
     * local player always gets id 0, which saveRunningMap relies on.
     */
    public void reloadGame() {
        Global.PAUSE = true;
        Global.SCREEN.resetClientMiniserver();
        Global.WORLD.clear();
        loadMap(this.mapPath, null);
        Player player = addPlayer(Global.NICK.toString(), false);
        Global.SCREEN.playerID = player.ID;
        Global.PAUSE = false;
    }

    /**
     * Appends a line for each block, then each object once (the set removes objects found in
     * several blocks), then only the textures those blocks use, in texture-map order. The same
     * list that was passed in is returned.
     */
    public ArrayList<String> saveBlocksObjAndTextures(ArrayList<String> lines, HashSet<Block> selectedBlocks) {
        Texture t;
        HashSet<Obj> objs = new HashSet<Obj>();
        HashSet<Short> txs = new HashSet<Short>();

        short texID;

        for (Block b : selectedBlocks) {
            lines.add(b.getSaveLine());
            if (b.objects.size() > 0) {
                objs.addAll(b.getObjs());
            }

            if (b.textures.size() > 0) {
                txs.addAll(b.textures);
            }
        }

        for (Obj obj : objs) {
            lines.add(obj.getSaveLine());
        }

        for (Iterator it = textures.keySet().iterator(); it.hasNext();) {
            // The cast unboxes the Short key.
            texID = (short) it.next();
            if (txs.contains(texID)) {
                t = getTextureByID(texID);
                if (t != null) {
                    lines.add(t.getSaveLine());
                }
            }
        }

        return lines;
    }

    /**
     * The box is 34 wide and 98 tall, centred in x and reaching further below pos than above it:
     * pos (100, 200) gives x 83 to 117 and y 154 to 252.
     */
    public static Rectangle getPlayerPosRectangle(Point pos) {
        return new Rectangle(pos.x - 17, pos.y - 46, 34, 98);
    }

    /**
     * Writes map metadata lines first, then all blocks with their objects and textures.
     */
    private ArrayList<String> saveMapCore(ArrayList<String> lines) {

        lines.addAll(map.getSaveLines());

        saveBlocksObjAndTextures(lines, new HashSet<>(ground.blocksPositionMap.values()));

        return lines;

    }

    /**
     * Adds one '~' parameter line per live object and a '$' line for the player object, but no
     * start positions. Players must contain id 0 with a non-null PLAYER.
     */
    public void saveRunningMap(String path) {
        ArrayList<String> lines = new ArrayList<String>();

        lines = saveMapCore(lines);
        int objID;

        for (Iterator it = objects.keySet().iterator(); it.hasNext();) {
            objID = (int) it.next();
            lines.add("~" + objID + ">" + objects.get(objID).getParametersLine());
        }

        int playerObjId = players.get(0).PLAYER.id;
        lines.add("$" + playerObjId);

        FileSystem.saveStringsAsTextFile(path, lines);
    }

    /**
     * Start positions go first, each written with player id 0; mapPath is updated to the save
     * target.
     */
    public void saveMap(String path) {
        this.mapPath = path;
        ArrayList<String> lines = new ArrayList<String>();

        for (Point pos : playerStartingPos) {
            lines.add("*0_" + pos.x + "_" + pos.y);
        }

        lines = saveMapCore(lines);

        FileSystem.saveStringsAsTextFile(path, lines);
    }

    /**
     * An existing texture with the same id is replaced.
     */
    public Texture addTexture(Texture t) {
        this.textures.put(t.id, t);
        return t;
    }

    /**
     * Unknown ids are ignored; block texture lists are left alone until updateTexturesInMap runs.
     */
    public void removeTextureByID(short texID) {

        Texture t = this.textures.get(texID);
        if (t != null) {
            this.textures.remove(texID);
        }

    }

    /**
     * The main script runs before the object is placed in the block map, using its box as both the
     * old and new area, and then the object is stored; an object with an existing id replaces the
     * stored one.
     */
    public Obj addObject(Obj o) {
        o.processMainScript();
        o.updateObjInBlockMap(o.box, o.box);
        objects.put(o.id, o);
        return o;
    }

    public Obj removeObject(Obj o) {
        o.removeObjFromBlockMap();
        objects.remove(o.id);
        return o;
    }

    /**
     * Removes only the first object the block's iterator returns; returns null when there is no
     * block or it is empty.
     */
    public Obj removeObjFromPosition(Point pos) {
        System.out.println("remove obj x " + pos.x + " y " + pos.y);
        Obj o = null;
        Block b = ground.getBlockByPos(pos);
        if (b != null) {
            if (b.getObjsSize() > 0) {
                o = b.getObjs().iterator().next();
                System.out.println("remove removed " + o.id);
                this.removeObject(o);
            }
        }
        return o;
    }

    public Player getPlayerByID(int playerID) {
        if (players.containsKey(playerID)) {
            return players.get(playerID);
        } else {
            return null;
        }
    }

    public Obj getObjByID(int id) {
        return objects.get(id);
    }

    public Texture getTextureByID(short texID) {
        if (textures.containsKey(texID)) {
            return textures.get(texID);
        } else {
            return null;
        }
    }

    /**
     * Compares squared distances, so no square root is needed. Players without a PLAYER object are
     * skipped, ties keep the first one found, and the result is null when none qualify.
     */
    public Player getClosestPlayer(Point position) {
        Player closest = null;
        int dist = Integer.MAX_VALUE;
        int d;
        for (Player p : players.values()) {
            if (p.PLAYER != null) {
                d = Trigonometry.twoPointSquaringDistance(p.PLAYER.position, position);
                if (d < dist) {
                    closest = p;
                    dist = d;
                }
            }
        }
        return closest;
    }

    /**
     * Does nothing in edit mode. Sound counters still count down while paused.
     */
    public void run() {
        if (!Global.EDIT_MODE) {
            Obj o;
            Iterator<java.util.Map.Entry<Integer, Integer>> soundsIt = runningSounds.entrySet().iterator();

            // running sounds
            while (soundsIt.hasNext()) {
                java.util.Map.Entry<Integer, Integer> entry = soundsIt.next();
                int loops = entry.getValue();
                loops--;
                if (loops <= 0) {
                    runningSounds.remove(entry.getKey());
                } else {
                    runningSounds.put(entry.getKey(), loops);
                }
            }

            if (!Global.PAUSE) {

                //objects
                for (Iterator it = objects.values().iterator(); it.hasNext();) {
                    o = (Obj) it.next();
                    // Living objects act, have their viewed flag cleared and die once energy
                    // reaches zero or below. Dead ones keep falling and animating, and removal is
                    // checked before the decrement: decay 1 drops to 0 on one tick, and the object
                    // goes on the next.
                    if (!o.dead) {
                        o.run();
                        if (o.viewed) {
                            o.viewed = false;
                        }
                        if (o.energy <= 0) {
                            o.die();
                        }
                    } else {
                        o.falling();
                        o.runSkills();
                        o.runAnimationProgress();
                        if (o.decay <= 0) {
                            o.removeObjFromBlockMap();
                            objects.remove(o.id);
                        }
                        if (o.decayOn) {
                            o.decay--;
                        }
                    }
                }

                // GAME_OVER is set from the frag check before players run; on the tick the limit
                // is reached, the elapsed seconds are added and scores are sent once, because
                // later ticks skip this block.
                if (!Global.SINGLEPLAYER) {
                    if (!Global.GAME_OVER) {
                        boolean multiFinished = ifFragLimitReached();

                        // multiplayer
                        Global.GAME_OVER = multiFinished;

                        for (Player player : players.values()) {
                            player.run();
                        }

                        if (multiFinished) {
                            Global.GAME_LENGTH += Global.START_TIME.sec();
                            Global.sendNetworkGameInfo(getFullPlayerFragsAndDeathsInfo());
                        }

                        // respawn manager
                        Iterator<java.util.Map.Entry<Integer, ObjParams>> respawnIt = respawnObjs.entrySet().iterator();

                        while (respawnIt.hasNext()) {
                            java.util.Map.Entry<Integer, ObjParams> entry = respawnIt.next();
                            // A respawn timer only counts while its object is absent. At zero, the
                            // object is recreated with its old id, which is its originID too. If the
                            // spot is blocked, the timer is still reset, so the object waits a full
                            // period again.
                            if (!objects.containsKey(entry.getKey())) {
                                ObjParams op = entry.getValue();
                                // Starting from 3, three absent ticks lower it to 0 and the object
                                // respawns on the fourth.
                                if (op.timeToRespawn <= 0) {
                                    //respawn obj
                                    o = Objs.getObj(op.objClass, op.pos);
                                    o.id = o.originID = entry.getKey();
                                    if (isPlaceFree(o.box)) {
                                        addObject(o);
                                    }
                                    op.timeToRespawn = o.getTimeToRespawn();

                                    respawnObjs.replace(entry.getKey(), op);
                                } else {
                                    // wait for respawn
                                    op.timeToRespawn--;
                                    respawnObjs.replace(entry.getKey(), op);
                                }
                            }
                        }
                    }
                } else {
                    // single player
                    for (Player player : players.values()) {
                        player.run();
                    }
                }
            } else {
                // While paused, each tick calls Global.restart() unless the game is over.
                if (!Global.GAME_OVER) {
                    Global.restart();
                }
            }
        }
    }

    /**
     * False if any tangible object sits in any block the box touches; the blocks are read through
     * Global.WORLD rather than this instance.
     */
    public boolean isPlaceFree(Rectangle box) {
        HashSet<Block> blocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(box);

        for (Block b : blocks) {
            for (Obj o : b.getObjs()) {
                if (o.isTangible()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Respawn record; the constructor copies the point, so later changes to the caller's Point do
     * not move the respawn spot.
     */
    public class ObjParams {

        Point pos;
        String objClass;
        int timeToRespawn;

        public ObjParams(Point pos, String objClass, int timeToRespawn) {
            this.pos = new Point(pos.x, pos.y);
            this.objClass = objClass;
            this.timeToRespawn = timeToRespawn;
        }
    }
}
