/*
 * Holds the game's process-wide state in public static fields and runs the startup, config and
 * statistics steps that use it. init sets up player colours, loads hom.cfg and builds World and
 * Screen. initNormal builds the static data tables, counts the execution, reports and saves.
 * initServer does a server variant of these without texts, textures or a Screen. Settings move
 * between the fields and hom.cfg in the working directory through loadCfgFile and saveCfgFile,
 * which share one key set. Play time is counted in segments by restart and folded into maxima by
 * updatePlayingStats, and exit saves and reports these before ending the JVM.
 */
package hom;

import hom.LAN.MiniServer;
import hom.controls.ControlsScreen;
import hom.utils.TimeFPS;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import javax.swing.JOptionPane;

public class Global {

    public static boolean STANDALONE_SERVER = false;
    public static LAN_serverLocal LAN_SERVER = null;
    public static World WORLD;
    public static Screen SCREEN = null;
    public static int DESIRED_SPEED = 40;
    public static int USED_CPUS = 1;
    public static boolean DEV_MODE = false;
    public static boolean CMD_MODE = false;
    public static boolean CMD_SEND_ENABLED = false;
    public static boolean SHOW_BOXES = false;
    public static boolean SHOW_WEAPON_RANGE = false;
    public static boolean FULLSCREEN = true;
    public static float DIFFICULTY = 1;
    public static HOM APPLICATION;
    /**
     * Starts true, so updatePlayingStats adds no segment time until some code marks a game as
     * running.
     */
    public static boolean GAME_OVER = true;
    /**
     * Set true only as the last step of initServer and initNormal.
     */
    public static boolean INITIALIZED = false;
    public static boolean SOUND_ENABLED = true;
    public static boolean MUSIC_ENABLED = true;
    public static int MUSIC_VOL = 100;
    public static float SOUND_VOL = 1;
    /**
     * Static fields initialize in textual order, so this receives the value MUSIC_VOL holds at
     * class load (100), not a volume later read from hom.cfg.
     */
    public static Music music = new Music(MUSIC_VOL);
    public static int RESOLUTION_WIDTH = 1360;
    public static int RESOLUTION_HEIGHT = 758;
    public static int REFRESHRATE_LIMIT = 60;
    public static String APP_VERSION = "v0.97.8";
    public static String APP_NAME = "HOM " + APP_VERSION;
    public static String OS_NAME = System.getProperty("os.name");
    /**
     * A StringBuilder so it can be edited in place; loadCfgFile assigns a new instance, so any
     * reference to the old builder keeps the old text.
     */
    public static StringBuilder NICK = new StringBuilder("");
    private static final String DATABASE_URL = "http://stats.hom.example/hom_usage_database/";
    /**
     * A fresh random id on every class load, replaced by loadCfgFile when hom.cfg holds a USER_ID,
     * and written first by saveCfgFile so it persists.
     */
    private static String USER_ID = getUniqueIdentificator();
    public static int MUTIPLAYER_FRAG_LIMIT = 10;
    public static int MAX_SCORE = 0;
    public static int SCORE = 0;
    public static int APP_EXECUTIONS = 0;
    public static TimeFPS START_TIME = new TimeFPS();
    public static int GAME_LENGTH = 0;
    public static int MAX_GAME_LENGTH = 0;
    public static int TOTAL_PLAY_TIME = 0;
    public static boolean MUTIPLAYER_RESPAWN_ENEMIES = true;
    public static boolean MUTIPLAYER_REMOVE_SUICIDE_FRAG = false;
    public static boolean PAUSE = true;
    public static int PORT_LOCAL = 2305;
    public static int PORT_GLOBAL = 22;
    public static String INFO = "";
    public static int GAME_PROGRESS = 1;
    public static boolean EDIT_MODE = false;
    public static float EDIT_TRANSPARENCY = 0.5f;
    public static int EDIT_PLANE_LEVEL = 0;
    public static boolean EDIT_SHOW_TEXNUMS = false;
    public static boolean EDIT_SHOW_OBJNUMS = false;
    public static boolean UPDATEMINIMAP = false;
    public static boolean SINGLEPLAYER = true;
    public static ArrayList<MiniServer> MINI_SERVERS = new ArrayList();
    /**
     * Resolved once from the working directory at class load, so later directory changes do not
     * move the config file.
     */
    private static final String cfgPath = System.getProperty("user.dir") + "/hom.cfg";
    /**
     * Empty until init or initServer fills it; key is the player id.
     */
    private static HashMap<Integer, Color> PL_COLORS = new HashMap();

    public static String CMD_LINE = "";
    public static ArrayList<String> CMD_HISTORY = new ArrayList();

    /**
     * Init World
     */
    public static void init(HOM application) {

        APPLICATION = application;

        //disable sound by default on unix machines
        if (OS_NAME.toLowerCase().indexOf("nix") >= 0 || OS_NAME.toLowerCase().indexOf("nux") >= 0 || OS_NAME.toLowerCase().indexOf("aix") >= 0) {
            SOUND_ENABLED = false;
            MUSIC_ENABLED = false;
            System.out.println("Sound and Music is switched off as default on Unix machines...");
        }

        //disable sound by default on mac machines
        if (OS_NAME.toLowerCase().indexOf("mac") >= 0) {
            SOUND_ENABLED = false;
            MUSIC_ENABLED = false;
            System.out.println("Sound and Music is switched off as default on Apple machines...");
        }

        System.out.println("#CPUs detected: " + Runtime.getRuntime().availableProcessors() + " #CPUs used " + USED_CPUS);

        // Keys 0 to 7 give eight colours, and maxPlayerSize returns this count, so adding a key
        // here raises what it reports.
        PL_COLORS.put(0, new Color(100, 149, 237, 255)); //corn flower blue
        PL_COLORS.put(1, new Color(220, 20, 60, 255)); //crimson
        PL_COLORS.put(2, new Color(154, 205, 50, 255)); //yellow green
        PL_COLORS.put(3, new Color(240, 230, 140, 255)); //khaki
        PL_COLORS.put(4, new Color(219, 112, 147, 255)); //pale violet red
        PL_COLORS.put(5, new Color(255, 99, 71, 255)); //tomato
        PL_COLORS.put(6, new Color(147, 112, 219, 255)); //medium purple
        PL_COLORS.put(7, Color.CYAN);

        // Loaded after the OS sound defaults above, so values saved in hom.cfg override them, and
        // World and Screen are created with the config fields already in place.
        loadCfgFile();
        WORLD = new World();
        SCREEN = new Screen();
    }

    /**
     * Ids outside 0 to 7, or any id before a colour table is filled, get opaque light grey; for
     * example id 8 returns (220, 220, 220).
     */
    public static Color getPlayerColor(int id) {
        if (PL_COLORS.containsKey(id)) {
            return PL_COLORS.get(id);
        } else {
            return new Color(220, 220, 220, 255); //default light grey
        }
    }

    /**
     * Returns 0 until init or initServer runs, then 8; calling both keeps 8 because put replaces
     * existing keys.
     */
    public static int maxPlayerSize() {
        return PL_COLORS.size();
    }

    /**
     * Init server
     */
    public static void initServer(HOM application) {

        APPLICATION = application;

        System.out.println("#CPUs detected: " + Runtime.getRuntime().availableProcessors() + " #CPUs used " + USED_CPUS);

        PL_COLORS.put(0, new Color(100, 149, 237, 255)); //corn flower blue
        PL_COLORS.put(1, new Color(220, 20, 60, 255)); //crimson
        PL_COLORS.put(2, new Color(154, 205, 50, 255)); //yellow green
        PL_COLORS.put(3, new Color(240, 230, 140, 255)); //khaki
        PL_COLORS.put(4, new Color(219, 112, 147, 255)); //pale violet red
        PL_COLORS.put(5, new Color(255, 99, 71, 255)); //tomato
        PL_COLORS.put(6, new Color(147, 112, 219, 255)); //medium purple
        PL_COLORS.put(7, Color.CYAN);

        // Unlike init, the server path builds only blocks and objects, with no texts, textures or
        // Screen, and skips the OS sound defaults.
        Blocks.init(); //build static blocks and define them
        Objs.init(); //build static objects and define them

        loadCfgFile(); //load MAX_SCORE,MAX_GAME_LENGTH, etc
        // Counted after loadCfgFile so the stored count is incremented instead of the field
        // default 0, then reported and saved below.
        APP_EXECUTIONS++;
        updateUserStats();

        WORLD = new World();
        saveCfgFile();

        INITIALIZED = true;
    }

    /**
     * Initializes static game data, updates user stats and saves the config
     */
    public static void initNormal() {
        // Does not load hom.cfg itself; the execution count, the report and the saved file use
        // whatever the fields hold at call time, such as the values init loaded.
        Texts.init(); //build static texts and define them
        Textures.init(); //build static textures and define them
        Blocks.init(); //build static blocks and define them
        Objs.init(); //build static objects and define them
        APP_EXECUTIONS++;

        updateUserStats();
        saveCfgFile();
        INITIALIZED = true;
    }

    /**
     * Set main screen
     */
    public static void setMainScreen() {
        // Uses SCREEN, which init creates; setCursor comes after because it reads a texture that
        // Textures.init in initNormal builds.
        SCREEN.mainScreen();
        setCursor();
    }

    /**
     * Sets cursor
     */
    static void setCursor() {
        // The cursor image is the texture with id -260, with its hotspot at pixel (4, 4) of that
        // image, applied to APPLICATION's content pane.
        Cursor blankCursor = Toolkit.getDefaultToolkit().createCustomCursor(Textures.getTexture(-260), new Point(4, 4), "blank cursor");

        APPLICATION.getContentPane().setCursor(blankCursor);
    }

    /**
     * Test Java Version
     */
    public static void testJavaVersion() {

        //get the java version, and set explicitly to float
        float jre_version = Float.parseFloat(System.getProperty("java.specification.version"));
        // The specification version parses as a float: "1.7" gives 1.7 and opens the dialog, "1.8"
        // parses to exactly 1.80f and passes, and later values such as "11" parse to 11.0 and
        // pass.
        if (jre_version < 1.80f) {
            // Loaded first so that saveCfgFile below rewrites hom.cfg with the stored settings
            // rather than with field defaults.
            loadCfgFile();

            Object[] options = {"Yes, please (recommended)", "Continue anyway! (app may crash)"};
            int dialogResult = JOptionPane.showOptionDialog(null, "Do you want to go to download page?", "Your JRE version is lower than required! (" + jre_version + " vs 1.8)", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            // showOptionDialog returns the index of the chosen button and YES_OPTION is 0, so only
            // the first button leads here; the second button or closing the dialog returns and
            // startup continues.
            if (dialogResult == JOptionPane.YES_OPTION) {
                Web.openWebpage("http://www.oracle.com/technetwork/java/javase/downloads/jre8-downloads-2133155.html");
                saveCfgFile();
                updateUserStats();
                System.exit(0);
            }
        }
    }

    /**
     * Loads config file (hom.cfg) from the working directory
     */
    public static void loadCfgFile() {
        // A missing file leaves every field at its current value.
        if (FileSystem.fileExists(cfgPath)) {

            ArrayList<String> lines = FileSystem.loadLinesFromTextFile(cfgPath);

            for (String line : lines) {

                // Each line is a key and a value separated by whitespace; lines with fewer than
                // two tokens and unknown keys are ignored, and a repeated key keeps its last
                // value.
                String[] val = line.split("\\s+");

                // A non-numeric value makes Integer.parseInt or Float.parseFloat throw
                // NumberFormatException out of this method, leaving the remaining lines unread.
                if (val.length > 1) {
                    // RESOLUTION needs both width and height after the key, as in "RESOLUTION 1360
                    // 758", because val[2] is read.
                    if (val[0].equals("RESOLUTION")) {
                        RESOLUTION_WIDTH = Integer.parseInt(val[1]);
                        RESOLUTION_HEIGHT = Integer.parseInt(val[2]);
                    }

                    if (val[0].equals("REFRESHRATE_LIMIT")) {
                        REFRESHRATE_LIMIT = Integer.parseInt(val[1]);
                    }
                    if (val[0].equals("FULLSCREEN")) {
                        // Boolean.parseBoolean gives true only for "true" in any letter case; any
                        // other text sets false without an error.
                        FULLSCREEN = Boolean.parseBoolean(val[1]);
                    }

                    if (val[0].equals("PORT_LOCAL")) {
                        PORT_LOCAL = Integer.parseInt(val[1]);
                    }

                    if (val[0].equals("PORT_GLOBAL")) {
                        PORT_GLOBAL = Integer.parseInt(val[1]);
                    }

                    if (val[0].equals("MAX_SCORE")) {
                        MAX_SCORE = Integer.parseInt(val[1]);
                    }

                    if (val[0].equals("APP_EXECUTIONS")) {
                        APP_EXECUTIONS = Integer.parseInt(val[1]);
                    }

                    if (val[0].equals("MAX_GAME_LENGTH")) {
                        MAX_GAME_LENGTH = Integer.parseInt(val[1]);
                    }

                    if (val[0].equals("TOTAL_PLAY_TIME")) {
                        TOTAL_PLAY_TIME = Integer.parseInt(val[1]);
                    }

                    if (val[0].equals("DEV_MODE")) {
                        DEV_MODE = Boolean.parseBoolean(val[1]);
                    }

                    if (val[0].equals("GAME_PROGRESS")) {
                        GAME_PROGRESS = Integer.parseInt(val[1]);
                    }

                    if (val[0].equals("DIFFICULTY")) {
                        DIFFICULTY = Float.parseFloat(val[1]);
                    }

                    if (val[0].equals("USER_ID")) {
                        // Replaces the random id made at class load, which keeps the same id
                        // across runs.
                        USER_ID = val[1];
                    }

                    if (val[0].equals("NICK")) {
                        // An empty nick is saved as "NICK " and splits to a single token, so that
                        // line is skipped and NICK keeps its current value.
                        NICK = new StringBuilder(val[1]);
                    }

                    if (val[0].equals("SHOW_WEAPON_RANGE")) {
                        SHOW_WEAPON_RANGE = Boolean.parseBoolean(val[1]);
                    }

                    if (val[0].equals("MUTIPLAYER_FRAG_LIMIT")) {
                        MUTIPLAYER_FRAG_LIMIT = Integer.parseInt(val[1]);
                    }

                    if (val[0].equals("MUTIPLAYER_RESPAWN_ENEMIES")) {
                        MUTIPLAYER_RESPAWN_ENEMIES = Boolean.parseBoolean(val[1]);
                    }

                    if (val[0].equals("SOUND_ENABLED")) {
                        SOUND_ENABLED = Boolean.parseBoolean(val[1]);
                    }

                    if (val[0].equals("MUSIC_ENABLED")) {
                        MUSIC_ENABLED = Boolean.parseBoolean(val[1]);
                    }

                    if (val[0].equals("MUSIC_VOL")) {
                        MUSIC_VOL = Integer.parseInt(val[1]);
                    }

                    if (val[0].equals("SOUND_VOL")) {
                        SOUND_VOL = Float.parseFloat(val[1]);
                    }

                    if (val[0].equals("MUTIPLAYER_REMOVE_SUICIDE_FRAG")) {
                        MUTIPLAYER_REMOVE_SUICIDE_FRAG = Boolean.parseBoolean(val[1]);
                    }

                }
            }

        }
    }

    /**
     * Saves config file to hom.cfg file in the working directory
     */
    public static void saveCfgFile() {

        // Writes exactly the keys loadCfgFile reads, one "KEY value" per line, so a new setting
        // needs a line in both methods to survive a restart.
        ArrayList<String> lines = new ArrayList();
        lines.add("USER_ID " + USER_ID); //first put user id
        lines.add("NICK " + NICK);
        lines.add("RESOLUTION " + RESOLUTION_WIDTH + " " + RESOLUTION_HEIGHT);
        lines.add("REFRESHRATE_LIMIT " + REFRESHRATE_LIMIT);
        lines.add("FULLSCREEN " + FULLSCREEN);
        lines.add("PORT_LOCAL " + PORT_LOCAL);
        lines.add("PORT_GLOBAL " + PORT_GLOBAL);
        lines.add("MAX_SCORE " + MAX_SCORE);
        lines.add("APP_EXECUTIONS " + APP_EXECUTIONS);
        lines.add("MAX_GAME_LENGTH " + MAX_GAME_LENGTH);
        lines.add("TOTAL_PLAY_TIME " + TOTAL_PLAY_TIME);
        lines.add("DEV_MODE " + DEV_MODE);
        lines.add("GAME_PROGRESS " + GAME_PROGRESS);
        lines.add("DIFFICULTY " + DIFFICULTY);
        lines.add("SHOW_WEAPON_RANGE " + SHOW_WEAPON_RANGE);
        lines.add("MUTIPLAYER_FRAG_LIMIT " + MUTIPLAYER_FRAG_LIMIT);
        lines.add("MUTIPLAYER_RESPAWN_ENEMIES " + MUTIPLAYER_RESPAWN_ENEMIES);
        lines.add("MUTIPLAYER_REMOVE_SUICIDE_FRAG " + MUTIPLAYER_REMOVE_SUICIDE_FRAG);
        lines.add("SOUND_ENABLED " + SOUND_ENABLED);
        lines.add("MUSIC_ENABLED " + MUSIC_ENABLED);
        lines.add("MUSIC_VOL " + MUSIC_VOL);
        lines.add("SOUND_VOL " + SOUND_VOL);

        FileSystem.saveStringsAsTextFile(cfgPath, lines);
    }

    /**
     * Set window fullscreen
     */
    public static void setFullscreen() {
        // The flag changes only after APPLICATION switches; a call while already fullscreen does
        // nothing.
        if (!FULLSCREEN) {
            APPLICATION.setFullscreen();
            FULLSCREEN = true;
        }
    }

    /**
     * Set window windowed
     */
    public static void setWindowed(int width, int height) {
        // A call while already windowed is ignored, so a new width and height are not applied
        // then.
        if (FULLSCREEN) {
            APPLICATION.setWindowed(width, height);
            FULLSCREEN = false;
        }
    }

    /**
     * GAME: start new game - reset game timer and load the first map
     */
    public static void startNewGame(String firstMap) {
        // A fresh timer and zero GAME_LENGTH make restart count this game from now; controls and
        // the GUI list are reset before the map loads.
        START_TIME = new TimeFPS();
        GAME_LENGTH = 0;
        Global.SCREEN.controls = new ControlsScreen();
        Global.SCREEN.GUIs.clear();
        Global.WORLD.loadGame(firstMap);
    }

    /**
     * Exits game
     */
    public static void exit() {
        //calculate total game stats
        updatePlayingStats();
        // Runs after updatePlayingStats so the last segment and any new maxima are written, then
        // the same totals are reported before music stops and the JVM exits.
        saveCfgFile();
        updateUserStats();
        music.stop();

        System.out.println("BYE BYE !!!");
        System.exit(0);

    }

    /**
     * Get pseudo unique ID
     */
    public static String getUniqueIdentificator() {
        // Random UUID string, different on every call; the lasting id comes from hom.cfg through
        // USER_ID.
        return UUID.randomUUID().toString();
    }

    /**
     * Update user info on server - starting stats
     */
    public static void updateUserStats() {
        // Reachability is checked with a 3000 ms timeout before the request is built; when it
        // fails only a message is printed and this report is dropped.
        if (Web.ping("http://www.google.com/", 3000)) {
            String info = "insert.php?state=insert";

            info += "&userId=" + USER_ID; //unique ID kept in the config file
            info += "&version=HOM" + APP_VERSION;
            info += "&score=" + MAX_SCORE;
            // Spaces in the nick become '+', and in the private address both spaces and slashes
            // become '+'.
            info += "&userNick=" + NICK.toString().replaceAll(" ", "+");
            info += "&privateIP=" + Web.getPrivateIPAdress().replaceAll(" ", "+").replaceAll("/", "+");
            // Sends lifetime figures kept in hom.cfg: executions, total play time, longest game
            // and progress, alongside MAX_SCORE.
            info += "&executions=" + APP_EXECUTIONS;
            info += "&duration=" + TOTAL_PLAY_TIME;
            info += "&longestRun=" + MAX_GAME_LENGTH;
            info += "&progress=" + GAME_PROGRESS;

            info += "&info=" + OS_NAME.replaceAll(" ", "+") + "+" + System.getProperty("java.version");

            Web.connectToAdress(DATABASE_URL + info);
            System.out.println("Info sent successfully...");
        } else {
            System.out.println("No internet conection for player registration!!!");
        }
    }

    public static void restart() {
        // Adds the current segment's seconds to both counters, then starts a new timer so those
        // seconds are not counted again; for example GAME_LENGTH 30 with 95 seconds elapsed
        // becomes 125 and the timer starts over.
        GAME_LENGTH += START_TIME.sec();
        TOTAL_PLAY_TIME += START_TIME.sec();
        START_TIME = new TimeFPS();
    }

    /**
     * Updates playing stats (max score, longest game)
     */
    public static void updatePlayingStats() {

        // Time is folded in only while a game is running; with GAME_OVER true nothing is added.
        if (!GAME_OVER) {
            restart();
        }

        // Keeps the larger of the run and stored values: SCORE 120 over MAX_SCORE 80 stores 120,
        // while SCORE 50 leaves 80.
        if (SCORE > MAX_SCORE) {
            MAX_SCORE = SCORE;
        }

        if (GAME_LENGTH > MAX_GAME_LENGTH) {
            MAX_GAME_LENGTH = GAME_LENGTH;
        }

    }

    /**
     * Sends game end info to server
     */
    public static void sendGameFinishedInfo() {

        if (Web.ping("http://www.google.com/", 3000)) {
            String info = "insert_finished.php?state=insert";

            info += "&userId=" + USER_ID; //unique ID kept in the config file
            info += "&version=HOM" + APP_VERSION;
            // Unlike updateUserStats, this sends the finished game's SCORE and GAME_LENGTH rather
            // than lifetime maxima, plus DIFFICULTY.
            info += "&score=" + SCORE;
            info += "&userNick=" + NICK.toString().replaceAll(" ", "+");
            info += "&privateIP=" + Web.getPrivateIPAdress().replaceAll(" ", "+").replaceAll("/", "+");
            info += "&duration=" + GAME_LENGTH;
            info += "&difficulty=" + DIFFICULTY;

            info += "&info=finished";

            Web.connectToAdress(DATABASE_URL + info);
            System.out.println(DATABASE_URL + info);
            System.out.println("Game finished info sent successfully...");
        } else {
            System.out.println("No internet conection for sending info!!!");
        }
    }

    /**
     * Send network game result to server
     */
    public static void sendNetworkGameInfo(String result) {
        if (Web.ping("http://www.google.com/", 3000)) {
            String info = "multi_finished.php?state=insert";

            info += "&userId=" + USER_ID; //unique ID kept in the config file
            info += "&version=HOM" + APP_VERSION;
            // The player count is read from WORLD, so WORLD must exist before this runs.
            info += "&players=" + WORLD.playersInfo.getSize();
            info += "&respawn=" + MUTIPLAYER_RESPAWN_ENEMIES;
            info += "&suicide=" + MUTIPLAYER_REMOVE_SUICIDE_FRAG;
            info += "&userNick=" + NICK.toString().replaceAll(" ", "+");
            info += "&privateIP=" + Web.getPrivateIPAdress().replaceAll(" ", "+").replaceAll("/", "+");
            info += "&duration=" + GAME_LENGTH;
            info += "&difficulty=" + DIFFICULTY;

            // result goes into the info parameter as given, with no character replacement.
            info += "&info=" + result;

            Web.connectToAdress(DATABASE_URL + info);
            System.out.println(DATABASE_URL + info);
            System.out.println("Network game finished info sent successfully...");
        } else {
            System.out.println("No internet conection for sending info!!!");
        }
    }
}
