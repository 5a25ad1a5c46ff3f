package hom.screeneffects;

import hom.GUI;
import hom.Global;
import hom.Sound;
import hom.Sounds;
import hom.Textures;
import hom.guis.MenuCredits;
import hom.guis.MenuIntro;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Opens a menu from a script line "effect menu duration maxDuration type values". The effect
 * itself draws nothing, as it runs before the scene is painted: it opens or updates a GUI (or
 * queues a message) when built, then it only counts its duration down.
 * Types: stats and multires (values from World.getPlayerFragsAndDeathsInfo), plAdded and
 * plRemoved (values = player id), intro and finish (values unused).
 */
public class ScreenEffectShowMenu extends ScreenEffect {

    int duration;
    String type, values;

    public ScreenEffectShowMenu(String name, int duration, int maxDuration, String type, String values) {
        super(name);
        this.duration = duration;
        this.type = type;
        this.values = values;
        // Shown at once: every menu effect has the same name, so one that arrives in the same
        // screen as another replaces it before it runs. A duration of 0 still shows it.
        showMenu();
    }

    @Override
    public void run(Graphics2D g2, Rectangle screen) {
        if (duration > 0) {
            duration--;
        } else {
            finished = true;
        }
    }

    private void showMenu() {
        if (type.equals("stats") || type.equals("multires")) {
            // An open panel only takes the new values, so repeated results do not rebuild it.
            GUI gui = Global.SCREEN.GUIs.get("Stats");
            if (gui instanceof MenuStats) {
                ((MenuStats) gui).update(values, type.equals("multires"));
            } else {
                MenuStats stats = new MenuStats("Stats", values, type.equals("multires"));
                Global.SCREEN.GUIs.put(stats.name, stats);
            }
        }
        // Messages, not GUIs: the client clears its GUIs when the new player list arrives right
        // after these lines. A joining player's name comes with that list; a leaving player's
        // name is gone from it, so it is taken now.
        if (type.equals("plAdded") || type.equals("plRemoved")) {
            Global.SCREEN.addSound(new Sound(Sounds.MESSAGE, 1.0f, 0));
            byte id = Byte.parseByte(values);
            if (type.equals("plAdded")) {
                String text = "joined the game";
                int d = text.length() * 5 + 100;
                Global.SCREEN.messages.add(new ScreenEffectMessage("message", d, d, id, text));
            } else {
                String text = "left the game";
                int d = text.length() * 5 + 100;
                Global.SCREEN.messages.add(new LeftMessage(d, id, text));
            }
        }
        // Both pause the game like the other menus. The intro's last page then loads the first
        // map, and the credits' back button unpauses or quits to the main menu.
        if (type.equals("intro") && !Global.SCREEN.GUIs.containsKey("MenuIntro")) {
            Global.PAUSE = true;
            MenuIntro intro = new MenuIntro("MenuIntro");
            Global.SCREEN.GUIs.put(intro.name, intro);
        }
        // The finished credits replay the ending when built, so they are built only when not
        // already shown.
        if (type.equals("finish") && !Global.SCREEN.GUIs.containsKey("MenuCredits")) {
            Global.PAUSE = true;
            MenuCredits credits = new MenuCredits("MenuCredits", true);
            Global.SCREEN.GUIs.put(credits.name, credits);
        }
    }

    /**
     * A message line "name text" in the player's colour, with the name taken when it is queued.
     */
    static class LeftMessage extends ScreenEffectMessage {

        String line;

        LeftMessage(int duration, byte playerID, String text) {
            super("message", duration, duration, playerID, text);
            line = Global.SCREEN.PLAYERS.getPlayerName(playerID) + " " + text;
        }

        @Override
        public void run(Graphics2D g2, Rectangle screen) {
            if (duration > 0) {
                BufferedImage grText = Textures.getGraphicalTextFromSprite(-2, line, Global.getPlayerColor(playerID));
                g2.setColor(new Color(20, 20, 20, 150));
                g2.fillRect(screen.x + 29, screen.y - grText.getHeight() + 5, grText.getWidth() + 4,
                        grText.getHeight() + 4);
                g2.drawImage(grText, screen.x + 30, screen.y - grText.getHeight() + 8, null);
                // Moves the next message down, as ScreenEffectMessage does.
                screen.y += grText.getHeight() + 10;
            } else {
                finished = true;
            }
        }
    }

    /**
     * Frags and deaths of every player, one row each in the player's colour. It takes no clicks.
     * The plain stats hide themselves after SHOW_TIME frames; the final results stay, with the
     * winner or looser picture of this client's player, until the GUIs are cleared.
     */
    static class MenuStats extends GUI {

        static final int SHOW_TIME = 150;
        String values = "";
        boolean results;
        int timer;
        int[] ids = new int[0];
        int[] frags = new int[0];
        int[] deaths = new int[0];

        MenuStats(String menuName, String values, boolean results) {
            super(400, 100, menuName);
            active = false;
            update(values, results);
        }

        /**
         * values is "count>id+frags+deaths*..."; "0>" gives no rows.
         */
        void update(String values, boolean results) {
            this.results = results;
            timer = SHOW_TIME;
            if (!values.equals(this.values)) {
                this.values = values;
                String[] parts = values.split(">");
                String[] records = new String[0];
                if (parts.length > 1) {
                    records = parts[1].split("\\*");
                }
                ids = new int[records.length];
                frags = new int[records.length];
                deaths = new int[records.length];
                for (int i = 0; i < records.length; i++) {
                    String[] v = records[i].split("\\+");
                    ids[i] = Integer.parseInt(v[0]);
                    frags[i] = Integer.parseInt(v[1]);
                    deaths[i] = Integer.parseInt(v[2]);
                }
            }
        }

        /**
         * This client's player wins when nobody has more frags, so a tie counts as a win.
         */
        boolean isWinner() {
            int myFrags = 0;
            int maxFrags = 0;
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == Global.SCREEN.playerID) {
                    myFrags = frags[i];
                }
                maxFrags = Math.max(maxFrags, frags[i]);
            }
            return myFrags == maxFrags;
        }

        @Override
        public void paint(Graphics2D g2) {
            if (!results) {
                timer--;
                if (timer <= 0) {
                    Global.SCREEN.GUIs.remove(name, this);
                    return;
                }
            }
            BufferedImage pic = null;
            if (results) {
                pic = Textures.getTexture(isWinner() ? -21 : -20);
            }
            int top = 20;
            if (pic != null) {
                top += pic.getHeight() + 10;
            }
            // The title sits at top, the header 40 px below it, then one row every 30 px and a
            // 40 px margin.
            box.height = top + 80 + ids.length * 30;
            box.x = Global.RESOLUTION_WIDTH / 2 - box.width / 2;
            box.y = Global.RESOLUTION_HEIGHT / 2 - box.height / 2;

            g2.setColor(new Color(20, 20, 20, 200));
            g2.fillRect(box.x, box.y, box.width, box.height);
            g2.setColor(Color.LIGHT_GRAY);
            g2.drawRect(box.x, box.y, box.width, box.height);

            if (pic != null) {
                g2.drawImage(pic, box.x + box.width / 2 - pic.getWidth() / 2, box.y + 20, null);
            }
            BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, results ? "RESULTS" : "STATS", Color.YELLOW);
            g2.drawImage(grText, box.x + box.width / 2 - grText.getWidth() / 2, box.y + top, null);

            int y = box.y + top + 40;
            paintRow(g2, y, "PLAYER", "FRAGS", "DEATHS", Color.WHITE);
            for (int i = 0; i < ids.length; i++) {
                y += 30;
                paintRow(g2, y, Global.SCREEN.PLAYERS.getPlayerName(ids[i]), "" + frags[i], "" + deaths[i],
                        Global.getPlayerColor(ids[i]));
            }
            super.paint(g2);
        }

        private void paintRow(Graphics2D g2, int y, String name, String frags, String deaths, Color col) {
            g2.drawImage(Textures.getGraphicalTextFromSprite(-1, name, col), box.x + 20, y, null);
            g2.drawImage(Textures.getGraphicalTextFromSprite(-1, frags, col), box.x + 220, y, null);
            g2.drawImage(Textures.getGraphicalTextFromSprite(-1, deaths, col), box.x + 300, y, null);
        }
    }
}
