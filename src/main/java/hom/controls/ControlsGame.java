/*
 * Turns mouse, wheel and key input into actions on the player's game object (player.PLAYER), and
 * runs typed text commands. Almost every handler first checks that player.PLAYER exists. The mouse
 * handlers return true only when an object took the input. Movement keys start a direction on
 * press and stop it on release, with arrows and WASD sharing the same calls. processCommand splits
 * the inherited command string on whitespace, then acts on the world and the mini servers or sets
 * flags on them.
 */
package hom.controls;

import hom.Controls;
import hom.Global;
import hom.Inventory;
import hom.LAN.MiniServer;
import hom.Player;
import hom.Sounds;
import hom.guis.MenuLoadGame;
import hom.guis.MenuSaveGame;
import hom.skills.SkillInfection;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;

/**
 * Controls used for playing the game;
 * mouse and key events are passed to the player object.
 */
public class ControlsGame extends Controls{

    /** Player used for controlling game */
    Player player;

    /**
     * Construct new controls for specified player
     * @param player player whose object receives the input
     */
    public ControlsGame(Player player){
        // Only the reference is kept, so every event reads player.PLAYER afresh and picks up an
        // object that appears or is replaced later.
        this.player = player;
    }

    @Override
    public boolean mouseClickRight(Point pos){
        // With no player object nothing is fired and false is returned, reporting the click as not
        // consumed.
        if(player.PLAYER!=null){
            player.PLAYER.fireSecondary();
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseClickLeft(Point pos){
        if(player.PLAYER!=null){
            player.PLAYER.firePrimary();
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseReleasedRight(Point pos){
        if(player.PLAYER!=null){
            // Ends the fire begun by fireSecondary in mouseClickRight, so clicks and releases on
            // one button are meant to come in pairs.
            player.PLAYER.stopSecondaryFire();
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseReleasedLeft(Point pos){
        if(player.PLAYER!=null){
            player.PLAYER.stopPrimaryFire();
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDraggedRight(Point pos){
        // The cursor position is stored even when no player object exists, and getLocation copies
        // the point so later changes to pos don't reach it.
        mousePosition = pos.getLocation();
        if(player.PLAYER!=null){
            // Adding the view shift turns screen coordinates into world coordinates: cursor
            // (100,50) with shift (400,300) aims at (500,350).
            player.PLAYER.target = new Point(mousePosition.x+player.shiftX, mousePosition.y+player.shiftY);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDraggedLeft(Point pos){
        // Dragging with either button aims exactly like a plain move.
        mousePosition = pos.getLocation();
        if(player.PLAYER!=null){
            player.PLAYER.target = new Point(mousePosition.x+player.shiftX, mousePosition.y+player.shiftY);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseMoved(Point pos){
        mousePosition = pos.getLocation();
        if(player.PLAYER!=null){
            player.PLAYER.target = new Point(mousePosition.x+player.shiftX, mousePosition.y+player.shiftY);
            return true;
        }
        return false;
    }

    /**
     * Synchronized with keyPressed, so a press and a release don't interleave on this object. Each
     * direction stops on its own, so releasing Left while holding Up keeps moving up.
     */
    @Override
    public synchronized void keyReleased(int keyCode){
        switch (keyCode) {
            case KeyEvent.VK_LEFT:
                if(player.PLAYER!=null) player.PLAYER.stopLeft();
                break;
            case KeyEvent.VK_UP:
                if(player.PLAYER!=null) player.PLAYER.stopUp();
                break;
            case KeyEvent.VK_RIGHT:
                if(player.PLAYER!=null) player.PLAYER.stopRight();
                break;
            case KeyEvent.VK_DOWN:
                if(player.PLAYER!=null) player.PLAYER.stopDown();
                break;
            //-------------- A, D, S, W -----------------------------------------
            case KeyEvent.VK_A:
                if(player.PLAYER!=null) player.PLAYER.stopLeft();
                break;
            case KeyEvent.VK_D:
                if(player.PLAYER!=null) player.PLAYER.stopRight();
                break;
            case KeyEvent.VK_S:
                if(player.PLAYER!=null) player.PLAYER.stopDown();
                break;
            case KeyEvent.VK_W:
                if(player.PLAYER!=null) player.PLAYER.stopUp();
                break;
        }
    }

    @Override
    public synchronized void keyPressed(int keyCode) {
        switch (keyCode) {
            case KeyEvent.VK_LEFT:
                if(player.PLAYER!=null) player.PLAYER.goLeft();
                break;
            case KeyEvent.VK_UP:
                if(player.PLAYER!=null) player.PLAYER.goUp();
                break;
            case KeyEvent.VK_RIGHT:
                if(player.PLAYER!=null) player.PLAYER.goRight();
                break;
            case KeyEvent.VK_DOWN:
                if(player.PLAYER!=null) player.PLAYER.goDown();
                break;
            case KeyEvent.VK_T:
                // Item keys also require a living player, while movement keys only require that
                // the object exists.
                if(player.PLAYER!=null && !player.PLAYER.dead){
                    // The skill map is looked up by name, and the entry under "infection" is
                    // assumed to be a SkillInfection. It is null when the player has no such
                    // skill.
                    SkillInfection infection = (SkillInfection)(player.PLAYER.skills.get("infection"));
                    // An uncured infection makes T use an ItemMucidermin. Otherwise T starts the
                    // talk skill, unless one is already running, so repeated presses don't restart
                    // it.
                    if(infection!=null && !infection.cure){
                        Inventory inv = player.PLAYER.getInventory();
                        // useItem reports whether an item was used, so the sound plays only on
                        // success, for example not with an empty stack.
                        if(inv.useItem("ItemMucidermin"))
                            player.addSound(1, 0, Sounds.USE_MUCIDERMIN);
                    }else{
                        if(!player.PLAYER.skills.containsKey("talk"))
                            player.PLAYER.applyScript("skill talk 30 2");
                    }
                }
            break;
            case KeyEvent.VK_R:
                if(player.PLAYER!=null && !player.PLAYER.dead){
                    // A medkit is used only below full energy. At full energy R falls back to the
                    // same talk script as T.
                    if(player.PLAYER.energy<player.PLAYER.maxEnergy){
                        Inventory inv = player.PLAYER.getInventory();
                        if(inv.useItem("ItemMedkit"))
                            player.addSound(1, 0, Sounds.USE_MEDKIT);
                    }else{
                        if(!player.PLAYER.skills.containsKey("talk"))
                            player.PLAYER.applyScript("skill talk 30 2");
                    }
                }
            break;
            case KeyEvent.VK_C:
                if(player.PLAYER!=null && !player.PLAYER.dead){
                    Inventory inv = player.PLAYER.getInventory();
                    if(inv.useItem("ItemInvisibility"))
                        player.addSound(1, 0, Sounds.USE_INVISIBILITY);
                }
            break;
            case KeyEvent.VK_X:
                if(player.PLAYER!=null && !player.PLAYER.dead){
                    Inventory inv = player.PLAYER.getInventory();
                    if(inv.useItem("ItemRadaway"))
                        player.addSound(1, 0, Sounds.USE_RADAWAY);
                }
            break;
            case KeyEvent.VK_B:
                if(player.PLAYER!=null && !player.PLAYER.dead){
                    Inventory inv = player.PLAYER.getInventory();
                    if(inv.useItem("ItemBooze"))
                        player.addSound(1, 0, Sounds.USE_BOOZE);
                }
            break;
            case KeyEvent.VK_G:
                if(player.PLAYER!=null && !player.PLAYER.dead){
                    Inventory inv = player.PLAYER.getInventory();
                    if(inv.useItem("ItemImmortality"))
                        player.addSound(1, 0, Sounds.USE_IMORTALITY);
                }
            break;
            case KeyEvent.VK_H:
                if(player.PLAYER!=null && !player.PLAYER.dead){
                    // H toggles: an active radar skill is ended, otherwise a radar item is used.
                    // No sound plays either way.
                    if(player.PLAYER.containSkill("radar"))
                        player.PLAYER.skills.get("radar").terminateSkill();
                    else{
                        Inventory inv = player.PLAYER.getInventory();
                        inv.useItem("ItemRadar");
                    }
                }
            break;
            //-------------- A, D, S, W -----------------------------------------
            case KeyEvent.VK_A:
                if(player.PLAYER!=null) player.PLAYER.goLeft();
                break;
            case KeyEvent.VK_D:
                if(player.PLAYER!=null) player.PLAYER.goRight();
                break;
            case KeyEvent.VK_S:
                if(player.PLAYER!=null) player.PLAYER.goDown();
                break;
            case KeyEvent.VK_W:
                if(player.PLAYER!=null) player.PLAYER.goUp();
                break;
            case KeyEvent.VK_TAB:
                if(player.PLAYER!=null) player.PLAYER.changeWeaponNextLoop();
                break;
            case KeyEvent.VK_E:
                if(player.PLAYER!=null) player.PLAYER.doAction();
                break;
            case KeyEvent.VK_P:
                // Pause only toggles in single player.
                if(Global.SINGLEPLAYER) Global.PAUSE = !Global.PAUSE;
                break;
            case KeyEvent.VK_F1:
                if(Global.SINGLEPLAYER && !Global.GAME_OVER) Global.WORLD.reloadGame();
                break;
            case KeyEvent.VK_F2:
                if(Global.DEV_MODE) Global.SHOW_BOXES = !Global.SHOW_BOXES;
                break;
            case KeyEvent.VK_F3:
                // Flips the speed between 40 and 100. Any value other than 40 goes to 40 first,
                // for example 60 becomes 40.
                if(Global.DEV_MODE) Global.DESIRED_SPEED = (Global.DESIRED_SPEED==40)?100:40;
                break;
            // F6 and F8 only print here. The quick save and load themselves run in
            // ControlsScreen.keyEventPressed.
            case KeyEvent.VK_F6:
                //quick save
                if(Global.SINGLEPLAYER)
                    System.out.println("Quick save...");
                break;
            case KeyEvent.VK_F5:
                //save
                if(Global.SINGLEPLAYER){
                    MenuSaveGame menuSaveGame = new MenuSaveGame("MenuSaveGame");
                    Global.SCREEN.GUIs.put(menuSaveGame.name, menuSaveGame);
                }
                break;
            case KeyEvent.VK_F8:
                //quick load
                if(Global.SINGLEPLAYER)
                    System.out.println("Quick load...");
                break;
            case KeyEvent.VK_F7:
                //load
                if(Global.SINGLEPLAYER){
                    MenuLoadGame menuLoadGame = new MenuLoadGame("MenuLoadGame");
                    Global.SCREEN.GUIs.put(menuLoadGame.name, menuLoadGame);
                }
                break;
            case KeyEvent.VK_F9:
                // F9 and F10 flip the editor number overlays with no mode check.
                if(Global.EDIT_SHOW_TEXNUMS)
                    Global.EDIT_SHOW_TEXNUMS=false;
                else
                    Global.EDIT_SHOW_TEXNUMS=true;
                break;
            case KeyEvent.VK_F10:
                if(Global.EDIT_SHOW_OBJNUMS)
                    Global.EDIT_SHOW_OBJNUMS=false;
                else
                    Global.EDIT_SHOW_OBJNUMS=true;
                break;
            case KeyEvent.VK_U:
                //show frags and deaths of all players
                player.addScript("effect menu 5 5 stats "+Global.WORLD.getPlayerFragsAndDeathsInfo());
                break;
            case KeyEvent.VK_N:
                // In dev mode N flips the player's AUTOMAT flag. Outside dev mode N does nothing.
                if(Global.DEV_MODE)
                    if(player.AUTOMAT) player.AUTOMAT=false;
                    else player.AUTOMAT = true;
                break;
            //--------- weapon groups -----------------
            case KeyEvent.VK_0:
                // Each digit picks the next weapon of the group with the same number, so 0 means
                // group 0, not 10.
                if(player.PLAYER!=null) player.PLAYER.setNextWeaponFromGroup((byte)0);
                break;
            case KeyEvent.VK_1:
                if(player.PLAYER!=null) player.PLAYER.setNextWeaponFromGroup((byte)1);
                break;
            case KeyEvent.VK_2:
                if(player.PLAYER!=null) player.PLAYER.setNextWeaponFromGroup((byte)2);
                break;
            case KeyEvent.VK_3:
                if(player.PLAYER!=null) player.PLAYER.setNextWeaponFromGroup((byte)3);
                break;
            case KeyEvent.VK_4:
                if(player.PLAYER!=null) player.PLAYER.setNextWeaponFromGroup((byte)4);
                break;
            case KeyEvent.VK_5:
                if(player.PLAYER!=null) player.PLAYER.setNextWeaponFromGroup((byte)5);
                break;
            case KeyEvent.VK_6:
                if(player.PLAYER!=null) player.PLAYER.setNextWeaponFromGroup((byte)6);
                break;
            case KeyEvent.VK_7:
                if(player.PLAYER!=null) player.PLAYER.setNextWeaponFromGroup((byte)7);
                break;
            case KeyEvent.VK_8:
                if(player.PLAYER!=null) player.PLAYER.setNextWeaponFromGroup((byte)8);
                break;
            case KeyEvent.VK_9:
                if(player.PLAYER!=null) player.PLAYER.setNextWeaponFromGroup((byte)9);
                break;
        }
    }

    /**
     * Each command test is a separate if rather than else-if, and matching is case-sensitive.
     * Commands that read val[1] throw ArrayIndexOutOfBoundsException when the argument is missing.
     */
    @Override
    public void processCommand(){
        System.out.println(command);
        // Leading whitespace yields an empty first token: " nick bob" splits into "", "nick",
        // "bob", so no command matches.
        String[] val = command.split("\\s+");
        if(val[0].equals("nick") && val.length > 1){
            // Only the first word after nick is used, so "nick Big Bob" sets the name to "Big".
            Global.WORLD.playersInfo.setPlayerName(player.ID, val[1]);
            // The name may come after the seats were sent to the others. A LAN server still
            // waiting for its clients is paused and sends the seats once all have joined.
            if(!Global.PAUSE) for(MiniServer ms:Global.MINI_SERVERS) ms.updateplayersinfo=true;
        }
        //SETTINGS
        if(val[0].equals("setfraglimit")){
            // A non-numeric limit makes parseInt throw NumberFormatException before either limit
            // field changes.
            Global.MUTIPLAYER_FRAG_LIMIT=Integer.parseInt(val[1]);
            // The byte cast wraps values above 127, for example 200 becomes -56.
            Global.WORLD.playersInfo.fragLimit = (byte)Global.MUTIPLAYER_FRAG_LIMIT;
            //---------------------- tell all subservers to update ------------------------------
            for(MiniServer ms:Global.MINI_SERVERS) ms.updateplayersinfo=true;
            System.out.println("Frag limit updated... "+val[1]);
        }
        if(val[0].equals("killminiservers")){
            // Only flags are set; each mini server acts on its own kill flag.
            for(MiniServer ms:Global.MINI_SERVERS) ms.kill = true;
        }
        if(val[0].equals("quitserver")){
            // The kill flags are raised before Global.exit so the mini servers are signalled
            // first.
            for(MiniServer ms:Global.MINI_SERVERS) ms.kill = true;
            Global.exit();
        }
        if(val[0].equals("message")){
            // The whole line, including the word "message", goes to every mini server. Only the
            // first word of the text is printed.
            for(MiniServer ms:Global.MINI_SERVERS) ms.sendScriptToPlayer(command);
            System.out.println("message "+val[1]);
        }
        //DEBUG
        if(val[0].equals("cmd")){
            // Everything after the first "player " is applied as a script, so "cmd player skill
            // talk 30 2" applies "skill talk 30 2".
            if(val[1].equals("player") && player.PLAYER!=null) player.PLAYER.applyScript(command.split("player ")[1]);
        }
    }

    /**
     * Nothing is drawn for game controls.
     */
    @Override
    public void paint(Graphics2D g2) {
    }

    @Override
    public void mouseWheelMoved(int rot){
        //forward = -1; backward = 1;
        if(player.PLAYER!=null){
            // Negative rotation selects the previous weapon. Zero and positive rotation select the
            // next one.
            if(rot<0) player.PLAYER.changeWeaponPrevious();
            else player.PLAYER.changeWeaponNext();
        }
    }

}
