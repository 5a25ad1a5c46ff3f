/*
 * Provides the map editor's toolbar. It saves the world to a chosen path or to its current path,
 * and loads maps and stores rooms through the editor controls. It can also build or clear the
 * world from room files in data/rooms. Room file names are read at construction and after each
 * store, browsed with roomIndex and drawn in paint. On every frame paint reads the controls'
 * mapChanged flag to enable quick save and label it changed or saved, and saveMap clears that
 * flag. The handlers cast Global.SCREEN.controls to ControlsEditor, so the editor controls must be
 * the active ones.
 */
package hom.guis;

import hom.Button;
import hom.DialogWindows;
import hom.FileSystem;
import hom.GUI;
import hom.Global;
import hom.MapGenerator;
import hom.controls.ControlsEditor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;

public class PanelEditorMaps extends GUI {

	ArrayList<String> roomNames = new ArrayList<String>();
	String roomsDir = "data/rooms";
	int roomIndex = 0;

	public PanelEditorMaps(String menuName) {
		super(800, 70, menuName);

		// check room dir
		if (!FileSystem.fileExists(roomsDir)) {
			// A newly created directory leaves roomNames empty, so set room does nothing until a
			// room is stored.
			FileSystem.makeDirectory(roomsDir);
		} else {
			roomNames = FileSystem.getFileNamesFromDirectory(roomsDir);
		}

		buttons.put("save map as", new Button(180, 5, 160, 25, -1, "save map as [F5]", "", -2, Color.BLACK, Color.RED) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				// The save dialog opens in src/data/maps under the working directory.
				String path = DialogWindows.saveFileDialogFromSpecificDir("Save map as...", "Game map files", "map", (System.getProperty("user.dir") + "/src/data/maps"));
				saveMap(path);

			}
		});

		buttons.put("quick save", new Button(350, 5, 400, 25, -1, "quick save [F6]", "", -2, Color.BLACK, Color.RED) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				// With no path on the world, the user is asked for one; otherwise the current file
				// is overwritten.
				if (Global.WORLD.mapPath.isEmpty()) {
					String path = DialogWindows.saveFileDialog("Save map as...", "Game map files", "map");
					saveMap(path);
				} else {
					saveMap(Global.WORLD.mapPath);
				}

			}
		});
		// Starts disabled; paint enables it on every frame in which the controls report unsaved
		// changes.
		buttons.get("quick save").active = false;
		buttons.put("load map", new Button(10, 5, 160, 25, -1, "load map [F7]", "", -2, Color.BLACK, Color.BLUE) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				ControlsEditor controls = (ControlsEditor) Global.SCREEN.controls;
				controls.loadMap();
			}
		});
		buttons.put("set room", new Button(440, 40, 120, 25, -1, "set room", "", -2, Color.BLACK, Color.YELLOW) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				ControlsEditor controls = (ControlsEditor) Global.SCREEN.controls;
				// This guard keeps get from running on an empty list.
				if (!roomNames.isEmpty()) {
					controls.setRoomBox(roomsDir + "/" + roomNames.get(roomIndex));
				}
			}
		});
		buttons.put("generateMap", new Button(570, 40, 80, 25, -1, "Generate Map", "", -2, Color.BLACK, Color.ORANGE) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				Global.WORLD.clear();
				MapGenerator mapgen = new MapGenerator(roomsDir);
				mapgen.generateMap();
				Global.UPDATEMINIMAP = true;
			}
		});
		buttons.put("claenMap", new Button(670, 40, 80, 25, -1, "Clean Map", "", -2, Color.BLACK, Color.ORANGE) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				Global.WORLD.clear();
				Global.UPDATEMINIMAP = true;
			}
		});
		buttons.put("store room", new Button(10, 40, 120, 25, -1, "store room", "", -2, Color.BLACK, Color.ORANGE) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				ControlsEditor controls = (ControlsEditor) Global.SCREEN.controls;
				controls.storeRoom();

				// The list is re-read so the new room shows up; roomIndex is left as it was.
				roomNames = FileSystem.getFileNamesFromDirectory(roomsDir);
			}
		});
		buttons.put("<@", new Button(140, 40, 24, 24, -1, "<", "", -2, Color.BLACK, Color.LIGHT_GRAY) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				if (roomIndex > 0)
					roomIndex--;
			}
		});
		buttons.put("@>", new Button(400, 40, 24, 24, -1, ">", "", -2, Color.BLACK, Color.LIGHT_GRAY) {
			@Override
			public void onClick(boolean leftClick) {
				super.onClick(leftClick);
				// Keeps roomIndex within 0..size-1. With an empty list the bound is -1, so the
				// index stays 0.
				if (roomIndex < roomNames.size() - 1)
					roomIndex++;
			}
		});
	}

	private void saveMap(String path) {
		// Textures are written into the map before saving, and mapChanged is cleared only after
		// saveMap returns.
		Global.WORLD.updateTexturesInMap();
		Global.WORLD.saveMap(path);
		ControlsEditor controls = (ControlsEditor) Global.SCREEN.controls;
		controls.mapChanged = false;

	}

	@Override
	public void paint(Graphics2D g2) {
		box.x = 210;
		// The width fills the space between a 210 px left offset and a 260 px right margin; at
		// 1280 wide that is 1280 - 470 = 810.
		box.width = Global.RESOLUTION_WIDTH - (box.x + 260);
		box.y = 30;
		g2.setColor(Color.DARK_GRAY);
		g2.fillRect(box.x, box.y, box.width, box.height);
		g2.setColor(Color.LIGHT_GRAY);
		g2.drawRect(box.x, box.y, box.width, box.height);

		ControlsEditor controls = (ControlsEditor) Global.SCREEN.controls;
		if (controls.mapChanged) {
			Button b = buttons.get("quick save");
			b.active = true;
			b.text = Global.WORLD.getMapName() + " (changed)";
		} else {
			Button b = buttons.get("quick save");
			b.active = false;
			b.text = Global.WORLD.getMapName() + " (saved)";
		}

		// The selected room name is drawn only when at least one room file exists.
		if (roomNames.size() > 0) {
			g2.setColor(Color.YELLOW);
			g2.drawString(roomNames.get(roomIndex), box.x + 180, box.y + 60);
		}

		// draw buttons
		super.paint(g2);
	}

	@Override
	public Button clickOnGUIbutton(Point p, boolean leftClick) {
		Button gb = super.clickOnGUIbutton(p, leftClick);
		// Only active buttons get onClick, so quick save does nothing while the map is unchanged.
		if (gb != null && gb.active)
			gb.onClick(leftClick);
		return gb;
	}

}
