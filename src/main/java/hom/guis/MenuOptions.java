/*
 * Options menu that edits the shared settings in Global: screen resolution and fullscreen mode,
 * sound and music on/off and volume, the weapon-range overlay and the player name. The constructor
 * builds a deduplicated list of display modes and registers anonymous Button and ButtonSlider
 * subclasses whose onClick handlers write straight into Global, so changes take effect at once.
 * paint recentres the box every frame, redraws the resolution labels and disables the menu while
 * an InputMenu for the name is open. BACK writes the config file and hands control to MenuGame or
 * the main menu.
 */
package hom.guis;

import hom.Button;
import hom.ButtonSlider;
import hom.GUI;
import hom.Global;
import hom.Sound;
import hom.Sounds;
import hom.Textures;

import java.awt.Color;
import java.awt.DisplayMode;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class MenuOptions extends GUI {

	/**
	 * Display modes kept after skipping neighbours with the same pixel count; index points into
	 * this list and selectedResolution is the label of that entry.
	 */
	ArrayList<DisplayMode> dispModes = new ArrayList<DisplayMode>();
	int index = 0;
	String selectedResolution;

	public MenuOptions(String menuName) {
		super(600, 400, menuName);
		Global.PAUSE = true;
		
		DisplayMode[] modes = Global.APPLICATION.device.getDisplayModes();
		int i = 0;
		int res = 0;
		// A mode is kept only when its width*height differs from the last kept one, so consecutive
		// entries of equal area collapse to the first. i counts kept modes, so index matches
		// positions in dispModes. If the current resolution is not found, index stays 0.
		for(DisplayMode mode : modes) {
			if(res != mode.getWidth() * mode.getHeight()) {
				dispModes.add(mode);
				if(Global.RESOLUTION_WIDTH == mode.getWidth() && Global.RESOLUTION_HEIGHT == mode.getHeight()) {
					index = i;
				}
				res = mode.getWidth() * mode.getHeight();
				i++;
			}
		}
		// At least one display mode must have been kept, or get(0) throws
		// IndexOutOfBoundsException.
		selectedResolution = dispModes.get(index).getWidth() + "x" + dispModes.get(index).getHeight();
		
		buttons.put("<", new Button(20, 85, 30, 30, -1, "<", "previous resolution") {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);

				// Clamped at both ends: "<" stops at 0 and ">" at the last entry. Only the label
				// changes until "change" is pressed.
				if(index > 0) {
					index--;
					selectedResolution = dispModes.get(index).getWidth() + "x" + dispModes.get(index).getHeight();
				}
			}
		});
		
		buttons.put(">", new Button(210, 85, 30, 30, -1, ">", "next resolution") {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				if(index < dispModes.size() - 1) {
					index++;
					selectedResolution = dispModes.get(index).getWidth() + "x" + dispModes.get(index).getHeight();
				}
			}
		});
		
		buttons.put("change", new Button(20, 120, 220, 30, -1, "change resolution", "", Color.RED) {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);

				// Applies the chosen mode to Global, then reapplies the current window mode so the
				// new size takes effect whether fullscreen or windowed.
				Global.RESOLUTION_WIDTH = dispModes.get(index).getWidth();
				Global.RESOLUTION_HEIGHT = dispModes.get(index).getHeight();
				if(Global.FULLSCREEN) {
					Global.APPLICATION.setFullscreen();
				} else {
					Global.APPLICATION.setWindowed(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
				}
			}
		});
		
		buttons.put("fullscreen", new Button(20, 160, 220, 30, -1, "fullscreen/windowed", "", Color.RED) {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);

				if(Global.FULLSCREEN) {
					Global.setWindowed(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
				} else {
					Global.setFullscreen();
				}
			}
		});
		
		// Text and colour are recomputed after each toggle. The matching slider takes the same
		// on/off colour and is looked up by its map key, so renaming "sound_vol_slider" would make
		// that lookup return null and throw.
		buttons.put("sounds", new Button(260, 160, 220, 30, -1, getSoundsButtonText(), "", getSoundsButtonColor()) {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				if(Global.SOUND_ENABLED) {
					Global.SOUND_ENABLED = false;
				} else {
					Global.SOUND_ENABLED = true;
				}
				text = getSoundsButtonText();
				bgColor = getSoundsButtonColor();
				MenuOptions.this.buttons.get("sound_vol_slider").bgColor = getSoundsButtonColor();
			}
		});
		
		// Sound volume is a float, but the slider works in integers scaled by 50: SOUND_VOL 0.5f
		// starts the slider at 25, and a slider value of 25 stores 0.5f back. A click sound plays
		// so the new level can be heard.
		buttons.put("sound_vol_slider", new ButtonSlider(260, 200, 220, 30, -1, getSoundsButtonText(), "", getSoundsButtonColor(), 10, (int)(Global.SOUND_VOL * 50)) {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				Global.SOUND_VOL = valuePerc / 50f;
				System.out.println("Volume sound reduction: " + Global.SOUND_VOL + " max 10.0f ");
				Global.SCREEN.addSound(new Sound(Sounds.BUTT_CLICK, 1f, 0));
			}
		});
		
		buttons.put("music", new Button(260, 260, 220, 30, -1, getMusicButtonText(), "", getMusicButtonColor()) {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				if(Global.MUSIC_ENABLED) {
					Global.MUSIC_ENABLED = false;
				} else {
					Global.MUSIC_ENABLED = true;
				}
				// playMusic is called after MUSIC_ENABLED has already flipped.
				Global.music.playMusic();
				text = getMusicButtonText();
				bgColor = getMusicButtonColor();
				MenuOptions.this.buttons.get("music_vol_slider").bgColor = getMusicButtonColor();
			}
		});
		
		// Music volume passes the slider value through unscaled and is pushed to Global.music
		// right away.
		buttons.put("music_vol_slider", new ButtonSlider(260, 300, 220, 30, -1, getMusicButtonText(), "", getMusicButtonColor(), 10, Global.MUSIC_VOL) {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				Global.MUSIC_VOL = valuePerc;
				Global.music.setVolume(Global.MUSIC_VOL);
				Global.SCREEN.addSound(new Sound(Sounds.BUTT_CLICK, 1f, 0));
			}
		});
		
		buttons.put("weapon_range", new Button(260, 30, 260, 30, -1, getWeaponRangeButtonText(), "", getWeaponRangeButtonColor()) {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				if(Global.SHOW_WEAPON_RANGE) {
					Global.SHOW_WEAPON_RANGE = false;
				} else {
					Global.SHOW_WEAPON_RANGE = true;
				}

				text = getWeaponRangeButtonText();
				bgColor = getWeaponRangeButtonColor();
			}
		});

		// The label is built here once and refreshed in paint after the InputMenu closes, so a
		// newly entered name shows on the button.
		buttons.put("nick", new Button(260, 80, 260, 30, -1, "Change name (" + Global.NICK.toString() + ")", "", Color.GRAY) {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);

				InputMenu input = new InputMenu("InputMenu", "Set new name:", Global.NICK.toString(), 12, Color.YELLOW, Color.RED, true, Global.NICK);
				Global.SCREEN.GUIs.put("InputMenu", input);
			}
		});
		
		//BACK BUTTON
		buttons.put("BACK", new Button(20, 350, 200, 30, -1, "BACK", "Main menu") {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				// Settings are written to the config file before this menu is removed, whichever
				// menu follows.
				Global.saveCfgFile();
				
				Global.SCREEN.GUIs.remove(menuName);
				// With GAME_OVER set the screen quits to the main menu; otherwise a new MenuGame
				// takes this menu's place.
				if(Global.GAME_OVER) {
					Global.SCREEN.quitToMainMenu();
				} else {
					MenuGame menu = new MenuGame("MenuGame");
					Global.SCREEN.GUIs.put(menu.name, menu);
				}
			}
		});
	}

	/**
	 * The three text and colour helper pairs map one Global flag each to an ON/OFF label and a
	 * green (on) or red (off) colour. They are used both when the buttons are built and after each
	 * toggle.
	 */
	private String getMusicButtonText() {
		if(Global.MUSIC_ENABLED) {
			return "music ON";
		} else {
			return "music OFF";
		}
	}

	private Color getMusicButtonColor() {
		if(Global.MUSIC_ENABLED) {
			return new Color(59, 207, 10);
		} else {
			return new Color(207, 58, 10);
		}
	}
	
	private String getSoundsButtonText() {
		if(Global.SOUND_ENABLED) {
			return "sounds ON";
		} else {
			return "sounds OFF";
		}
	}

	private Color getSoundsButtonColor() {
		if(Global.SOUND_ENABLED) {
			return new Color(59, 207, 10);
		} else {
			return new Color(207, 58, 10);
		}
	}

	private String getWeaponRangeButtonText() {
		if(Global.SHOW_WEAPON_RANGE) {
			return "show weapon range ON";
		} else {
			return "show weapon range OFF";
		}
	}

	private Color getWeaponRangeButtonColor() {
		if(Global.SHOW_WEAPON_RANGE) {
			return new Color(59, 207, 10);
		} else {
			return new Color(207, 58, 10);
		}
	}

	/**
	 * The base lookup may return an inactive button; its onClick runs only when it is active, and
	 * the button is returned either way.
	 */
	public Button clickOnGUIbutton(Point p, boolean leftClick) {
		Button gb = super.clickOnGUIbutton(p, leftClick);
		if(gb != null && gb.active) {
			gb.onClick(leftClick);
		}
		return gb;
	}

	public void paint(Graphics2D g2) {
		//set graphical menu positions
		box.x = Global.RESOLUTION_WIDTH / 2 - box.width / 2;
		box.y = Global.RESOLUTION_HEIGHT / 2 - box.height / 2;

		// While the name prompt is open this menu takes no clicks. Once it closes, the nick label
		// is rebuilt from Global.NICK.
		if(Global.SCREEN.GUIs.containsKey("InputMenu")) {
			this.active = false;
		} else {
			this.active = true;
			buttons.get("nick").text = "Change name (" + Global.NICK.toString() + ")";
		}

		//background rectangle
		g2.setColor(Color.DARK_GRAY);
		g2.fillRect(box.x, box.y, box.width, box.height);
		g2.setColor(Color.LIGHT_GRAY);
		g2.drawRect(box.x, box.y, box.width, box.height);
		//SCREEN RESOLUTION
		BufferedImage img =  Textures.getGraphicalTextFromSprite(-1, "SCREEN RESOLUTION", Color.ORANGE);
		g2.drawImage(img, box.x + 20, box.y + 25, null);

		img = Textures.getGraphicalTextFromSprite(-1, "current: " + Global.RESOLUTION_WIDTH + "x" + Global.RESOLUTION_HEIGHT, Color.WHITE);
		g2.drawImage(img, box.x + 20, box.y + 60, null);

		// selectedResolution is the pending choice, drawn between the arrow buttons, while the
		// line above shows the resolution in use.
		img = Textures.getGraphicalTextFromSprite(-1, selectedResolution, Color.YELLOW);
		g2.drawImage(img, box.x + 70, box.y + 95, null);

		//draw buttons
		super.paint(g2);
	}
}
