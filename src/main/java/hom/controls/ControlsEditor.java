/*
 * Turns mouse, wheel and keyboard input into edits on the shared Global.WORLD map, and paints the
 * editor's help text and cursor previews. Most handlers first give the event to the Controls
 * superclass and act only when it returns false and command mode is off. Screen positions are
 * shifted by Global.SCREEN.window to get world positions. The current tool is the command string:
 * its first word ("block", "texture", "obj" or "player_start") picks the action and the second
 * word is its argument. Handlers share the mapChanged, selection, room and preview-object state,
 * and leaving the editor goes through toExit, which paint checks.
 */
package hom.controls;

import hom.Block;
import hom.BooleanHolder;
import hom.Controls;
import hom.DialogWindows;
import hom.FileSystem;
import hom.Global;
import hom.Ground;
import hom.Obj;
import hom.Objs;
import hom.Room;
import hom.Texture;
import hom.Textures;
import hom.World;
import hom.guis.DialogMenu;
import hom.guis.MenuMain;
import hom.guis.PanelEditorScripts;
import hom.guis.PanelEditorTextures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;

public class ControlsEditor extends Controls {
	/**
	 * Brush diameter in pixels. Edits use radius / 2 as the circle radius, so the starting 10
	 * gives a radius of 5. The mouse wheel changes it in steps of 15.
	 */
	int radius = 10;
	/**
	 * Preview object built by processCommand for an "obj" command and painted at the cursor.
	 * tryToAddObject requires it to be non-null but adds a fresh Obj from Objs.getObj.
	 */
	private Obj object = null;
	/**
	 * When true, a left press and drag selects blocks instead of painting. F4 toggles it and
	 * setRoomBox clears it.
	 */
	public boolean blocksSelection = false;
	/**
	 * Blocks chosen by the last selection drag, or the union of drags when Ctrl is held; storeRoom
	 * saves them.
	 */
	private HashSet<Block> selectedBlocks = new HashSet<Block>();
	/**
	 * Set by edits and by loadMap, cleared by the F5 and F6 saves. Escape asks for confirmation
	 * while it is true.
	 */
	public boolean mapChanged = false;

	/**
	 * Room loaded by setRoomBox, drawn at the cursor until the next left click places it.
	 */
	Room room = null;

	/**
	 * Handed to the exit DialogMenu; paint exits once the dialog is gone and this holds true.
	 */
	public BooleanHolder toExit = new BooleanHolder(false);

	public ControlsEditor() {
	}

	@Override
	public boolean mouseClickRight(Point pos) {
		// Returns true when the superclass or command mode takes the event, otherwise false.
		if (!super.mouseClickRight(pos)) {
			if (!Global.CMD_MODE) {
				Point p = new Point(pos.x + Global.SCREEN.window.x, pos.y + Global.SCREEN.window.y);
				if (command.isEmpty()) {
					// With no command, a right click inside a player start box removes that start.
					// The return right after the removal stops the loop, which would otherwise go
					// on iterating the list it just changed.
					for (Point ppos : Global.WORLD.playerStartingPos) {
						Rectangle r = World.getPlayerPosRectangle(ppos);
						if (r.contains(p)) {
							mapChanged = true;
							if (Global.WORLD.playerStartingPos.size() > 0) {
								Global.WORLD.playerStartingPos.remove(ppos);
							}
							return false;
						}
					}
				} else {
					// Marked as changed for any non-empty command, even when nothing ends up
					// removed.
					mapChanged = true;
					String cmds[] = command.split("\\s+");
					// Only the block's last texture on the current edit plane is a candidate. It
					// is removed from both the block and the world only if its level matches that
					// plane.
					if (cmds[0].equals("texture")) {
						Block b = Global.WORLD.ground.getBlockByPos(p);
						if (b != null && b.getTexturesSize() > 0) {
							Short texID = b.getLastTexture(Global.EDIT_PLANE_LEVEL);
							Texture t = Global.WORLD.getTextureByID(texID);
							if (t != null && t.level == Global.EDIT_PLANE_LEVEL) {
								t.removeTextureFromMap();
								Global.WORLD.removeTextureByID(texID);
							}
						}
					}
					if (cmds[0].equals("obj")) {
						// A miss clears the preview object.
						Obj o = Global.WORLD.removeObjFromPosition(p);
						if (o != null) {
							mapChanged = true;
						} else {
							object = null;
						}
					}
					if (cmds[0].equals("player_start")) {
						for (Point startPos : Global.WORLD.playerStartingPos) {
							// Same 34 by 98 box that paint draws. For a start at (100,200) it
							// spans x 83 to 117 and y 154 to 252. The break stops iteration after
							// the removal.
							Rectangle r = new Rectangle(startPos.x - 17, startPos.y - 46, 34, 98);
							if (r.contains(p)) {
								Global.WORLD.playerStartingPos.remove(startPos);
								break;
							}
						}
					}
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	@Override
	public boolean mouseClickLeft(Point pos) {
		if (!super.mouseClickLeft(pos)) {
			if (!Global.CMD_MODE) {
				// The order matters: selection mode first, then a pending room, then Ctrl erase,
				// then the command tool.
				if (blocksSelection) {
					this.mousePointEnd = pos;
					this.mousePointStart = pos;
					// The drag box is in screen coordinates and starts at zero size;
					// mouseDraggedLeft grows it.
					this.dragBox = new Rectangle(mousePointStart.x, mousePointStart.y, 0, 0);
					command = "";
					mousePressed = true;
					return false;
				} else if (room != null) {
					putRoom();
					return false;
				}
				Point p = new Point(pos.x + Global.SCREEN.window.x, pos.y + Global.SCREEN.window.y);
				// Holding Ctrl erases every block within radius / 2 of the cursor by removing its
				// coded key from blocksPositionMap.
				if (ctrlOn) {
					mapChanged = true;
					ArrayList<Block> blocks = Global.WORLD.ground.getDirectlyBlocksInCircle(p, radius / 2);
					for (Block b : blocks) {
						Global.WORLD.ground.blocksPositionMap.remove(b.codedPosition);
					}
				} else if (!command.isEmpty()) {
					mapChanged = true;
					String cmds[] = command.split("\\s+");
					if (cmds[0].equals("block")) {
						// cmds[1] is the block type, e.g. "Solid" from the V key. The minimap is
						// flagged for a redraw.
						Global.WORLD.ground.addBlocksInCircleAroundCenterPosition(p, radius / 2, cmds[1]);
						Global.UPDATEMINIMAP = true;
					}
					// Called for every command, since tryToAddObject checks for "obj" itself.
					tryToAddObject();
					if (cmds[0].equals("texture")) {
						// The texture is snapped to a half-block centre and added only where a
						// block exists. texIndex.getAndIncrement gives each new texture the next
						// id, and Integer.parseInt throws if cmds[1] is not a number.
						Point roundPos = Ground.positionToHalfBlockCentre(p);
						Block b = Global.WORLD.ground.getBlockByPos(roundPos);

						if (b != null) {
							System.out.println("texture added...");
							Texture t = new Texture(roundPos.x, roundPos.y, Integer.parseInt(cmds[1]), Global.EDIT_PLANE_LEVEL,
									Global.WORLD.texIndex.getAndIncrement());
							t.addTextureToMap(); // add to editor block
							Global.WORLD.addTexture(t); // add to WORLD
						} else {
							System.out.println("texture - block = null");
						}
					}

					if (cmds[0].equals("player_start")) {
						// A start position is accepted only if no block overlapping the player
						// rectangle at p is solid.
						HashSet<Block> blocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(World.getPlayerPosRectangle(p));
						boolean ok = true;
						for (Block b : blocks) {
							if (b.isSolid()) {
								ok = false;
								break;
							}
						}
						if (ok) {
							Global.WORLD.playerStartingPos.add(p);
							System.out.println(command + " added...");
						}
						return false;
					}
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Places a new Obj of the named type at the half-block centre under the current mousePosition.
	 * This lets both a left click and the C key use it. It does nothing unless processCommand has
	 * built a preview object.
	 */
	private void tryToAddObject() {
		if (!command.isEmpty()) {
			String cmds[] = command.split("\\s+");
			if (cmds[0].equals("obj") && object != null) {
				Point p = new Point(mousePosition.x + Global.SCREEN.window.x, mousePosition.y + Global.SCREEN.window.y);
				Point roundPos = Ground.positionToHalfBlockCentre(p);
				Block b = Global.WORLD.ground.getBlockByPos(roundPos);
				if (b != null) {
					Global.WORLD.addObject(Objs.getObj(cmds[1], roundPos));
				} else {
					System.out.println("obj - block = null");
				}
			}
		}
	}

	/**
	 * Picks up a texture on the edit plane from the block under the cursor as "texture N". The
	 * loop does not break, so the last matching texture in the set's iteration order wins.
	 */
	private void getTexture() {
		Point p = new Point(mousePosition.x + Global.SCREEN.window.x, mousePosition.y + Global.SCREEN.window.y);
		Point roundPos = Ground.positionToHalfBlockCentre(p);
		Block b = Global.WORLD.ground.getBlockByPos(roundPos);
		if (b != null && !b.textures.isEmpty()) {
			for (Short texID : b.textures) {
				Texture t = Global.WORLD.getTextureByID(texID);
				if (t.level == Global.EDIT_PLANE_LEVEL) {
					String cmd = "texture " + t.imageIndex;
					if (!command.equals(cmd)) {
						command = cmd;
					}
				}
			}
		}
	}

	/**
	 * Sets the command to "obj <name>" for the first object whose command differs from the current
	 * one, then calls processCommand so the preview follows.
	 */
	private void getObj() {
		Point p = new Point(mousePosition.x + Global.SCREEN.window.x, mousePosition.y + Global.SCREEN.window.y);
		Point roundPos = Ground.positionToHalfBlockCentre(p);
		Block b = Global.WORLD.ground.getBlockByPos(roundPos);
		if (b != null && !b.objects.isEmpty()) {
			for (Obj o : b.objects) {
				String cmd = "obj " + o.getName();
				if (!command.equals(cmd)) {
					command = cmd;
					processCommand();
					break;
				}
			}
		}
	}

	/**
	 * Moves only the first object on the block under the cursor by adding the shift to newPosition
	 * and calling move. The arrow keys pass half-block steps.
	 */
	private void moveObj(int shiftX, int shiftY) {
		Point p = new Point(mousePosition.x + Global.SCREEN.window.x, mousePosition.y + Global.SCREEN.window.y);
		Point roundPos = Ground.positionToHalfBlockCentre(p);
		Block b = Global.WORLD.ground.getBlockByPos(roundPos);
		if (b != null && !b.objects.isEmpty()) {
			for (Obj o : b.objects) {
				System.out.println("move obj " + o.getName() + " position " + o.position.toString());
				o.newPosition.x += shiftX;
				o.newPosition.y += shiftY;
				o.move();
				System.out.println("...update position " + o.position.toString());
				break;
			}
		}
	}

	/**
	 * Clears room after placing it, so the next left click acts normally again.
	 */
	private void putRoom() {
		room.putRoomToMapEditor(mousePosition);
		Global.UPDATEMINIMAP = true;
		mapChanged = true;
		room = null;
	}

	/**
	 * Turns off block selection and clears the command so that the next left click places this
	 * room.
	 */
	public void setRoomBox(String path) {
		blocksSelection = false;
		room = new Room(path);
		command = "";
	}

	public void storeRoom() {
		// Does nothing without a selection. Otherwise it asks for a .rom file under data/rooms and
		// writes the selected blocks with their objects and textures.
		if (selectedBlocks.size() > 0) {
			String path = DialogWindows.saveFileDialogFromSpecificDir("Save room as...", "Game room files", "rom",
					System.getProperty("user.dir") + "/data/rooms");
			ArrayList<String> lines = new ArrayList<String>();
			lines = Global.WORLD.saveBlocksObjAndTextures(lines, selectedBlocks);
			FileSystem.saveStringsAsTextFile(path, lines);
		}
	}

	@Override
	public boolean mouseDraggedRight(Point pos) {
		// Every branch returns false, so right drags are never consumed here.
		if (!super.mouseDraggedRight(pos)) {
			if (!Global.CMD_MODE) {

			} else {
				return false;
			}
		} else {
			return false;
		}
		return false;
	}

	@Override
	public boolean mouseDraggedLeft(Point pos) {
		// Selection is checked before the superclass so the drag box always updates. Rebuilding
		// from the start point and add(pos) keeps the size positive in any drag direction: a start
		// of (100,100) and pos (60,150) give x 60, y 100, w 40, h 50.
		if (blocksSelection) {
			mousePointEnd = new Point(pos.x, pos.y);
			dragBox = new Rectangle(mousePointStart.x, mousePointStart.y, 0, 0);
			dragBox.add(pos);
			return false;
		} else if (!super.mouseDraggedLeft(pos)) {
			if (!Global.CMD_MODE) {
				Point p = new Point(pos.x + Global.SCREEN.window.x, pos.y + Global.SCREEN.window.y);
				// Erasing and block painting repeat along the drag. The minimap is flagged only on
				// release.
				if (ctrlOn) {
					mapChanged = true;
					ArrayList<Block> blocks = Global.WORLD.ground.getDirectlyBlocksInCircle(p, radius / 2);
					for (Block b : blocks) {
						Global.WORLD.ground.blocksPositionMap.remove(b.codedPosition);
					}
				} else if (!command.isEmpty()) {
					mapChanged = true;
					String cmds[] = command.split("\\s+");
					if (cmds[0].equals("block")) {
						Global.WORLD.ground.addBlocksInCircleAroundCenterPosition(p, radius / 2, cmds[1]);
					}
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return false;
	}

	@Override
	public boolean mouseReleasedRight(Point pos) {
		// mousePressed is cleared before the superclass call, so it resets even when the
		// superclass takes the release.
		mousePressed = false;
		if (!super.mouseReleasedRight(pos)) {
			if (!command.isEmpty()) {
				String cmds[] = command.split("\\s+");
				if (cmds[0].equals("block")) {
					Global.UPDATEMINIMAP = true;
				}
			}
		} else {
			return true;
		}
		return false;
	}

	@Override
	public boolean mouseMoved(Point pos) {
		if (!super.mouseMoved(pos)) {
			if (!Global.CMD_MODE) {
				if (blocksSelection) {
					return false;
				}
				Point p = new Point(pos.x + Global.SCREEN.window.x, pos.y + Global.SCREEN.window.y);
				// Ctrl erases on plain mouse movement too, with no button held.
				if (ctrlOn) {
					mapChanged = true;
					ArrayList<Block> blocks = Global.WORLD.ground.getDirectlyBlocksInCircle(p, radius / 2);
					for (Block b : blocks) {
						Global.WORLD.ground.blocksPositionMap.remove(b.codedPosition);
					}
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	@Override
	public boolean mouseReleasedLeft(Point pos) {
		mousePressed = false;
		if (!super.mouseReleasedLeft(pos)) {
			if (blocksSelection) {
				mousePointEnd = new Point(pos.x, pos.y);
				// Shifts the screen-space drag box by the window offset to select blocks in world
				// coordinates. Ctrl adds to the selection; otherwise the selection is replaced.
				Rectangle r = new Rectangle(dragBox.x + Global.SCREEN.window.x, dragBox.y + Global.SCREEN.window.y, dragBox.width,
						dragBox.height);
				if (ctrlOn) {
					selectedBlocks.addAll(Global.WORLD.ground.getDirectlyBlocksInRectangle(r));
				} else {
					selectedBlocks = Global.WORLD.ground.getDirectlyBlocksInRectangle(r);
				}
				System.out.println("mouseReleasedLeft - selectedBlocks " + selectedBlocks.size());
				return false;
			} else if (!command.isEmpty()) {
				String cmds[] = command.split("\\s+");
				if (cmds[0].equals("block")) {
					Global.UPDATEMINIMAP = true;
				}
			}
			return false;
		} else {
			return true;
		}
	}

	@Override
	public synchronized void keyEventReleased(KeyEvent e) {
		int keyCode = e.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_CONTROL:
			ctrlOn = false;
			break;
		case KeyEvent.VK_E:
			// Pressing E sets transparency to 1.0 and releasing it restores 0.5, so textures show
			// fully only while E is held.
			Global.EDIT_TRANSPARENCY = 0.5f;
			break;
		}
	}

	public void loadMap() {
		// Closes any open scripts panel before replacing the map, then loads from src/data/maps.
		if (Global.SCREEN.GUIs.containsKey("PanelEditorScripts")) {
			PanelEditorScripts panelScr = (PanelEditorScripts) Global.SCREEN.GUIs.get("PanelEditorScripts");
			panelScr.close();
		}
		String path = DialogWindows.loadFileDialogFromSpecificDir("Load map", "Game map files", "map",
				System.getProperty("user.dir") + "/src/data/maps");
		Global.WORLD.loadMap(path, null);
		Global.UPDATEMINIMAP = true;
		mapChanged = true;
	}

	@Override
	public synchronized void keyEventPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (Global.CMD_MODE) {
			// In command mode, every key goes to the command-line handler.
			keyCmdModeEventPressed(e);
		} else {
			PanelEditorTextures pet;
			String cmds[];
			Point pos;
			switch (keyCode) {
			case KeyEvent.VK_SPACE:
				// Unlike a left click, space stamps the texture without checking for a block under
				// the cursor.
				cmds = command.split("\\s+");
				if (cmds[0].equals("texture")) {
					Point p = new Point(mousePosition.x + Global.SCREEN.window.x, mousePosition.y + Global.SCREEN.window.y);
					Point roundPos = Ground.positionToHalfBlockCentre(p);
					System.out.println("texture added... " + command);
					Texture t = new Texture(roundPos.x, roundPos.y, Integer.parseInt(cmds[1]), Global.EDIT_PLANE_LEVEL,
							Global.WORLD.texIndex.getAndIncrement());
					t.addTextureToMap(); // add to editor block
					Global.WORLD.addTexture(t); // add to WORLD
				}
				break;
			case KeyEvent.VK_CONTROL:
				ctrlOn = true;
				break;
			case KeyEvent.VK_Q:
				command = "";
				break;
			case KeyEvent.VK_F6:
				// Saves to the current map path without a dialog; F5 below asks for a path.
				Global.WORLD.saveMap(Global.WORLD.mapPath);
				mapChanged = false;
				break;
			case KeyEvent.VK_F7:
				loadMap();
				break;
			case KeyEvent.VK_R:
				boolean changed = false;
				if (Global.SCREEN.GUIs.containsKey("PanelEditorScripts")) {
					PanelEditorScripts panelScr = (PanelEditorScripts) Global.SCREEN.GUIs.get("PanelEditorScripts");
					// If the open scripts panel reports changes, R only closes it. Otherwise R
					// opens a panel for the first object on the block under the unsnapped cursor
					// position.
					changed = panelScr.scriptsCnaged;
					panelScr.close();
				}
				if (changed) {
					break;
				}
				pos = new Point(mousePosition.x + Global.SCREEN.window.x, mousePosition.y + Global.SCREEN.window.y);
				Block b = Global.WORLD.ground.getBlockByPos(pos);
				if (b != null) {
					if (b.getObjsSize() > 0) {
						Obj o = b.getObjs().iterator().next();
						System.out.println("found object " + o.id);
						PanelEditorScripts panelScr = new PanelEditorScripts("PanelEditorScripts", o.id);
						Global.SCREEN.GUIs.put(panelScr.name, panelScr);
						mapChanged = true;
					}
				}
				break;
			case KeyEvent.VK_T:
				getTexture();
				break;
			case KeyEvent.VK_O:
				getObj();
				break;
			case KeyEvent.VK_E:
				// change tex trasparency
				Global.EDIT_TRANSPARENCY = 1.0f;
				break;
			case KeyEvent.VK_B:
				command = "block Background";
				break;
			case KeyEvent.VK_V:
				command = "block Solid";
				break;
			case KeyEvent.VK_C:
				tryToAddObject();
				break;
			case KeyEvent.VK_A:
				// WASD scroll the editor view by one whole block per press.
				Global.SCREEN.editorScreenCentre.x -= Ground.blockSize;
				break;
			case KeyEvent.VK_W:
				Global.SCREEN.editorScreenCentre.y -= Ground.blockSize;
				break;
			case KeyEvent.VK_D:
				Global.SCREEN.editorScreenCentre.x += Ground.blockSize;
				break;
			case KeyEvent.VK_S:
				Global.SCREEN.editorScreenCentre.y += Ground.blockSize;
				break;
			case KeyEvent.VK_LEFT:
				moveObj(0 - Ground.blockSizeHalf, 0);
				break;
			case KeyEvent.VK_UP:
				moveObj(0, 0 - Ground.blockSizeHalf);
				break;
			case KeyEvent.VK_RIGHT:
				moveObj(0 + Ground.blockSizeHalf, 0);
				break;
			case KeyEvent.VK_DOWN:
				moveObj(0, 0 + Ground.blockSizeHalf);
				break;
			case KeyEvent.VK_F4:
				// Toggling selection keeps selectedBlocks, which are drawn again when it is turned
				// back on.
				blocksSelection = !blocksSelection;
				break;
			case KeyEvent.VK_ADD:
				System.out.println("add ");
				pet = (PanelEditorTextures) Global.SCREEN.GUIs.get("PanelEditorTextures");
				if (pet != null) {
					pet.changedGroupIndex(true);
				}
				break;
			case KeyEvent.VK_SUBTRACT:
				System.out.println("- pressed (num-keys)");
				pet = (PanelEditorTextures) Global.SCREEN.GUIs.get("PanelEditorTextures");
				if (pet != null) {
					pet.changedGroupIndex(false);
				}
				break;
			case KeyEvent.VK_X:
				if (Global.EDIT_SHOW_TEXNUMS) {
					Global.EDIT_SHOW_TEXNUMS = false;
				} else {
					Global.EDIT_SHOW_TEXNUMS = true;
				}
				break;
			case KeyEvent.VK_Z:
				if (Global.EDIT_SHOW_OBJNUMS) {
					Global.EDIT_SHOW_OBJNUMS = false;
				} else {
					Global.EDIT_SHOW_OBJNUMS = true;
				}
				break;
			case KeyEvent.VK_F5:
				String savePath = DialogWindows.saveFileDialogFromSpecificDir("Save map as...", "Game map files", "map",
						System.getProperty("user.dir") + "/src/data/maps");
				Global.WORLD.saveMap(savePath);
				mapChanged = false;
				break;
			case KeyEvent.VK_ESCAPE:
				if (mapChanged) {
					// With unsaved changes, the dialog sets toExit and paint finishes the exit
					// later.
					DialogMenu dialog = new DialogMenu("DialogMenu", "Changed map is not saved. Do you want to leave anyway?", Color.YELLOW,
							toExit);
					Global.SCREEN.GUIs.put("DialogMenu", dialog);
				} else {
					exitEditor();
				}
				break;
			}
		}
	}

	/**
	 * Clears the world and all GUIs, then switches to screen controls and the main menu with edit
	 * mode off.
	 */
	private void exitEditor() {
		Global.WORLD.clear();
		Global.SCREEN.GUIs.clear();
		Global.SCREEN.controls = new ControlsScreen();
		MenuMain menu = new MenuMain("MenuMain");
		Global.SCREEN.GUIs.put(menu.name, menu);
		Global.EDIT_MODE = false;
	}

	@Override
	public void mouseWheelMoved(int rot) {
		int diff = 15;
		// Growth stops once radius reaches 450 or more, so from 10 it climbs 10, 25, ..., 445,
		// 460. It shrinks only while the result stays positive, so it never goes below 10.
		if (rot > 0 && radius < 450) {
			radius += diff;
		}
		if (rot < 0 && radius - diff > 0) {
			radius -= diff;
		}
	}

	@Override
	public void paint(Graphics2D g2) {
		// The pending exit runs only after the dialog has left the GUI map.
		if (!Global.SCREEN.GUIs.containsKey("DialogMenu")) {
			if (toExit.getValue()) {
				exitEditor();
			}
		}
		BufferedImage img;

		img = Textures.getGraphicalTextFromSprite(-2, "press [R] on object to edit scripts", Color.WHITE);
		g2.drawImage(img, 200, 110, null);

		img = Textures.getGraphicalTextFromSprite(-2, "press [Q] to clean command", Color.WHITE);
		g2.drawImage(img, 200, 130, null);

		if (blocksSelection) {
			img = Textures.getGraphicalTextFromSprite(-2, "blocks select " + blocksSelection + " [F4]", Color.GREEN);
		} else {
			img = Textures.getGraphicalTextFromSprite(-2, "blocks select " + blocksSelection + " [F4]", Color.RED);
		}
		g2.drawImage(img, 200, 150, null);

		img = Textures.getGraphicalTextFromSprite(-2, "press [SPACE] to apply texture", Color.WHITE);
		g2.drawImage(img, 200, 170, null);

		img = Textures.getGraphicalTextFromSprite(-2, "press [E] to show textures", Color.WHITE);
		g2.drawImage(img, 200, 190, null);

		img = Textures.getGraphicalTextFromSprite(-2, "press [X] and [Z] show tex counts and object counts", Color.WHITE);
		g2.drawImage(img, 200, 210, null);

		img = Textures.getGraphicalTextFromSprite(-2, "press [C] to add actual Obj", Color.WHITE);
		g2.drawImage(img, 200, 230, null);

		img = Textures.getGraphicalTextFromSprite(-2, "press [T] and [O] to get Texture and Obj from layer", Color.WHITE);
		g2.drawImage(img, 200, 250, null);

		if (!command.isEmpty()) {
			String cmds[] = command.split("\\s+");
			if (cmds[0].equals("block")) {
				g2.setColor(Color.RED);
				// The brush circle is centred on the cursor with the full radius as its diameter,
				// matching the radius / 2 circle used by edits.
				g2.drawOval(mousePosition.x - radius / 2, mousePosition.y - radius / 2, radius, radius);
				g2.drawString(command, mousePosition.x, mousePosition.y);
			}
			if (cmds[0].equals("texture")) {
				BufferedImage tex = Textures.getTexture(Integer.parseInt(cmds[1]));
				if (tex != null) {
					g2.drawImage(tex, mousePosition.x - tex.getWidth() / 2, mousePosition.y - tex.getHeight() / 2, null);
				} else {
					g2.setColor(Color.RED);
					g2.drawString(command, mousePosition.x, mousePosition.y);
				}
			}
			if (cmds[0].equals("player_start")) {
				g2.drawRect(mousePosition.x - 17, mousePosition.y - 46, 34, 98);
			}

			if (cmds[0].equals("obj") && object != null) {
				// The preview object's position and box are reset to the world cursor position
				// each frame so it follows the mouse.
				object.position = new Point(mousePosition.x + Global.SCREEN.window.x, mousePosition.y + Global.SCREEN.window.y);
				object.box = new Rectangle(object.position.x - object.width / 2, object.position.y - object.height / 2, object.width,
						object.height);
				object.paint(g2, Global.SCREEN.window.x, Global.SCREEN.window.y);
			}
		}

		if (this.blocksSelection) {
			if (mousePressed) {
				g2.setColor(new Color(0, 0, 200, 150));
				g2.fillRect(dragBox.x, dragBox.y, dragBox.width, dragBox.height);
			}
			for (Block b : selectedBlocks) {
				g2.setColor(new Color(0, 0, 200, 150));
				// Block positions are centres in world coordinates. Subtracting half a block and
				// the window offset gives the screen top-left corner of each highlight square.
				g2.fillRect(b.position.x - (Ground.blockSize / 2) - Global.SCREEN.window.x,
						b.position.y - (Ground.blockSize / 2) - Global.SCREEN.window.y, Ground.blockSize, Ground.blockSize);
			}
		}

		if (room != null) {
			room.paint(g2, mousePosition);
		}

		if (command.isEmpty()) {
			// With no tool active, the cursor shows its world position in brackets and its screen
			// position in parentheses.
			Point p = new Point(mousePosition.x + Global.SCREEN.window.x, mousePosition.y + Global.SCREEN.window.y);
			g2.setColor(Color.WHITE);
			g2.drawString("[" + p.x + "," + p.y + "]" + "(" + mousePosition.x + "," + mousePosition.y + ")", mousePosition.x + 30,
					mousePosition.y + 30);
		}

	}

	@Override
	public void processCommand() {
		// Only "obj" builds a preview; any other command leaves object unchanged.
		Point p = new Point(mousePosition.x + Global.SCREEN.window.x, mousePosition.y + Global.SCREEN.window.y);
		String cmds[] = command.split("\\s+");
		if (cmds[0].equals("obj")) {
			object = Objs.getObj(cmds[1], p);
		}
	}

}
