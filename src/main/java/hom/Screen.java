/*
 * Holds the client's on-screen state (the GUI stack, screen effects, inventory, weapons and
 * messages) and paints one frame per call to paint. In game mode each frame sends the queued
 * player commands to the server and blocks until one reply object arrives. It then acts on the
 * reply's type: it paints a PlayerScreen, loads MapData, replaces the player list, or handles a
 * server text. In edit mode the world is painted locally around editorScreenCentre instead.
 * Whitespace-separated script lines change inventory, weapons and effects through processScripts.
 * Static helpers build per-block light maps by spreading outward from a lit centre block.
 * refreshScreen runs before every connection attempt.
 */
package hom;

import hom.LAN.ObjectSocket;
import hom.LAN.events.CmdKeyPress;
import hom.LAN.events.CommandEvent;
import hom.LAN.events.DrawBlock;
import hom.LAN.packets.MapData;
import hom.LAN.packets.PlayerCommands;
import hom.LAN.packets.PlayerScreen;
import hom.controls.ControlsEditor;
import hom.controls.ControlsScreen;
import hom.drawing.SkillIcons;
import hom.guis.InfoMenu;
import hom.guis.MenuGame;
import hom.guis.MenuGameOver;
import hom.guis.MenuMain;
import hom.guis.MenuMultiRadar;
import hom.guis.PanelEditorBlocks;
import hom.guis.PanelEditorMaps;
import hom.guis.PanelEditorMinimap;
import hom.guis.PanelEditorObjs;
import hom.guis.PanelEditorPlayerStarts;
import hom.guis.PanelEditorTextures;
import hom.guis.StartScreen;
import hom.objs.lights.Light;
import hom.particles.Particle;
import hom.screeneffects.ScreenEffect;
import hom.screeneffects.ScreenEffectFadeOutIn;
import hom.screeneffects.ScreenEffectMessage;
import hom.screeneffects.ScreenEffectShake;
import hom.screeneffects.ScreenEffectShowMenu;
import hom.screeneffects.ScreenEffectText;
import hom.utils.TimeFPS;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Screen {

    /**
     * Concurrent queue, so events can be offered from any thread; each game-mode frame hands it to
     * PlayerCommands.transferCommands before the commands are sent.
     */
    private final ConcurrentLinkedQueue<CommandEvent> playerEvents = new ConcurrentLinkedQueue<>();
    /**
     * Item name to count; invadd and inv add one per occurrence, and invrem takes one off and
     * drops the entry once it would reach zero.
     */
    public HashMap<String, Short> invContent = new HashMap<>();
    /**
     * Insertion order is the top-to-bottom order of the weapon panel; true draws the icon normally
     * and false draws it tinted gray.
     */
    public LinkedHashMap<Guns, Boolean> weapons = new LinkedHashMap<>();
    /**
     * Null means no gun is selected, in which case the HUD skips the gun name and both ammo lines.
     */
    public Guns currentGun = null;
    /**
     * Viewport in world coordinates; edit mode moves x and y every frame, and width and height
     * size the black and white clears.
     */
    public Rectangle window = new Rectangle(0, 0, Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
    /**
     * Sorted by GUI name: getLastGUI returns the lowest key, and paintGUIs paints in descending
     * order, so that GUI is painted last and ends up on top.
     */
    public ConcurrentSkipListMap<String, GUI> GUIs = new ConcurrentSkipListMap<>();
    /**
     * Keyed by effect name, so a second effect with the same name replaces the first.
     */
    public ConcurrentHashMap<String, ScreenEffect> effects = new ConcurrentHashMap<>();
    public Controls controls;
    private static final SkillIcons skillIcons = new SkillIcons();
    /**
     * -1 means no player is assigned; the game-mode exchange with the server runs only while this
     * is not -1, and MapData overwrites it.
     */
    public int playerID = -1;
    /**
     * Replaced as a whole whenever the server sends a PlayersInfo; its fragLimit is shown in the
     * multiplayer HUD.
     */
    public PlayersInfo PLAYERS = new PlayersInfo(0);
        /**
         * Null whenever there is no connection; it is set to null on close and when the socket is
         * found closed.
         */
        private ObjectSocket  conn;
        /**
         * Restarted by updateTime at the end of every game-mode frame, so tranfer_time holds
         * getFPS of the interval since the previous frame.
         */
        private  TimeFPS tranfer_time_last = new TimeFPS();
        public long tranfer_time = 0;

    public Color bgColor = new Color(240, 248, 255, 255);
    public Point editorScreenCentre = new Point(0, 0);
    public ArrayList<Particle> particles = new ArrayList<>();
    public ArrayList<ScreenEffectMessage> messages = new ArrayList<>();
    public HashMap<Point, DrawBlock> unchangedBlocks = new HashMap<>();
    public HashMap<Short, Texture> unchangedTextures = new HashMap<>();
    public HashMap<DrawBlock, Integer> movingObjsLight = new HashMap<>();
    public float ambient = 0f;
    /**
     * The HUD, messages and pause box are drawn only while this is exactly 0; refreshScreen puts
     * it back to 1.0.
     */
    public float fadeTreshold = 1.0f;
    public boolean showInventory = true;
    public boolean showUseHint = false;
    public boolean showPlayerGUIs = true;
        /**
         * Text returned by PlayerScreen.paint, appended to the debug line when boxes are shown.
         */
        String info = "";
    /**
     * True after MapData has been applied, false again once a PlayerScreen has been painted.
     */
    public boolean mapset = true;
    /**
     * Rebuilt as a black image at the current resolution by every refreshScreen; edit mode paints
     * with a local mask of its own.
     */
    public BufferedImage mask;
    public Graphics2D gMask;

    /**
     * Starts on the Start GUI with the non-editor controls.
     */
    public Screen() {
        controls = new ControlsScreen();
        StartScreen start = new StartScreen("Start", 100, false, false);
        GUIs.put(start.name, start);
    }

    /**
     * Drops every GUI so that the main menu is the only one left, and swaps back to the non-editor
     * controls.
     */
    public void mainScreen() {
        GUIs.clear();
        controls = new ControlsScreen();
        MenuMain menu = new MenuMain("MenuMain");
        GUIs.put(menu.name, menu);
    }

    /**
     * Clears all per-session state so a new connection or the main menu starts empty. The GUIs
     * cleared are those of Global.SCREEN.
     */
    public void refreshScreen() {
        Global.SCREEN.GUIs.clear();
        // A chat or command box closed with the other GUIs no longer takes the keys.
        Global.CMD_MODE = false;
        fadeTreshold = 1.0f;
        System.out.println("refresh screen...");
        unchangedBlocks.clear();
        unchangedTextures.clear();
        movingObjsLight.clear();
        particles.clear();
        messages.clear();
        playerEvents.clear();
        invContent.clear();
        weapons.clear();
        currentGun = null;
        effects.clear();
        // Recreated rather than cleared, so a resolution change since the last refresh gives a
        // mask of the new size.
        mask = Images.createCompatibleImage(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
        gMask = mask.createGraphics();
        gMask.setColor(Color.BLACK);
        gMask.fillRect(0, 0, Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
        showPlayerGUIs = true;
    }

    /**
     * Returns the entry with the lowest key, which is the GUI painted on top; returns null when no
     * GUI is open.
     */
    public GUI getLastGUI() {
        if (GUIs.isEmpty()) {
            return null;
        } else {
            return GUIs.firstEntry().getValue();
        }
    }

    /**
     * Setting EDIT_MODE sends paintGameGraphics down the editor path. Each panel is stored under
     * the name passed to it, and those names fix the panels' paint order.
     */
    public void establishEditor() {
        GUIs.clear();
        Global.EDIT_MODE = true;
        controls = new ControlsEditor();
        PanelEditorBlocks panelBl = new PanelEditorBlocks("PanelEditorBlocks");
        GUIs.put(panelBl.name, panelBl);
        PanelEditorObjs panelObj = new PanelEditorObjs("PanelEditorObjs");
        GUIs.put(panelObj.name, panelObj);
        PanelEditorPlayerStarts panelMisc = new PanelEditorPlayerStarts("PanelEditorMisc");
        GUIs.put(panelMisc.name, panelMisc);
        PanelEditorTextures panelTex = 
                new PanelEditorTextures("PanelEditorTextures");
        GUIs.put(panelTex.name, panelTex);
        PanelEditorMaps panelRooms = new PanelEditorMaps("PanelEditorRooms");
        GUIs.put(panelRooms.name, panelRooms);
        PanelEditorMinimap panelMinimap = 
                new PanelEditorMinimap("PanelEditorMinimap");
        GUIs.put(panelMinimap.name, panelMinimap);
    }

    public void addPlayerEvent(CommandEvent ce) {
        playerEvents.offer(ce);
    }
    
    /**
     * The server is built on a new thread, so this returns at once; the message printed only shows
     * whether the field had been assigned at that moment.
     */
    public void establishServer(final int numOfClients, final boolean singleplayer){
            new Thread(){
            @Override
            public void run(){
            Global.LAN_SERVER = new LAN_serverLocal(numOfClients,singleplayer);
            }
        }.start();
            if(Global.LAN_SERVER == null)System.out.println("GlobalVars.LAN_SERVER == null");
            else System.out.println("GlobalVars.LAN_SERVER is not null");
    }
    
    /**
     * Refreshes first, so nothing from a previous session survives, then opens the socket and
     * announces multiplayer with the current playerID. On an IOException the error is logged, conn
     * is left as it was, and GAME_OVER is not cleared.
     */
    public void establishClient(String ipAdress, int port){
        try {
            refreshScreen();
            Global.SINGLEPLAYER = false;
            conn = new ObjectSocket(ipAdress, port);
            conn.send("MULTI_PLAYER " + playerID);
            System.out.println("conected to server..."+ipAdress+"...");
            Global.GAME_OVER = false;
        } 
        catch (IOException ex) {
            Logger.getLogger(Screen.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Local single-player connection to the server started by establishServer; unlike
     * establishClient it also restarts START_TIME.
     */
    public void establishLocalClient(){
        try {
            refreshScreen();
            // The server binds the port on the thread establishServer has just started.
            for (int tries = 20; ; tries--) {
                try {
                    conn = new ObjectSocket("127.0.0.1", Global.PORT_LOCAL);
                    break;
                } catch (ConnectException ex) {
                    if (tries == 0) throw ex;
                    // An interrupt restores the thread's flag and the loop carries on retrying.
                    try { Thread.sleep(50); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
                }
            }
            conn.send("SINGLE_PLAYER " + playerID);
            System.out.println("conected to server...local...");
            Global.GAME_OVER = false;
            Global.START_TIME = new TimeFPS();
        } 
        catch (IOException ex) {
            Logger.getLogger(Screen.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    
    /**
     * Clears the local state and asks the server to reset, but only when a player is assigned.
     */
    public void resetClientMiniserver(){
        refreshScreen();
        if(conn != null && playerID > -1){  
           conn.send("RESET");
        }
    }
    
    /**
     * Sends QUIT and then CLOSE only for an assigned player; with playerID -1 the connection is
     * left untouched.
     */
    private void quitServer(){
        if(conn != null && playerID > -1){
           conn.send("QUIT");
            close();
        }
    }
    
    /**
     * After the reference is dropped, paintGameMode paints black frames until a new connection is
     * made.
     */
    private void close(){
        if(conn != null){
            conn.send("CLOSE");
            conn = null;
        }
    }
    
    /**
     * Renders the game graphics without GUIs into an off-screen image. In game mode this performs
     * a full command and reply exchange and consumes that server reply.
     */
    public BufferedImage getScreenPreview() {
        BufferedImage preview = Images.createCompatibleImage(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
        Graphics2D gPreview = preview.createGraphics();
        paintGameGraphics(gPreview);
        gPreview.dispose();
        return preview;
    }

    /**
     * Finished effects are removed through the iterator, which ConcurrentHashMap allows during
     * iteration without throwing.
     */
    public void runScreenEffects(Graphics2D g2, Rectangle screen) {
        for (Iterator<Entry<String, ScreenEffect>> it = effects.entrySet().iterator(); it.hasNext();) {
            Entry<String, ScreenEffect> entry = it.next();
            entry.getValue().run(g2, screen);
            if (entry.getValue().isFinished()) {
                it.remove();
            }
        }
    }

    /**
     * Each script is split on whitespace, and the first token picks the command. A "guns" line
     * skips the inventory commands, and an "inv" line skips the effect and message commands,
     * because those sit in the else branches. Guns.valueOf throws IllegalArgumentException for an
     * unknown gun name.
     */
    public void processScripts(String[] scripts) {
        for (String s : scripts) {
            String val[] = s.split("\\s+");
            if (val[0].equals("gun")) {
                // Adds the gun as available, or marks an existing one available without moving it
                // in the panel order.
                weapons.put(Guns.valueOf(val[1]), true);
            }
            if (val[0].equals("gun-")) {
                weapons.remove(Guns.valueOf(val[1]));
            }
            if (val[0].equals("gunon")) {
                System.out.println("gunon... ");
                weapons.put(Guns.valueOf(val[1]), true);
            }
            if (val[0].equals("gunoff")) {
                weapons.put(Guns.valueOf(val[1]), false);
            }
            // Selects the gun without checking that it is in weapons.
            if (val[0].equals("setgun")) {
                currentGun = Guns.valueOf(val[1]);
            }
            if (val[0].equals("weaponsclear")) {
                weapons.clear();
                currentGun = null;
            }
            // Rebuilds the list from NAME@bool tokens; for example "guns A@true B@x" gives A
            // available and B unavailable, since parseBoolean returns false for anything other
            // than "true".
            if (val[0].equals("guns")) {
                weapons.clear();
                for (int i = 1; i < val.length; i++) {
                    String[] v = val[i].split("\\@");
                    weapons.put(Guns.valueOf(v[0]),
                            Boolean.parseBoolean(v[1]));
                }
            } else {
                // Starts a count at 1 or adds one; the short cast wraps past 32767.
                if (val[0].equals("invadd")) {
                    if (invContent.containsKey(val[1])) {
                        invContent.replace(val[1], (short) (invContent.get(val[1]) + 1));
                    } else {
                        invContent.put(val[1], (short) 1);
                    }
                }
                if (val[0].equals("invrem")) {
                    // The name must already be present, because unboxing a null from get throws
                    // NullPointerException; a count of 1 removes the entry.
                    if (invContent.get(val[1]) > 1) {
                        invContent.replace(val[1], (short) (invContent.get(val[1]) - 1));
                    } else {
                        invContent.remove(val[1]);
                    }
                }
                if (val[0].equals("invclear")) {
                    invContent.clear();
                }
                // Replaces the inventory and counts duplicates, so "inv a a b" gives a=2 and b=1.
                if (val[0].equals("inv")) {
                    invContent.clear();
                    for (int i = 1; i < val.length; i++) {
                        if (invContent.containsKey(val[i])) {
                            invContent.replace(val[i], (short) (invContent.get(val[i]) + 1));
                        } else {
                            invContent.put(val[i], (short) 1);
                        }
                    }
                } else {
                    if (val[0].equals("effect")) {
                        applyEffect(val);
                    }
                    // Only the single token val[2] becomes the text. Its duration is length*5+100,
                    // so "Hello" lasts 125. val[1] must fit in a byte.
                    if (val[0].equals("message")) {
                        addSound(new Sound(Sounds.MESSAGE, 1.0f, 0));
                        int duration = val[2].length()*5 + 100;
                        messages.add(new ScreenEffectMessage(val[0], duration, duration,
                                Byte.parseByte(val[1]), val[2]));
                    }
                }
            }
        }
    }

    /**
     * val[1] names the effect kind and is also used as the effect's key, so at most one effect of
     * each kind runs at a time.
     */
    public void applyEffect(String[] val) {
        if (val[1].equals("shake")) {
            // Merges into the running shake instead of stacking. For example, with intensity 5 and
            // duration 10 running, "effect shake 3 20 ..." leaves intensity 5 and sets duration
            // and maxDuration to 20. val[4] is read only when a new shake is created.
            if (effects.containsKey(val[1])) {
                ScreenEffectShake ses = (ScreenEffectShake) effects.get(val[1]);
                if (ses.intensity < Integer.parseInt(val[2])) {
                    ses.intensity = Integer.parseInt(val[2]);
                }
                if (ses.duration < Integer.parseInt(val[3])) {
                    ses.duration = Integer.parseInt(val[3]);
                    ses.maxDuration = ses.duration;
                }
            } else {
                System.out.println(val[0] + " " + val[1]);
                addEffect(new ScreenEffectShake(val[1], Integer.parseInt(val[2]),
                        Integer.parseInt(val[3]), Integer.parseInt(val[4])));
            }
        }
        // A new fade replaces any fade still running.
        if (val[1].equals("fade")) {
            System.out.println(val[0] + " " + val[1]);
            addEffect(new ScreenEffectFadeOutIn(val[1], Integer.parseInt(val[2]),
                    Integer.parseInt(val[3]), Boolean.parseBoolean(val[4])));
        }
        // Goes into messages, not effects, so paintTextsAndMessages paints and expires it; it
        // needs six integers from val[2] to val[7].
        if (val[1].equals("text")) {
            System.out.println(val[0] + " " + val[1]);
            messages.add(new ScreenEffectText(val[1], Integer.parseInt(val[2]),
                    Integer.parseInt(val[3]), Integer.parseInt(val[4]),
                    Integer.parseInt(val[5]), Integer.parseInt(val[6]), Integer.parseInt(val[7])));
        }
        if (val[1].equals("menu")) {
            addEffect(new ScreenEffectShowMenu(val[1], Integer.parseInt(val[2]),
                    Integer.parseInt(val[3]), val[4], val[5]));
        }
        // "on" updates the existing Radar GUI or creates it from val[3]; any other value closes
        // it.
        if (val[1].equals("radar")) {
            if (val[2].equals("on")) {
                if (Global.SCREEN.GUIs.containsKey("Radar")) {
                    MenuMultiRadar radar = (MenuMultiRadar) Global.SCREEN.GUIs.get("Radar");
                    radar.updateValues(val[3]);
                } else {
                    MenuMultiRadar radar = new MenuMultiRadar("Radar", val[3]);
                    Global.SCREEN.GUIs.put(radar.name, radar);
                }
            } else {
                if (Global.SCREEN.GUIs.containsKey("Radar")) {
                    Global.SCREEN.GUIs.remove("Radar");
                }
            }
        }
        // An optional fourth token "now" starts the new track immediately.
        if (val[1].equals("music")) {
            Global.music.setMusicTrack(MusicTracks.valueOf(val[2]));
            if (val.length > 3) {
                if (val[3].equals("now")) {
                    Global.music.playMusicNow();
                }
            }
        }
        // Values other than "on" and "off" are ignored.
        if (val[1].equals("guis")) {
            if (val[2].equals("on")) {
                showPlayerGUIs = true;
            }
            if (val[2].equals("off")) {
                showPlayerGUIs = false;
            }
        }
        // Injects a key press into the same queue as real input, so it goes to the server with the
        // next frame's commands.
        if (val[1].equals("key")) {
            CmdKeyPress cmc = new CmdKeyPress(Integer.parseInt(val[2]));
            Global.SCREEN.addPlayerEvent(cmc);
        }
    }

    /**
     * Overwrites any effect with the same name.
     */
    public void addEffect(ScreenEffect e) {
        effects.put(e.name, e);
    }

    /**
     * With sound disabled the sound is dropped, not queued.
     */
    public void addSound(Sound s) {
        if (Global.SOUND_ENABLED) {
            s.play();
        }
    }

    /**
     * Order matters: game or editor graphics first, then the controls and GUIs over them, then the
     * debug line on top.
     */
    public void paint(Graphics2D g2) {
        TimeFPS fps = new TimeFPS();
        paintGameGraphics(g2);
        paintGUIs(g2);
        if (Global.SHOW_BOXES) {
            g2.setColor(Color.LIGHT_GRAY);
            g2.drawString(Global.DIFFICULTY + " " + Global.INFO + 
                    info + " "+
                    fps.getFPS(), 30, Global.RESOLUTION_HEIGHT - 15);
        }
    }

    /**
     * updateTime runs after every game-mode paint, including frames that returned early.
     */
    private void paintGameGraphics(Graphics2D g2) {
        if (Global.EDIT_MODE) {
            paintEditMode(g2);
        } else {
            paintGameMode(g2);
            updateTime();
        }
    }

    /**
     * One exchange per frame: the commands are sent, then take() blocks the painting thread until
     * an object arrives in the socket's inQueue. Without an assigned player or a connection the
     * frame is plain black.
     */
    private void paintGameMode(Graphics2D g2) {
        if (playerID != -1 && conn != null) {
            // A closed socket drops the connection and skips this frame; later frames paint black.
            if(conn.isClosed()){ conn = null; return;}
            //send player comands to server
            PlayerCommands pcmds = new PlayerCommands(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT, playerID);                
            pcmds.transferCommands(playerEvents);
            conn.send(pcmds);
            //response from the server
            Object o = null;
            try {
                o = conn.inQueue.take();
            } catch (InterruptedException ex) {
                System.out.println("failed to get the object: "+ex);
                return;
            }
             if (o instanceof PlayerScreen) {
                PlayerScreen ps = (PlayerScreen) o;
                info = ps.paint(g2, window);
                if (fadeTreshold == 0) {
                    int posY = 0;
                    if (showPlayerGUIs) {
                        paintPlayerEnergyBar(g2, ps.energyRatio,
                                ps.ammoPrimaryCount, ps.ammoSecondaryCount,
                                ps.score, ps.frags, ps.deaths, 30, 50, 400, 30);
                        //paint skills icons
                        if(ps.playerSkills != null){
                        skillIcons.drawIcons(g2, ps.playerSkills);
                        }
                        paintInvAndGuns(g2);
                    } else {
                        showUseHint = false;
                    }
                    paintTextsAndMessages(g2); // key commands and other messages
                    if (ps.paused) {
                        drawPauseInfo(g2);
                    }
                }
                // Debug overlay drawn from the client's own Global.WORLD: block addons, the
                // objects on the visible blocks with outlines of their near blocks, and the
                // player's AI. The HashSet ensures an object listed in several blocks is painted
                // once.
                if (Global.SHOW_BOXES) {
                    Rectangle r = new Rectangle(ps.shiftX, ps.shiftY, Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
                    HashSet<Block> visBlocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(r);
                    HashSet<Obj> visObjs = new HashSet<>();
                    for (Block b : visBlocks) {
                        b.paintAddons(g2, ps.shiftX, ps.shiftY);
                        if (b.getObjsSize() > 0) {
                            for (Obj obj : b.getObjs()) {
                                visObjs.add(obj);
                            }
                        }
                    }
                    for (Obj obj : visObjs) {
                        obj.paint(g2, ps.shiftX, ps.shiftY);
                        for (Block b : obj.getNearBlocks()) {
                            g2.setColor(Color.GRAY);
                            g2.drawRect(b.position.x - Ground.blockSize / 2
                                    - ps.shiftX, b.position.y - Ground.blockSize / 2
                                    - ps.shiftY, Ground.blockSize, Ground.blockSize);
                        }
                    }
                    Player p = Global.WORLD.getPlayerByID(playerID);
                    if (p != null) {
                        p.AI.paint(g2, ps.shiftX, ps.shiftY);
                    }
                }
                mapset = false;
            } else if (o instanceof MapData) {
                MapData md = (MapData) o;
                // The map is applied before the playerID is taken from it.
                md.setMap();
                this.playerID = md.playerID;
                System.out.println("Map data was set.... playerID "+ this.playerID);
                mapset = true;
                
            } else if (o instanceof PlayersInfo) {
                PLAYERS = (PlayersInfo) o;
                System.out.println("PLAYERS were set... "+ PLAYERS.getSize());
                // A new player list closes every open GUI.
                Global.SCREEN.GUIs.clear();
            }else if (o instanceof String) {
                String s = (String) o;
                System.out.println("Server is saying... "+s);
                if(s.equals("PLAYER_OCCUPIED")){
                    System.out.println("PLAYER_OCCUPIED!!!!!... stop... ");
                }
                
                // Closes the connection and shows an info box whose "ok" button returns to the
                // main menu.
                if (s.equals("SERVER_OFF")) {
                    close();
                    ArrayList<String> textLines = new ArrayList<>();
                    textLines.add("Server was switched off!");
                    InfoMenu infoMenu = new InfoMenu("SERVER_OFF", textLines, true) {
                        @Override
                        public Button clickOnGUIbutton(Point p, boolean leftClick) {
                            Button gb = super.clickOnGUIbutton(p, leftClick);
                            if (gb != null && gb.active) {
                                if (gb.text.equals("ok")) {
                                    Global.SCREEN.quitToMainMenu();
                                }
                            }
                            return gb;
                        }
                    };
                    Global.SCREEN.GUIs.put(infoMenu.name, infoMenu);
                }
            }
        } else {
            g2.setColor(Color.BLACK);
            g2.fillRect(0, 0, window.width, window.height);
        }
    }
    
    /**
     * Reads the interval since the previous game frame, then starts timing the next one.
     */
    private void updateTime(){
        tranfer_time = tranfer_time_last.getFPS();
        tranfer_time_last = new TimeFPS();
    }

    /**
     * Paints the editor view around editorScreenCentre: blocks, objects, the textures of the
     * selected planes, and player starts.
     */
    private void paintEditMode(Graphics2D g2) {
        g2.setColor(Color.WHITE);
        g2.fillRect(0, 0, window.width, window.height);

        // A local mask that shadows the field. It starts fully black, and with the SRC composite
        // at alpha 0, whatever the blocks draw into gMask becomes transparent, uncovering the view
        // below.
        BufferedImage mask = new BufferedImage(
                window.width, window.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D gMask = mask.createGraphics();
        gMask.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        gMask.setColor(Color.BLACK);
        gMask.fillRect(0, 0, window.width, window.height);
        gMask.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC, 0.0f));

        // Centres the viewport; for example, a width of 1280 and a centre x of 1000 give window.x
        // 360.
        window.x = (editorScreenCentre.x - window.width / 2);
        window.y = (editorScreenCentre.y - window.height / 2);
        HashSet<Block> visBlocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(window);
        HashSet<Obj> visObjs = new HashSet<>();
        HashSet<Texture> visTextures = new HashSet<>();
        for (Block b : visBlocks) {
            b.paint(g2, gMask, window.x, window.y);
            if (b.getObjsSize() > 0) {
                for (Obj o : b.getObjs()) {
                    if (o != null) {
                        visObjs.add(o);
                    }
                }
            }
            if (b.getTexturesSize() > 0) {
                for (Short tID : b.getTextures()) {
                    Texture t = Global.WORLD.getTextureByID(tID);
                    if (t != null) {
                        visTextures.add(t);
                    }
                }
            }
        }
        // Back to normal blending, so the textures drawn next land on the mask as visible pixels.
        gMask.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
        for (Obj o : visObjs) {
            o.paint(g2, window.x, window.y);
        }
        ArrayList<Texture> sortedTextures = new ArrayList<>();
        sortedTextures.addAll(visTextures);
        // Ascending texture id decides which texture is drawn over which.
        Collections.sort(sortedTextures, new TexturesComparator());
        for (Texture t : sortedTextures) {
            // Only textures whose level is among the selected planes are drawn.
            if (PanelEditorTextures.planes.contains(t.level)) {
                t.paintTextureEditMode(gMask, window.x, window.y);
            }
        }
        g2.drawImage(mask, 0, 0, null);
        // Semi-transparent green boxes mark the player starts whose point lies inside the
        // viewport.
        for (Point pos : Global.WORLD.playerStartingPos) {
            if (window.contains(pos)) {
                Color c = Color.GREEN;
                g2.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 150));
                Rectangle r = World.getPlayerPosRectangle(pos);
                g2.fillRect(r.x - window.x, r.y - window.y, r.width, r.height);
            }
        }
    }

    /**
     * Particles are painted and expired only while GAME_OVER is set. A particle is removed after
     * the frame in which its duration reaches 0 or below.
     */
    private void paintGUIs(Graphics2D g2) {
        if (Global.GAME_OVER) {
            for (Iterator<Particle> it = Global.SCREEN.particles.iterator();
                    it.hasNext();) {
                Particle p = it.next();
                p.paint(g2, 0, 0);
                if (p.duration <= 0) {
                    it.remove();
                }
            }
        }
        controls.paint(g2);
        // Descending key order paints the lowest-named GUI last, on top. The null check covers a
        // GUI removed between reading the keys and the get.
        for (String s : GUIs.descendingKeySet()) {
            GUI gui = GUIs.get(s);
            if (gui != null) {
                gui.paint(g2);
            } else {
                System.out.println("WARNING - GUI named: " + s + " is null!!!");
            }
        }
    }

    /**
     * In single player with the game still running, progress is saved unless the game-over menu is
     * open, and the profile is then reset.
     */
    public void quitToMainMenu() {
        Global.updatePlayingStats();
        if (Global.SINGLEPLAYER && !Global.GAME_OVER) {
            // A dead player is not kept as progress: CONTINUE, and the autosave of the map it
            // loads, would only show the death again.
            if (!GUIs.containsKey("MenuGameOver")) {
                Global.WORLD.singlePlayerProfile.saveCurrentProgres();
            }
            Global.WORLD.singlePlayerProfile.resetSingleplayer();
        }
        // Must run while playerID is still set, because quitServer only sends when playerID > -1.
        quitServer();
        Global.GAME_OVER = true;
        System.out.println("quit to the Main Menu...");
        Global.WORLD.clear();
        refreshScreen();
        GUIs.clear();
        MenuMain menu = new MenuMain("MenuMain");
        GUIs.put(menu.name, menu);
        Global.EDIT_MODE = false;
        playerID = -1;
    }

    /**
     * Toggles the in-game menu. If the game is paused without a MenuGame (for example by
     * gameOver), nothing happens and the pause stays on.
     */
    public void gameMenu() {
        if (!Global.PAUSE) {
            Global.PAUSE = true;
            MenuGame menu = new MenuGame("MenuGame");
            GUIs.put(menu.name, menu);
        } else {
            if (GUIs.containsKey("MenuGame")) {
                GUIs.remove(GUIs.get("MenuGame").name);
                Global.PAUSE = false;
            }
        }
    }

    /**
     * Pauses and adds the game-over menu on top of any GUIs already open.
     */
    public void gameOver() {
        Global.updatePlayingStats();
        Global.PAUSE = true;
        MenuGameOver menu = new MenuGameOver("MenuGameOver");
        GUIs.put(menu.name, menu);
    }

    /**
     * True if any non-null position from Block.getNeighborPositions is in accessible.
     */
    public static boolean isNeighborBlockInSet(Point pos, HashSet<Point> accessible) {
        ArrayList<Point> positions = Block.getNeighborPositions(pos);
        for (Point n : positions) {
            if (n != null) {
                if (accessible.contains(n)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each position is tested at most once per light update, tracked in codes. A block is
     * accepted, and becomes accessible itself, only if a neighbour was already accessible when it
     * was tested. A block tested before any of its neighbours was reached therefore stays unlit
     * for this update.
     */
    public static DrawBlock testBlockPosition(Point pos, HashSet<Point> codes,
            HashSet<Point> accessible, HashMap<Point, DrawBlock> blocksPositionMap) {
        if (pos != null && !codes.contains(pos)) {
            codes.add(pos);
            DrawBlock sb = blocksPositionMap.get(new Point(pos.x, pos.y));
            if (sb != null) {
                boolean acc = isNeighborBlockInSet(sb.getPosition(), accessible);
                if (acc) {
                    accessible.add(sb.getPosition());
                    return sb;
                }
            }
        }
        return null;
    }

    /**
     * Falls off with squared distance: ratio is the squared distance over eyeshot squared. A ratio
     * of 0.25 (half the radius away) gives 255 - (int)(255*0.0625) = 240, the centre gives 255,
     * and the full radius gives 0.
     */
    public static int getLightValue(Point newBlockPos, Point sbPos, int eyeshot) {
        int addDist2 = Trigonometry.twoPointSquaringDistance(sbPos, newBlockPos);
        double ratio = Light.round((double) addDist2 / (eyeshot * eyeshot), 2);
        return 255 - (int) (255 * ratio * ratio);
    }

    /**
     * Keeps the brighter of the old and new values, caps at 255, and removes the block's entry
     * when the result is not positive.
     */
    public static void addLight(HashMap<DrawBlock, Integer> lightMap, Point centerPos, DrawBlock db, int radius) {
        int light = getLightValue(centerPos, db.getPosition(), radius);
        if (lightMap.containsKey(db)) {
            int oldLight = lightMap.get(db);
            if (oldLight > light) {
                light = oldLight;
            }
        }
        if (light > 255) {
            light = 255;
        }
        if (light > 0) {
            lightMap.put(db, light);
        } else {
            lightMap.remove(db);
        }
    }

    /**
     * Lights blocks inside radius around centrePos, starting from the block that contains it. The
     * map passed in is updated in place and returned. With radius 0 or below, or no block at the
     * centre, the map comes back unchanged.
     */
    public static HashMap<DrawBlock, Integer> updateLightAffectedDrawBlocksMap(
            HashMap<DrawBlock, Integer> lightMap, Point centerPos,
            int radius, HashMap<Point, DrawBlock> blocksPositionMap) {
        if (radius > 0) {
            DrawBlock center = blocksPositionMap.get(Ground.positionToBlockCentre(centerPos));
            if (center != null) {
                Point bc = new Point(center.posX, center.posY);
                // Number of block steps per axis; for example, radius 200 with a block size of 50
                // gives 4, so offsets 0 to 4 are scanned in each of the four mirrored quadrants.
                int count = radius / Ground.blockSize;
                int radius2 = radius * radius;
                HashSet<Point> codes = new HashSet<>();
                HashSet<Point> accessible = new HashSet<>();
                accessible.add(center.getPosition());
                addLight(lightMap, centerPos, center, radius);
                for (int x = 0; x <= count; x++) {
                    for (int y = 0; y <= count; y++) {
                        // The four calls mirror the offset into each quadrant; offsets on an axis
                        // repeat, but codes makes every repeat after the first return null.
                        Point p = Ground.getBlockPosition(bc, x, y, radius2, true);
                        DrawBlock db = testBlockPosition(p, codes, accessible, blocksPositionMap);
                        if (db != null) {
                            addLight(lightMap, centerPos, db, radius);
                        }
                        p = Ground.getBlockPosition(bc, -x, y, radius2, true);
                        db = testBlockPosition(p, codes, accessible, blocksPositionMap);
                        if (db != null) {
                            addLight(lightMap, centerPos, db, radius);
                        }
                        p = Ground.getBlockPosition(bc, x, -y, radius2, true);
                        db = testBlockPosition(p, codes, accessible, blocksPositionMap);
                        if (db != null) {
                            addLight(lightMap, centerPos, db, radius);
                        }
                        p = Ground.getBlockPosition(bc, -x, -y, radius2, true);
                        db = testBlockPosition(p, codes, accessible, blocksPositionMap);
                        if (db != null) {
                            addLight(lightMap, centerPos, db, radius);
                        }
                    }
                }
            } else {
                System.out.println("center == null x: " + centerPos.x + " y: " + centerPos.y);
            }
        }
        return lightMap;
    }

    /**
     * Weapon panel on the right edge: a 34-pixel row per weapon, with a background 34*n+14 high,
     * so three weapons give 116. The selected gun gets a light gray outline.
     */
    private void paintWeapons(Graphics2D g2) {
        if (weapons.size() > 0) {
            int posX = Global.RESOLUTION_WIDTH - 130;
            int posY = 60;
            g2.setColor(new Color(100, 100, 100, 200));
            g2.fillRect(posX - 10, posY - 24, 100, weapons.size() * 34 + 14);
            int i = 0;
            for (Iterator<Entry<Guns, Boolean>> iterator = weapons.entrySet().iterator(); iterator.hasNext();) {
                Entry<Guns, Boolean> entry = iterator.next();
                if (entry.getKey().equals(currentGun)) {
                    g2.setColor(Color.LIGHT_GRAY);
                    g2.drawRect(posX - 6, posY - 15, 90, 30);
                }
                if (weapons.get(entry.getKey())) {
                    BufferedImage tex = Textures.getTexture(entry.getKey().iconTexID);
                    g2.drawImage(tex, posX - 10 + (50 - tex.getWidth() / 2), posY - tex.getHeight() / 2, null);
                } else {
                    BufferedImage tex = Textures.getTexture(entry.getKey().iconTexID);
                    // The gray tint is applied to a deep copy of the icon.
                    BufferedImage texCopy = Images.deepCopy(tex);
                    g2.drawImage(Images.overlayBufferedImageWithColor(texCopy, Color.GRAY, 0.2f), 
                            posX - 10 + (50 - tex.getWidth() / 2), posY - tex.getHeight() / 2, null);
                }
                i++;
                posY += 34;
            }
        }

    }

    /**
     * Open inventory list from y 60 in 34-pixel rows: icon in the centre, name to the right, and
     * "Nx" to the left when the count is above 1. The background is sized for every entry, but
     * only entries whose texture exists take a row.
     */
    private void paintInvOpen(Graphics2D g2) {
        int posY = 30;
        if (invContent != null && invContent.size() > 0) {
            int posX = 80;
            posY += 30;
            g2.setColor(new Color(100, 100, 100, 200));
            g2.fillRect(posX - 45, posY - 24, 180, invContent.size() * 34 + 14);
            for (String objName : invContent.keySet()) {
                short texIndex = Objs.getInventoryTextureIndex(objName);
                BufferedImage tex = Textures.getTexture(texIndex);
                if (tex != null) {
                    g2.drawImage(tex, posX - tex.getWidth() / 2, posY - tex.getHeight() / 2, null);
                    BufferedImage invHint = Textures.getGraphicalTextFromSprite(-2, 
                            Texts.getText(Objs.getInventoryTextIndex(objName)), Color.GREEN);
                    g2.drawImage(invHint, posX + 24, posY - invHint.getHeight() + 8, null);
                    int count = invContent.get(objName);
                    if (count > 1) {
                        BufferedImage grText = Textures.getGraphicalTextFromSprite(-2, count + "x", Color.GREEN);
                        g2.drawImage(grText, posX - (grText.getWidth() + 24), posY - grText.getHeight() + 8, null);
                    }
                    posY += 34;
                }
            }
        }
        // In multiplayer a chat icon is drawn below the last row.
        if (!Global.SINGLEPLAYER) {
            //paint chat icon
            g2.drawImage(Textures.getTexture(-270), 35, posY-4, null);
            posY += 30;
        }
    }
    
    /**
     * Walks from newest to oldest so that removing by index does not skip a message. Only the
     * oldest (index 0) has its duration counted down here, so queued messages time out one after
     * another. While more than six are queued, the oldest is set to 0 at once.
     */
    private void paintTextsAndMessages(Graphics2D g2){
        // draw messages
        if (messages.size() > 0) {
            Rectangle r = new Rectangle(200, 40, 180, messages.size() * 14 + 14);
            for (int i = messages.size() - 1; i > -1; i--) {
                if (i == 0) {
                    if(messages.size() > 6){
                        messages.get(i).duration = 0;
                    }else{
                    messages.get(i).duration--;
                    }
                }
                messages.get(i).run(g2, r);
                if (messages.get(i).isFinished()) {
                    messages.remove(i);
                }
            }
        }
    }

    /**
     * Collapsed inventory: a single hint box in place of the list.
     */
    private void paintInvClosed(Graphics2D g2) {
        int posX = 70;
        int posY = 60;
        g2.setColor(new Color(100, 100, 100, 200));
        g2.fillRect(posX - 40, posY - 26, 250, 40);
        BufferedImage invHint = Textures.getGraphicalTextFromSprite(-1, "I - Inventory", Color.GREEN);
        g2.drawImage(invHint, posX, posY - invHint.getHeight(), null);
    }

    public void paintInvAndGuns(Graphics2D g2) {
        paintWeapons(g2);
        if (showInventory) {
            paintInvOpen(g2);
        } else {
            paintInvClosed(g2);
        }
    }

    /**
     * HUD bars measured up from the bottom edge: with posY 50 and height 30 the bar top is at
     * RESOLUTION_HEIGHT - 65. Borders use the player colour at alpha 200.
     */
    public void paintPlayerEnergyBar(Graphics2D g2, byte energyRatio,
            short ammoPrimaryCount, short ammoSecondaryCount, short score,
            short frags, short deaths, int posX, int posY, int width, int height) {
        Color col = Global.getPlayerColor(Global.SCREEN.playerID);
        col = new Color(col.getRed(), col.getGreen(), col.getBlue(), 200);

        // ENERGY BAR LEFT SIDE
        float enRatio = Trigonometry.unsignedToBytes(energyRatio) / 255.0f;
        g2.setColor(col);
        g2.fillRect(posX - 1, Global.RESOLUTION_HEIGHT - (posY + height / 2) - 1, width + 3, height + 3);

        // draw energy ratio
        if (enRatio > 0) {
            Color barCol = Images.interpolateColor(Color.green, Color.red, enRatio);
            g2.setColor(barCol);
            g2.fillRect(posX, Global.RESOLUTION_HEIGHT - (posY + height / 2), (int) (width * enRatio), height);
        }

        // draw WEAPON and AMMO RIGHT SIDE
        int weaponInfoWidth = 420;
        g2.setColor(col);
        g2.fillRect(Global.RESOLUTION_WIDTH - (weaponInfoWidth + 30) - 1, Global.RESOLUTION_HEIGHT - (posY + height / 2) - 1, weaponInfoWidth + 3, height + 3);

        col = Color.WHITE;
        BufferedImage grText = null;
        if (currentGun != null) {
            grText = Textures.getGraphicalTextFromSprite(-1, currentGun.name, col);
            g2.drawImage(grText, Global.RESOLUTION_WIDTH - (weaponInfoWidth + 30), Global.RESOLUTION_HEIGHT - posY - 6, null);
        }
        if (currentGun != null) {
            if (ammoPrimaryCount > 0) {
                col = Color.WHITE;
            } else {
                col = Color.GRAY;
            }
            grText = Textures.getGraphicalTextFromSprite(-1, "Ammo(1):" + ammoPrimaryCount, col);
            g2.drawImage(grText, Global.RESOLUTION_WIDTH - (weaponInfoWidth - 130), Global.RESOLUTION_HEIGHT - posY - 6, null);
            g2.drawImage(Textures.getTexture(currentGun.primarAmmoIcon), Global.RESOLUTION_WIDTH - (weaponInfoWidth - 100), Global.RESOLUTION_HEIGHT - posY - 16, null);

            if (ammoSecondaryCount > 0) {
                col = Color.WHITE;
            } else {
                col = Color.GRAY;
            }
            // The secondary ammo line is hidden only for a one-handed gun that has no secondary
            // ammo.
            if (!currentGun.onehanded || ammoSecondaryCount != 0) {
                grText = Textures.getGraphicalTextFromSprite(-1, "Ammo(2):" + ammoSecondaryCount, col);
                g2.drawImage(grText, Global.RESOLUTION_WIDTH - (weaponInfoWidth - 270), Global.RESOLUTION_HEIGHT - posY - 6, null);
                g2.drawImage(Textures.getTexture(currentGun.secondAmmoIcon), Global.RESOLUTION_WIDTH - (weaponInfoWidth - 240), Global.RESOLUTION_HEIGHT - posY - 16, null);
            }
        }

        col = Color.WHITE;
        // Each HUD paint copies the score into Global.SCORE.
        Global.SCORE = score;
        if (Global.SINGLEPLAYER) {
            grText = Textures.getGraphicalTextFromSprite(-1, " SCORE: " + score, col);
            g2.drawImage(grText, Global.RESOLUTION_WIDTH - 180, Global.RESOLUTION_HEIGHT - posY - 50, null);
        } else {
            grText = Textures.getGraphicalTextFromSprite(-1, "FRAGS: " + frags + "/" + PLAYERS.fragLimit + " DEATHS: " + deaths + " SCORE: " + score, col);
            g2.drawImage(grText, Global.RESOLUTION_WIDTH - (weaponInfoWidth + 180), 38, null);
        }
        
        
    }

    /**
     * 150 by 36 box centred horizontally at y 34, with the text centred inside it.
     */
    public void drawPauseInfo(Graphics2D g2) {
        int w = 150;
        int h = 36;
        g2.setColor(Color.LIGHT_GRAY);
        g2.fillRect(Global.RESOLUTION_WIDTH / 2 - w / 2, 34, w, h);
        g2.setColor(Color.BLACK);
        g2.drawRect(Global.RESOLUTION_WIDTH / 2 - w / 2, 34, w, h);
        BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, "PAUSED", Color.BLUE);
        g2.drawImage(grText, Global.RESOLUTION_WIDTH / 2 - grText.getWidth() / 2, 34 + (h / 2 - grText.getHeight() / 2), null);
    }

    /**
     * Orders textures by ascending id, which sets the edit-mode drawing order of overlapping
     * textures.
     */
    public class TexturesComparator implements Comparator<Texture> {
        @Override
        public int compare(Texture t1, Texture t2) {
            return (new Short(t1.id)).compareTo(t2.id);
        }
    }
}
