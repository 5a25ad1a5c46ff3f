/*
 * Builds the game's main menu window: the constructor puts buttons into the inherited buttons map
 * under string keys, and each button's onClick swaps screens by editing Global.SCREEN.GUIs, either
 * removing this menu by its name or clearing the whole map, then adding the next menu. Some
 * buttons exist only under conditions: a save folder on disk, stored progress, or DEV_MODE. paint
 * runs every frame. It recenters the window, adds snow particles and draws the backing panels. It
 * also opens a name prompt while the nick is empty and keeps this menu inactive while that prompt
 * is shown. clickOnGUIbutton runs a button's action only when that button is active.
 */
package hom.guis;

import hom.Button;
import hom.DialogWindows;
import hom.FileSystem;
import hom.GUI;
import hom.Global;
import hom.MusicTracks;
import hom.PlayerProfile;
import hom.Textures;
import hom.Trigonometry;
import hom.controls.ControlsScreen;
import hom.particles.ParticleSnow;
import hom.utils.TimeFPS;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

/**
 * menu main class - window class which create Player main menu window
 *
 * @see GUI
 */
public class MenuMain extends GUI {

    /**
     * MenuMain constructor - fill menu with button list
     *
     * @param menuName String menu name for implementation in our Game engine
     */
    public MenuMain(String menuName) {
        // The window is 512 by 368 and is centered on screen in paint, so all button coordinates
        // below are relative to its top-left corner.
        super(512, 368, menuName);
        buttons.put("HELP", new Button(295, 190, 200, 26, -1, "HELP", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // HELP clears every open GUI, not just this menu, before showing the help screen,
                // so an open InputMenu is closed as well.
                Global.SCREEN.GUIs.clear();
                MenuHelp help = new MenuHelp("Help");
                Global.SCREEN.GUIs.put(help.name, help);
            }
        });

        buttons.put("SINGLE_PLAYER", new Button(295, 220, 200, 26, -1, "START NEW GAME", "", Color.RED) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.GUIs.clear();
                MenuDifficulty difficulty = new MenuDifficulty("MenuDifficulty");
                Global.SCREEN.GUIs.put(difficulty.name, difficulty);
            }
        });

        // LOAD GAME is added only when the data/save path exists, so with no saves its slot at y
        // 280 stays empty.
        if (FileSystem.fileExists("data/save")) {
            buttons.put("LOAD_GAME", new Button(295, 280, 200, 26, -1, "LOAD GAME", "", Color.RED) {
                @Override
                public void onClick(boolean leftClick) {
                    super.onClick(leftClick);
                    Global.SCREEN.controls = new ControlsScreen();
                    // The menu is removed by the menuName given to the constructor, so this works
                    // only if the menu was stored in GUIs under that same key.
                    Global.SCREEN.GUIs.remove(menuName);
                    MenuLoadGame menuLoadGame = new MenuLoadGame("MenuLoadGame");
                    Global.SCREEN.GUIs.put(menuLoadGame.name, menuLoadGame);
                }
            });
        }

        // CONTINUE fills the y 250 slot between START NEW GAME and LOAD GAME and appears only when
        // PlayerProfile reports saved progress.
        if (PlayerProfile.isThereGameProgress()) {
            buttons.put("CONTINUE_GAME", new Button(295, 250, 200, 26, -1, "CONTINUE", "", Color.RED) {
                @Override
                public void onClick(boolean leftClick) {
                    super.onClick(leftClick);
                    Global.SCREEN.controls = new ControlsScreen();
                    Global.SCREEN.GUIs.remove(menuName);
                    // Progress loads only after this menu has been removed, so the menu is already
                    // gone when loading starts.
                    Global.WORLD.singlePlayerProfile.loadCurrentProgres();
                }
            });
        }

        if (Global.DEV_MODE) {
            buttons.put("OPEN_MAP", new Button(365, 15, 130, 26, -1, "OPEN MAP", "") {
                @Override
                public void onClick(boolean leftClick) {
                    super.onClick(leftClick);
                    // Fullscreen is switched to a window at the current resolution before the file
                    // dialog opens.
                    if (Global.FULLSCREEN) {
                        Global.setWindowed(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
                    }
                    Global.SCREEN.controls = new ControlsScreen();

                    // The game timer and length are reset before the map loads, so a map opened
                    // here starts counting from zero.
                    Global.START_TIME = new TimeFPS();
                    Global.GAME_LENGTH = 0;

                    // The dialog opens in src/data/maps under the working directory and lists
                    // files of type "map". Its result goes straight to loadGame.
                    String newMapPath = DialogWindows.loadFileDialogFromSpecificDir(
                            "Load map",
                            "Game map files", //type of file to be shown
                            "map",
                            System.getProperty("user.dir") + "/src/data/maps"
                    );
                    System.out.println("map name: " + newMapPath);
                    // The menu is removed only when loadGame returns true. If the load fails, the
                    // main menu stays open.
                    if (Global.WORLD.loadGame(newMapPath)) {
                        Global.SCREEN.GUIs.remove(menuName);
                        System.out.println("NEW GAME");
                    }
                }
            });

            buttons.put("EDITOR", new Button(365, 45, 130, 26, -1, "EDITOR", "") {
                @Override
                public void onClick(boolean leftClick) {
                    super.onClick(leftClick);
                    Global.SCREEN.establishEditor();
                }
            });

            buttons.put("CLIENT_INTERNET", new Button(30, 310, 200, 26, -1, "INTERNET CLIENT", "") {
                @Override
                public void onClick(boolean leftClick) {
                    super.onClick(leftClick);
                    // The client menu is added before this one is removed, so the GUIs map is
                    // never empty between the two steps.
                    Global.SCREEN.GUIs.put("InternetMenu", new MultiplayerInternetClientMenu("InternetMenu"));
                    Global.SCREEN.GUIs.remove(menuName);
                }
            });

        }
        // LAN SERVER and LAN CLIENT are added outside the DEV_MODE block, so they show in every
        // build.
        buttons.put("SERVER", new Button(365, 80, 130, 26, -1, "LAN SERVER", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.GUIs.put("ServerMenu", new MultiplayerServerMenu(400, 400, "ServerMenu"));
                Global.SCREEN.GUIs.remove(menuName);
            }
        });
        buttons.put("CLIENT", new Button(365, 110, 130, 26, -1, "LAN CLIENT", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.GUIs.put("ClientMenu", new MultiplayerLocalClientMenu(400, 400, "ClientMenu"));
                Global.SCREEN.GUIs.remove(menuName);
            }
        });

        buttons.put("OPTIONS", new Button(365, 140, 130, 26, -1, "OPTIONS", "Options") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.GUIs.remove(menuName);
                MenuOptions menu = new MenuOptions("MenuOptions");
                Global.SCREEN.GUIs.put(menu.name, menu);
            }
        });

        buttons.put("CREDITS", new Button(295, 310, 100, 26, -1, "CREDITS", "", Color.BLUE) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.SCREEN.GUIs.remove(menuName);
                MenuCredits menuCredits = new MenuCredits("MenuCredits", false);
                Global.SCREEN.GUIs.put(menuCredits.name, menuCredits);
            }
        });

        buttons.put("EXIT", new Button(415, 310, 80, 26, -1, "EXIT", "") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                Global.exit();         //exit game
            }
        });

        //Switch music to Main menu music
        if (!Global.music.getCurrentTrackName().equals("MAIN")) {
            // This runs only when the current track is not MAIN, so coming back from a submenu
            // does not restart music that is already playing.
            Global.music.setMusicTrack(MusicTracks.MAIN);   //Switch music
            Global.music.playMusicNow();                 //Play music
        }
    }

    /**
     * Paint menu window - draw menu window, menu buttons and strings to it
     *
     * @param g2 Graphics2D object
     */
    @Override
    public void paint(Graphics2D g2) {
        // Two snow particles are added on every paint call, so the number of new particles grows
        // with the frame rate.
        Global.SCREEN.particles.add(new ParticleSnow(Trigonometry.randInt(0, Global.RESOLUTION_WIDTH), Trigonometry.randInt(0, Global.RESOLUTION_HEIGHT)));
        Global.SCREEN.particles.add(new ParticleSnow(Trigonometry.randInt(0, Global.RESOLUTION_WIDTH), Trigonometry.randInt(0, Global.RESOLUTION_HEIGHT)));

        // The window is recentered on every frame, so a change of resolution takes effect without
        // rebuilding the menu.
        box.x = Global.RESOLUTION_WIDTH / 2 - box.width / 2;
        box.y = Global.RESOLUTION_HEIGHT / 2 - box.height / 2;
        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);

        //draw background
        BufferedImage bg = Textures.getTexture(-2);
        // Missing textures are skipped rather than drawn, so the menu still paints on a plain grey
        // fill.
        if (bg != null) {
            g2.drawImage(bg, box.x, box.y, null);
        }

        //draw logo
        BufferedImage logo = Textures.getTexture(-8);
        if (logo != null) {
            g2.drawImage(logo, box.x + 6, box.y + 6, null);
        }

        //draw demo version info.
        BufferedImage verText = Textures.getGraphicalTextFromSprite(-1, "DEMO " + Global.APP_VERSION + " SUBJECT K033", new Color(0, 255, 0), 10, false);
        g2.drawImage(verText, box.x + 222, box.y + 18, null);
        //draw maker info.
        BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, "Made by Northwind Games(c) 2017", Color.WHITE, 30, false);
        g2.drawImage(grText, box.x + 140, box.y + 344, null);

        if (Global.DEV_MODE) {
            // The orange panel, from y 10 with height 65, sits behind the dev-only OPEN MAP (y 15)
            // and EDITOR (y 45) buttons.
            g2.setColor(Color.ORANGE);
            g2.fillRect(box.x + 360, box.y + 10, 140, 65);
        }

        g2.setColor(Color.DARK_GRAY);
        // This panel, from y 75 to 170, backs the SERVER, CLIENT and OPTIONS column at y 80, 110
        // and 140.
        g2.fillRect(box.x + 360, box.y + 75, 140, 95);

        g2.setColor(Color.DARK_GRAY);
        // This panel, from y 185 to 340, backs HELP through EXIT in the lower-right block.
        g2.fillRect(box.x + 290, box.y + 185, 210, 155);

        // This check runs every frame. When the nick is empty, an InputMenu is put under
        // "InputMenu", so later frames skip creating it while it is open. While it exists, this
        // menu is set inactive.
        if (!Global.SCREEN.GUIs.containsKey("InputMenu")) {   //no input menu always on
            if (Global.NICK.toString().equals("")) {
                InputMenu input = new InputMenu("InputMenu", "Welcome! What is your name?", Global.NICK.toString(), 12, Color.YELLOW, Color.RED, true, Global.NICK);
                Global.SCREEN.GUIs.put("InputMenu", input);
            } else {
                grText = Textures.getGraphicalTextFromSprite(-1, "Welcome " + Global.NICK.toString(), Color.RED, 40, false);
                g2.drawImage(grText, box.x + 5, box.y - 24, null);
            }
            active = true;      // set main menu to be active
        } else {
            active = false;     //InputMenu instead sign that you change your nick for the moment
        }
        // The buttons are drawn by the superclass first, and the border is drawn afterwards so it
        // stays on top of the panels.
        super.paint(g2);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);
    }

    /**
     * Calculate if some menu button is clicked
     *
     * @param p point x,y
     * @param leftClick boolean - true if left mouse click occurs
     * @return clicked Button
     */
    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        // The superclass finds the button under p. Only an active button runs its onClick, and an
        // inactive one is still returned, with no action taken.
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null) {
            if (gb.active) {
                gb.onClick(leftClick);      //execute clicked button command
            }
        }
        return gb;
    }

}
