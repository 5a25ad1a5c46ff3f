/*
 * Runs the lobby where a host sets up a multiplayer match. It steps through a fixed list of maps
 * and loads each into the shared world, which sets the seat limit and the minimap image. The host
 * can add, remove and switch seats between human and PC, and can change the global frag limit and
 * two rule toggles. Whenever the seat list changes, updateButtons rebuilds the seat buttons from
 * it. Pressing offer turns each seat into a world player, starts the server and a local client,
 * and replaces all GUIs with a waiting screen. onClick runs only through clickOnGUIbutton, and
 * only for active buttons.
 */
package hom.guis;

import hom.Button;
import hom.DialogWindows;
import hom.GUI;
import hom.Global;
import hom.Player;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class MultiplayerServerMenu extends GUI {

	/**
	 * Holds the image object the minimap panel had when it was built. The panel is registered but
	 * hidden, so this menu draws that image itself in paint.
	 */
	public BufferedImage map;
	/**
	 * Lobby seats. Each seat's ID equals its position, because seats are only appended with ID
	 * players.size() and only removed from the end.
	 */
	ArrayList<Player> players = new ArrayList<Player>();
	ArrayList<String> listOfMaps = new ArrayList<String>();
	int index = 0;
	/**
	 * Seat cap, reset to the loaded map's count of starting positions by loadCurrentMap and by the
	 * dev load button.
	 */
	int maxofPlayers = 8;

	public MultiplayerServerMenu(int width, int height, String name) {
		// The width and height arguments are not passed on; the menu is always given 600 by 500.
		super(600, 500, name);

		PanelEditorMinimap minimap = new PanelEditorMinimap("server_minimap");
		map = minimap.map;
		minimap.hideMinimap = true;
		Global.SCREEN.GUIs.put(minimap.name, minimap);

		// Starts with two human seats, the minimum that the remove button keeps.
		players.add(new Player(players.size(), false));
		players.add(new Player(players.size(), false));

		Global.PAUSE = true;
		Global.DIFFICULTY = 1.0f;
		buttons.clear();
		listOfMaps.add("/data/maps/multiplayer/map01.map");
		listOfMaps.add("/data/maps/multiplayer/map02.map");
		listOfMaps.add("/data/maps/multiplayer/map03.map");
		// Loading the first map here sets maxofPlayers before any seat can be added.
		loadCurrentMap();
		updateButtons();

		if (Global.DEV_MODE) {
			buttons.put("LoadMap", new Button(200, 450, 200, 30, -1, "Load map from file", "") {
				@Override
				public void onClick(boolean leftClick) {
					super.onClick(leftClick);
					Global.WORLD.loadMap(DialogWindows.loadFileDialog("Load map..", "Game map files", "map"), null);
					maxofPlayers = Global.WORLD.getPlayerStartingPosCount();
					Global.UPDATEMINIMAP = true;
					Global.WORLD.playersInfo.setMapPath(Global.WORLD.getMap().getTitle());
				}
			});
		}

		buttons.put("offer", new Button(350, 20, 200, 30, -1, "offer to clients", "offer", Color.RED) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);

				int humanCount = 0;
				// The frag buttons keep the limit within 1..100, so the byte cast keeps the value.
				Global.WORLD.playersInfo.fragLimit = (byte) Global.MUTIPLAYER_FRAG_LIMIT;

				// set names
				for (Player p : players) {
					Player newPlayer = Global.WORLD.addPlayer("Player" + p.ID, p.AUTOMAT);
					// A PC seat has no client to send its screen size, and its AI sees only its view.
					if (p.AUTOMAT)
						newPlayer.setPlayerScreenSize(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
					Button b = buttons.get("Player_" + p.ID);

					if (!p.AUTOMAT) {
						if (b != null) {
							// The checked human seat is the host's own: its world ID becomes the
							// local screen's playerID and it gets the nick. Unchecked human seats
							// are marked free, to be taken by connecting clients.
							if (b.onCheck) {
								Global.SCREEN.playerID = newPlayer.ID;
								Global.WORLD.playersInfo.setPlayerName(newPlayer.ID, Global.NICK.toString());
							} else {
								Global.WORLD.playersInfo.setFree(p.ID, true);
							}
						}
						// Counts every human seat, the host's included; establishServer receives
						// this total.
						humanCount++;
					}

				}
				System.out.println("NUM of players: " + humanCount);
				Global.SCREEN.establishServer(humanCount, false);
				Global.SCREEN.establishLocalClient();

				// create waiting screen until all of clients are connected
				Global.SCREEN.GUIs.clear();
				WaitingScreen scr = new WaitingScreen("waitingScreen", -19, 3, false, true);
				Global.SCREEN.GUIs.put("waiting_screen", scr);

			}

		});

		buttons.put("back", new Button(20, 450, 100, 30, -1, "back", "Back to main menu.") {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);

				MenuMain menu = new MenuMain("MenuMain");
				Global.SCREEN.GUIs.put(menu.name, menu);
				// This menu is removed only if it was registered under the key ServerMenu.
				Global.SCREEN.GUIs.remove("ServerMenu");
			}
		});

		buttons.put("remove_player", new Button(460, 60, 90, 30, -1, "(-)", "Remove player.") {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				// At least two seats always remain, and a human among them. Removing the last seat
				// keeps the IDs contiguous from 0, which matches how the (+) button assigns them.
				if (players.size() > 2 && (players.get(players.size() - 1).AUTOMAT || isPossibleToMakeAuto())) {
					// Example: with seats HUMAN, PC, HUMAN there are two humans, so
					// isPossibleToMakeAuto is true, seat 2 goes, and one human remains.
					players.remove(players.size() - 1);
					updateButtons();
				}
			}
		});
		buttons.put("add_player", new Button(350, 60, 90, 30, -1, "(+)", "Add player.") {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				if (players.size() < maxofPlayers) {
					players.add(new Player(players.size(), false));
					updateButtons();
				}
			}
		});
		buttons.put("maps<", new Button(20, 20, 30, 30, -1, "<", "next map") {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				// Map browsing stops at either end of listOfMaps and does not wrap around.
				if (index > 0) {
					index--;
					loadCurrentMap();
				}
			}
		});
		buttons.put("maps>", new Button(290, 20, 30, 30, -1, ">", "next map") {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				if (index < listOfMaps.size() - 1) {
					index++;
					loadCurrentMap();
				}
			}
		});

		buttons.put("frags<", new Button(20, 395, 30, 30, -1, "<", "", Color.GREEN) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				if (Global.MUTIPLAYER_FRAG_LIMIT > 1) {
					Global.MUTIPLAYER_FRAG_LIMIT--;
				}
			}
		});
		buttons.put("frags>", new Button(290, 395, 30, 30, -1, ">", "", Color.GREEN) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				if (Global.MUTIPLAYER_FRAG_LIMIT < 100) {
					Global.MUTIPLAYER_FRAG_LIMIT++;
				}
			}
		});
		buttons.put("respawn_enemies", new Button(340, 395, 220, 30, -1, getRespawnButtonText(), "", getRespawnButtonColor()) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				if (Global.MUTIPLAYER_RESPAWN_ENEMIES) {
					Global.MUTIPLAYER_RESPAWN_ENEMIES = false;
				} else {
					Global.MUTIPLAYER_RESPAWN_ENEMIES = true;
				}
				// The label and colour were computed once at construction, so they are refreshed
				// here from the new flag value.
				text = getRespawnButtonText();
				bgColor = getRespawnButtonColor();
			}
		});

		buttons.put("suicide_frag", new Button(340, 360, 220, 30, -1, getSuicideButtonText(), "", getSuicideButtonColor()) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				if (Global.MUTIPLAYER_REMOVE_SUICIDE_FRAG) {
					Global.MUTIPLAYER_REMOVE_SUICIDE_FRAG = false;
				} else {
					Global.MUTIPLAYER_REMOVE_SUICIDE_FRAG = true;
				}
				text = getSuicideButtonText();
				bgColor = getSuicideButtonColor();
			}
		});

	}

	private String getSuicideButtonText() {
		if (Global.MUTIPLAYER_REMOVE_SUICIDE_FRAG) {
			return "suicide penalty ON";
		} else {
			return "suicide penalty OFF";
		}
	}

	private Color getSuicideButtonColor() {
		if (Global.MUTIPLAYER_REMOVE_SUICIDE_FRAG) {
			return new Color(59, 207, 10);
		} else {
			return new Color(207, 58, 10);
		}
	}

	private String getRespawnButtonText() {
		if (Global.MUTIPLAYER_RESPAWN_ENEMIES) {
			return "respawn enemies ON";
		} else {
			return "respawn enemies OFF";
		}
	}

	private Color getRespawnButtonColor() {
		if (Global.MUTIPLAYER_RESPAWN_ENEMIES) {
			return new Color(59, 207, 10);
		} else {
			return new Color(207, 58, 10);
		}
	}

	private void loadCurrentMap() {
		Global.WORLD.loadMap(listOfMaps.get(index), null);
		maxofPlayers = Global.WORLD.getPlayerStartingPosCount();
		Global.UPDATEMINIMAP = true;
		Global.WORLD.playersInfo.setMapPath(Global.WORLD.getMap().getTitle());
	}

	/**
	 * Returns true only when more than one seat is human, so one can become PC or be dropped and
	 * still leave a human. Example: one human and three PCs gives i = 1, so false.
	 */
	public boolean isPossibleToMakeAuto() {
		int i = 0;
		for (Player p : players) {
			if (!p.AUTOMAT)
				i++;
		}
		if (i > 1)
			return true;
		return false;
	}

	public void updateButtons() {
		// remove old player buttons
		for (String bName : buttons.keySet()) {
			// Seat buttons are found by the part before the first underscore. "Player_3" splits to
			// "Player" and matches, while "remove_player" and "add_player" split to "remove" and
			// "add" and are kept.
			String[] nameParts = bName.split("_");
			if (nameParts[0].equals("Player")) {
				buttons.remove(bName);
			}
		}

		int i = 0;
		for (Player p : players) {
			// button label by player type
			String buttName = "HUMAN";
			if (p.AUTOMAT) {
				buttName = "PC";
			}
			// Seat buttons stack 30 px apart from y 100, so seat 0 sits at 100 and seat 7 at 310.
			buttons.put("Player_" + p.ID, new Button(350, 100 + i * 30, 200, 25, -1, buttName, "") {
				@Override
				public void onClick(boolean leftClick) {
					super.onClick(leftClick);
					// A left click switches the seat's type: PC to human always, human to PC only
					// if another human remains. A right click on a human seat makes it the host's
					// checked seat.
					if (leftClick) {
						// change type of player
						if (p.AUTOMAT) {
							p.AUTOMAT = false;
						} else if (isPossibleToMakeAuto()) {
							p.AUTOMAT = true;
						}
						updateButtons();
					} else {
						if (!p.AUTOMAT) {
							uncheckButtons();
							onCheck = true;
						}
					}
				}
			});
			Button b = buttons.get("Player_" + p.ID);
			b.bgColor = Global.getPlayerColor(p.ID);
			if (!p.AUTOMAT) {
				uncheckButtons();
				b.onCheck = true;// it is player - human
			}

			i++;
		}

	}

	@Override
	public void paint(Graphics2D g2) {
		// The box is re-centred on every frame, so it follows changes in resolution.
		box.x = Global.RESOLUTION_WIDTH / 2 - box.width / 2;
		box.y = Global.RESOLUTION_HEIGHT / 2 - box.height / 2;

		g2.setColor(Color.DARK_GRAY);
		g2.fillRect(box.x, box.y, box.width, box.height);
		g2.setColor(Color.LIGHT_GRAY);
		g2.drawRect(box.x, box.y, box.width, box.height);

		int humanCount = 0;

		for (Player p : Global.WORLD.getPlayers()) {
			if (!p.AUTOMAT) {
				humanCount++;
			}
		}

		Button offer = buttons.get("offer");
		// Offer is enabled only while the world holds a non-empty map path.
		if (!Global.WORLD.mapPath.isEmpty())
			offer.active = true;
		else
			offer.active = false;

		g2.setColor(Color.yellow);
		g2.drawRect(box.x + 19, box.y + 59, 302, 252);

		g2.drawImage(map, box.x + 20, box.y + 60, 300, 250, null);

		BufferedImage grTextName = Textures.getGraphicalTextFromSprite(-1, Global.WORLD.getMap().getTitle(), Color.WHITE);
		g2.drawImage(grTextName, box.x + 60, box.y + 28, null);

		BufferedImage grTextInfo = Textures.getGraphicalTextFromSprite(-1, Global.WORLD.getMap().getInfo(), Color.YELLOW, 20, false);
		g2.drawImage(grTextInfo, box.x + 20, box.y + 330, null);

		BufferedImage grTextFrags = Textures.getGraphicalTextFromSprite(-1, "FRAG LIMIT: " + Global.MUTIPLAYER_FRAG_LIMIT, Color.GREEN, 20, false);
		g2.drawImage(grTextFrags, box.x + 80, box.y + 400, null);

		// draw buttons
		super.paint(g2);

	}

	@Override
	public Button clickOnGUIbutton(Point p, boolean leftClick) {
		Button gb = super.clickOnGUIbutton(p, leftClick);
		// Inactive buttons are still returned but get no onClick, as with offer before a map path
		// exists.
		if (gb != null && gb.active)
			gb.onClick(leftClick);
		return gb;
	}

}
