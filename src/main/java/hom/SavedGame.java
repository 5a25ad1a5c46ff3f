package hom;

import hom.guis.DialogMenu;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * One save slot of data/save/<name>/, shown as a button in the load and save menus. The text is
 * the save name; the preview and the date are read once, when the slot is built.
 */
public class SavedGame extends Button {

    /**
     * True loads the save on click; false (save menu) asks whether to overwrite it.
     */
    public boolean loadMode = true;
    /**
     * Written by the overwrite dialog; MenuSaveGame saves over this slot once it reads true.
     */
    public BooleanHolder toReplace = new BooleanHolder(false);
    private BufferedImage preview = null;
    private String date = "";

    public SavedGame(String saveName) {
        super(0, 0, 400, 100, saveName);
        bgColor = new Color(100, 100, 100, 255);
        String path = "data/save/" + saveName + "/";

        // The date line is "date yyyy-MM-dd_HH:mm:ss"; the underscore is shown as a space.
        for (String line : FileSystem.loadLinesFromTextFile(path + "hom.sav")) {
            String[] val = line.split("\\s+");
            if (val[0].equals("date")) {
                date = val[1].replace("_", " ");
            }
        }
        // A save without a preview only shows its texts.
        if (FileSystem.fileExists(path + "preview.png")) {
            try {
                preview = ImageIO.read(new File(path + "preview.png"));
            } catch (IOException ex) {
                Logger.getLogger(SavedGame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * One slot per folder of data/save that holds a hom.sav, in name order. Empty when there is
     * no data/save folder.
     */
    public static ArrayList<SavedGame> getSavedGames() {
        ArrayList<SavedGame> savedGames = new ArrayList<SavedGame>();
        String[] names = new File("data/save").list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                if (FileSystem.fileExists("data/save/" + name + "/hom.sav")) {
                    savedGames.add(new SavedGame(name));
                }
            }
        }
        return savedGames;
    }

    /**
     * The preview on the left, the name and the date on its right.
     */
    @Override
    public void paintButton(Graphics2D g2, int guiX, int guiY) {
        int x = box.x + guiX;
        int y = box.y + guiY;
        g2.setColor(bgColor);
        g2.fillRect(x, y, box.width, box.height);
        if (preview != null) {
            g2.drawImage(preview, x + 5, y + (box.height - preview.getHeight()) / 2, null);
        }
        BufferedImage grName = Textures.getGraphicalTextFromSprite(fontID, text, Color.YELLOW);
        g2.drawImage(grName, x + 165, y + 20, null);
        BufferedImage grDate = Textures.getGraphicalTextFromSprite(fontID, date, Color.WHITE);
        g2.drawImage(grDate, x + 165, y + 60, null);
        if (onSelect && active) {
            g2.setColor(Color.RED);
            g2.drawRect(x - 1, y - 1, box.width + 1, box.height + 1);
        }
    }

    /**
     * Load mode closes the load menu and loads the save; the profile's load then takes over the
     * screen and the pause. Save mode only opens the overwrite dialog.
     */
    @Override
    public void onClick(boolean leftClick) {
        super.onClick(leftClick);
        if (loadMode) {
            Global.SCREEN.GUIs.remove("MenuLoadGame");
            Global.WORLD.singlePlayerProfile.loadGame(text);
        } else {
            DialogMenu dialog = new DialogMenu("DialogMenu", "Overwrite " + text + "?", Color.YELLOW, toReplace);
            Global.SCREEN.GUIs.put(dialog.name, dialog);
        }
    }
}
