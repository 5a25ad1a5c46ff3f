/*
 * Keeps the player's progress across maps and saves as files under data. data/temp holds a working
 * copy of every map the player has been on; changeMap and saveCurrentProgres write the running map
 * there, and progress.sav lists the current and visited maps. saveGame copies those working maps
 * into data/save/<name> with a preview image and a hom.sav of key-value lines, and loadGame
 * empties data/temp, reads hom.sav, copies the maps back and loads the current one. Both readers
 * parse lines through loadSaveLine, which also sets global difficulty, game length and music.
 */
package hom;

import hom.utils.TimeFPS;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class PlayerProfile {

    String profileFolderPath;
    /**
     * -1 means no player object id is known; clear() restores it before a map is loaded.
     */
    public int playerObjId = -1;
    private String playerParams = "";
    private String playerObjClass = "HumanPlayerJacket";
    /**
     * Set only while changeMap switches maps and reset to null at its end.
     */
    public Point playerPosInMap = null;
    /**
     * Names of maps with a working copy in data/temp; these are the maps copied into and out of a
     * save.
     */
    HashSet<String> visitedMaps = new HashSet<String>();
    /**
     * Name taken from the last map line read, or set by changeMap.
     */
    String currentMap = "";
    String NAME = "";
    
    /**
     * Prepares an empty data/temp before a save is copied into it, and forgets visited maps,
     * object id and parameters; currentMap is left as it was.
     */
    private void refeshtemp() {        
        FileSystem.makeDirectory("data");
        FileSystem.makeDirectory("data/temp");
        FileSystem.deleteFolderContent("data/temp");    
        
        visitedMaps.clear();        
        playerObjId = -1;	
        playerParams = "";                   
    }
    
    /**
     * Resets only the object id; parameters stay for the map about to be loaded.
     */
    public void clear() {                
        playerObjId = -1;	        
    }    

    public void setPlayerObjClass(String playerObjClass) { this.playerObjClass = playerObjClass; }
    
    /**
     * Same in-memory reset as refeshtemp, without touching any files.
     */
    public void resetSingleplayer() {
        visitedMaps.clear();        
        playerObjId = -1;
        playerParams = "";                 
    }
    
    public void setPlayerParameters(String params) {        
        playerParams = params;
    }
    
    public String getParams() {return playerParams;}

    public void setPlayerObjId(int id) {        
        playerObjId = id;
    }

    public String getPlayerObjClass() {return playerObjClass;}
    
    /**
     * Writes the running map to data/temp and a progress.sav with one map line and one visited
     * line per visited map, e.g. "map castle" then "visited castle". The existence test is
     * repeated after the directory calls, so nothing is written if data/temp still does not exist.
     */
    public void saveCurrentProgres() {                       
        if(!FileSystem.fileExists("data")) FileSystem.makeDirectory("data");
        if(!FileSystem.fileExists("data/temp")) FileSystem.makeDirectory("data/temp");        
        
        if(FileSystem.fileExists("data/temp")) {            
            Global.WORLD.saveRunningMap("data/temp/" + Global.WORLD.getMapName());            
            // Added before the lines are built so the current map is among the visited entries.
            visitedMaps.add(Global.WORLD.getMapName());
            ArrayList<String> lines = new ArrayList<String>();
            lines.add("map " + Global.WORLD.getMapName());
            for(String mapName:visitedMaps) {
                lines.add("visited "+ mapName);
            }            
            FileSystem.saveStringsAsTextFile("data/temp/progress.sav", lines);
        
        }   
        
    }
    
    public static boolean isThereGameProgress() { return FileSystem.fileExists("data/temp/progress.sav");}
    
    /**
     * Reads back only map and visited lines, then loads currentMap from data/temp by absolute path
     * under the working directory, with backslashes turned into slashes. After a game over the
     * world's loadGame is used; otherwise clear() runs and the map is loaded with loadGameMap.
     */
    public void loadCurrentProgres() {   
        if(isThereGameProgress()) {
            ArrayList<String> lines = FileSystem.loadLinesFromTextFile("data/temp/progress.sav");
            for(String line:lines) {
                loadSaveLine(line);                
            }            
            if(Global.GAME_OVER) { // if player died
                Global.WORLD.loadGame(System.getProperty("user.dir").replace("\\", "/")  + "/data/temp/"+ currentMap); 
            }
            else {
                String path = System.getProperty("user.dir").replace("\\", "/")  + "/data/temp/"+ currentMap;
                clear();
                Global.WORLD.loadGameMap(path);
            }
        }          
    }  
        
    
    /**
     * Creates data/save/<saveName> and fills it with a preview image, the visited maps copied from
     * data/temp and a hom.sav holding map, date, visited, DIFFICULTY, music and GAME_LENGTH lines.
     * A failed preview write is only logged and the save continues.
     */
    public void saveGame(String saveName) {
        if(!FileSystem.fileExists("data")) FileSystem.makeDirectory("data");
        if(!FileSystem.fileExists("data/temp")) FileSystem.makeDirectory("data/temp"); 
        if(!FileSystem.fileExists("data")) FileSystem.makeDirectory("data");
        if(!FileSystem.fileExists("data/save")) FileSystem.makeDirectory("data/save");        
        if(!FileSystem.fileExists("data/save/" + saveName)) FileSystem.makeDirectory("data/save/" + saveName);
        
        try {
            
            String prevPath = "data/save/" + saveName + "/preview.png";                     
            // The preview is 150 px wide with the screen's aspect ratio, e.g. 1920 by 1080 gives
            // 0.5625 times 150, truncated to 84 px high.
            double aspect = (double)Global.RESOLUTION_HEIGHT/(double)Global.RESOLUTION_WIDTH;
            BufferedImage preview = Images.resizeImage(Global.SCREEN.getScreenPreview(), 150, (int)(aspect*150));                                      
            ImageIO.write(preview, "PNG", new File(prevPath));            
            System.out.println("Preview saved  " + prevPath);
        } catch (IOException ex) {            
            Logger.getLogger(PlayerProfile.class.getName()).log(Level.SEVERE, null, ex);
        }   
                          
        ArrayList<String> lines = new ArrayList<String>();        
        // The running map is written to data/temp first so the copy loop below saves its current
        // state.
        Global.WORLD.saveRunningMap("data/temp/" + Global.WORLD.getMapName());            
        visitedMaps.add(Global.WORLD.getMapName());  
        lines.add("map " + Global.WORLD.getMapName());
        Date date = new Date();
        // The underscore keeps the date a single whitespace-free token for loadSaveLine.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        String strDate = dateFormat.format(date);
        System.out.println("Date converted to String: "+strDate);
        lines.add("date " + strDate);            
        for(String mapName:visitedMaps) {    
            lines.add("visited "+ mapName);                    
            FileSystem.copyFileFromTo("data/temp/" + mapName, "data/save/" + saveName + "/" + mapName);           
        }          
        lines.add("DIFFICULTY "+ Global.DIFFICULTY);  
        lines.add("music "+ Global.music.getCurrentTrackName());    
        lines.add("GAME_LENGTH "+ Global.GAME_LENGTH);    
        FileSystem.saveStringsAsTextFile("data/save/" + saveName + "/hom.sav", lines);
    }    
    
    
    
    /**
     * Parses a key-value line split on whitespace; only the second token is used, so values must
     * contain no spaces. Unrecognised keys, such as date, are ignored. A GAME_LENGTH line also
     * replaces Global.START_TIME with a new TimeFPS.
     */
    private void loadSaveLine(String line) {
        String[] val = line.split("\\s+");
        if(val[0].equals("visited")) {                    
            visitedMaps.add(val[1]);
        }
        if(val[0].equals("map")) {
            currentMap = val[1];
        }
        if(val[0].equals("DIFFICULTY")) {
            Global.DIFFICULTY = Float.parseFloat(val[1]);
        } 
        if(val[0].equals("GAME_LENGTH")) {
            Global.GAME_LENGTH = Integer.parseInt(val[1]);
            Global.START_TIME = new TimeFPS();
        } 
        if(val[0].equals("music")) {
            Global.music.tryToSetMusicTrack(val[1]);
        } 
    }
    
    /**
     * Empties data/temp, reads hom.sav from the named save, copies each listed map back into
     * data/temp, then loads currentMap as loadCurrentProgres does. If the save folder is missing,
     * visitedMaps stays empty and currentMap keeps its earlier value.
     */
    public void loadGame(String loadName) {    
        System.out.println("loadName: " + loadName);
        refeshtemp();        
        
        if(FileSystem.fileExists("data/save/" + loadName)) {
            ArrayList<String> lines = FileSystem.loadLinesFromTextFile("data/save/" + loadName + "/hom.sav");
            for(String line:lines) {
                loadSaveLine(line);                
            }
        }
        for(String mapName:visitedMaps) {
            FileSystem.copyFileFromTo("data/save/" + loadName + "/" + mapName, "data/temp/" + mapName);
        }        
        System.out.println("currentMap: " + currentMap);
        if(Global.GAME_OVER) { // if player died        
            Global.WORLD.loadGame(System.getProperty("user.dir").replace("\\", "/")  + "/data/temp/"+ currentMap);         
        }
        else {
            String path = System.getProperty("user.dir").replace("\\", "/")  + "/data/temp/"+ currentMap;
            clear();
            Global.WORLD.loadGameMap(path);
        }        
        System.out.println("PROFILE playerObjId " + playerObjId);     
    }

    /**
     * The running map is saved to data/temp and marked visited before switching, so a later return
     * loads its saved state from data/temp; a map not yet visited is loaded from the /data/maps/
     * path. The new map is then saved to data/temp right away and recorded as current and visited.
     */
    public void changeMap(String mapName, String params, Point posInMap) {        
        if(!FileSystem.fileExists("data")) FileSystem.makeDirectory("data");       
        if(!FileSystem.fileExists("data/temp")) FileSystem.makeDirectory("data/temp");                

        playerPosInMap = posInMap;
        playerParams = params;
        Global.WORLD.saveRunningMap("data/temp/" + Global.WORLD.getMapName());            
        visitedMaps.add(Global.WORLD.getMapName());        
        
        if(visitedMaps.contains(mapName)) {
            String path = System.getProperty("user.dir").replace("\\", "/")  + "/data/temp/"+ mapName;            
            System.out.println("loading visited map from temp... (" + path + ")");
            clear();
            Global.WORLD.loadGameMap(path); 
        }
        else {            
            System.out.println("loading just new map from resources... (" + mapName + ")");
            Global.WORLD.loadGameMap("/data/maps/" + mapName); 
        }
        
        currentMap = Global.WORLD.getMapName();
        Global.WORLD.saveRunningMap("data/temp/" + currentMap);            
        visitedMaps.add(currentMap); 
        playerPosInMap = null;
    }        
    
    /**
     * Draws each visited map name as yellow text 30 px in from the right edge, one 32 px row per
     * name from y 150, e.g. the third name at y 214, in HashSet iteration order.
     */
    public void paint(Graphics2D g2) {
        int i = 0;
        for(String mapName:visitedMaps) {
            BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, mapName, Color.YELLOW);
            g2.drawImage(grText, Global.SCREEN.window.width - (grText.getWidth()+30), i*(32)+150, null);
            i++;
        }
    }
}
