/*
 * Save-game menu listing existing saves as a scrollable column of three, topped by a slot for a
 * new save. getButtonsInRange rebuilds the whole button map from startIndex, and the A and V
 * buttons or the mouse wheel shift startIndex and rebuild. A new save name comes back through the
 * saveName builder shared with an InputMenu, and an overwrite through each save's toReplace flag.
 * paint polls both each frame, writes the save through the single-player profile, closes this menu
 * and shows an InfoMenu.
 */
package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;
import hom.SavedGame;
import hom.Sound;
import hom.Sounds;
import hom.Textures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class MenuSaveGame extends GUI {

	ArrayList<SavedGame> savedGames = new ArrayList<SavedGame>();
	int startIndex = 0;
	/**
	 * showSize includes the new-save slot, so at most showSize - 1 = 3 saves are listed at once.
	 */
	int showSize = 4;
	StringBuilder saveName = new StringBuilder("");

	public MenuSaveGame(String menuName) {
		super(460, 600, menuName);
		Global.PAUSE = true;

		savedGames = SavedGame.getSavedGames();

		if(savedGames.size() <= showSize) {
			for(Button b : buttons.values()) {
				b.active = false;
			}
		}
		getButtonsInRange();
	}

	private void addControlButtons() {
		buttons.put("A", new Button(10, 50, 30, 30, -1, "A", "next saved game", new Color(100, 100, 100, 255)) {
			public void onClick(boolean leftClick) {
				if(startIndex > 0) {
					startIndex--;
					super.onClick(leftClick);
				} else {
					Global.SCREEN.addSound(new Sound(Sounds.BUTT_CLICK_FAIL, 1f, 0));
				}
				getButtonsInRange();
			}
		});

		buttons.put("V", new Button(10, 490, 30, 30, -1, "V", "next saved game", new Color(100, 100, 100, 255)) {
			public void onClick(boolean leftClick) {
				// The last saves stay visible: with 5 saves startIndex stops at 2, because 2 + 3 <
				// 5 fails, leaving saves 2, 3 and 4 shown. The click sound plays only when the
				// list actually moved.
				if(startIndex + (showSize -1) < savedGames.size()) {
					startIndex++;
					super.onClick(leftClick);
				} else {
					Global.SCREEN.addSound(new Sound(Sounds.BUTT_CLICK_FAIL, 1f, 0));
				}
				getButtonsInRange();
			}
		});

		if(savedGames.size() <= showSize -1) {
			for(Button b : buttons.values()) {
				b.active = false;
			}
		}

		buttons.put("BACK", new Button(10, 550, 440, 30, -1, "BACK", "Main menu") {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				
				Global.SCREEN.GUIs.remove(Global.SCREEN.getLastGUI().name);
				Global.PAUSE = false;
			}
		});
	}

	/**
	 * Clears every button and re-adds the controls first. The SavedGame objects themselves are
	 * reused as buttons, switched out of load mode and stacked below the new-save slot: with a box
	 * height of 110, the first listed save sits at y = 50 + 1 * 120 = 170.
	 */
	private void getButtonsInRange() {
		buttons.clear();
		this.addControlButtons();
		int n = 0, i = 0;

		buttons.put("SAVE_NEW_GAME", new Button(50, 50, 400, 110, -1, "New save...", "Save game") {
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);

				InputMenu input = new InputMenu("InputMenu", "Save as:", "", 20, Color.YELLOW, Color.RED, true, saveName);
				Global.SCREEN.GUIs.put("InputMenu", input);
			}
		});

		for(SavedGame s : savedGames) {

			if(n >= startIndex && i < showSize - 1)
			{
				s.loadMode = false;
				s.box.x = 50;
				s.box.y = 50 + (i + 1) * (s.box.height + 10);
				buttons.put("saved"+n, s);
				i++;
			}
			n++;
		}
	}

	public void mouseWheelMoved(int rot) {

		if(savedGames.size() > showSize - 1) {
			// Negative rotation scrolls up through A, and anything else scrolls down through V.
			// The wheel does nothing while three or fewer saves exist.
			if(rot < 0) {
				buttons.get("A").onClick(true);
			} else {
				buttons.get("V").onClick(true);
			}
		}
	}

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

		//InputMenu assignment (new save game)
		if(Global.SCREEN.GUIs.containsKey("InputMenu")) {
			this.active = false;
		} else {
			// The InputMenu writes the chosen name into saveName, and an empty builder means
			// nothing was entered. Clearing it after saving keeps the next frame from saving
			// again.
			if(!saveName.toString().isEmpty()) {
				Global.WORLD.singlePlayerProfile.saveGame(saveName.toString());
				Global.SCREEN.GUIs.remove(this.name);
				Global.PAUSE = false;
				InfoMenu info = new InfoMenu("Info", "Game was saved...", Global.PAUSE, 15);
				Global.SCREEN.GUIs.put(info.name, info);
				saveName.delete(0, saveName.length());
			}
			this.active = true;
		}

		// A SavedGame asking to be overwritten sets toReplace, which is acted on only once no
		// DialogMenu is open. The save reuses that entry's text as its name. The active assignment
		// in this block decides the frame's state, overriding the one above.
		if(!Global.SCREEN.GUIs.containsKey("DialogMenu")) {

			//rewrite existing save file
			for(SavedGame s : savedGames) {
				if(s.toReplace.getValue()) {
					Global.WORLD.singlePlayerProfile.saveGame(s.text);
					Global.SCREEN.GUIs.remove(this.name);
					Global.PAUSE = false;
					InfoMenu info = new InfoMenu("Info", "Game was saved...", Global.PAUSE, 15);
					Global.SCREEN.GUIs.put(info.name, info);
					break;
				}
			}
			// The name prompt, while open, still keeps this menu inactive.
			this.active = !Global.SCREEN.GUIs.containsKey("InputMenu");
		} else {
			this.active = false;
		}

		//background rectangle
		g2.setColor(Color.DARK_GRAY);
		g2.fillRect(box.x, box.y, box.width, box.height);
		g2.setColor(Color.LIGHT_GRAY);
		g2.drawRect(box.x, box.y, box.width, box.height);
		//SAVE GAME TITLE
		BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, "SAVE GAME", Color.WHITE, 60, false);
		g2.drawImage(grText, box.x + box.width / 2 - grText.getWidth()  / 2, box.y + 20, null);

		if(savedGames.size() > 3) {
			//scroll bar (A & V buttons)
			g2.setColor(Color.WHITE);
			g2.drawRect(box.x + 9, box.y + 49, 31, 471);
			g2.setColor(new Color(160, 160, 160, 255));
			// Thumb size and offset scale to a 409-pixel range. With 6 saves each save takes about
			// 68 px, so startIndex 3 places a 204-pixel thumb 204 px below box.y + 80.
			float recSize = 409f / savedGames.size();
			g2.fillRect(box.x + 10, box.y + 80 + (int)(recSize * startIndex), 30, (int)(recSize * (showSize-1)));
		}
		super.paint(g2);
	}

}
