/*
 * Each constant names one sound effect, and building the enum loads its WAV resource into a fixed
 * number of audio clips, unless the game runs as a standalone server. Callers play a sound through
 * playClip. It picks the next loaded copy in turn, rewinds it, sets its gain from the per-call
 * attenuation and the global volume, sets its left-right position and starts it. Holding several
 * copies lets the same effect overlap with itself up to that count.
 */
package hom;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public enum Sounds {
    /**
     * The arguments are the classpath resource path, blockingLoops and the number of clip copies
     * to load; that count also caps how many instances of the sound can play at once.
     */
    USE_IMORTALITY("/data/sounds/use_invisibility.wav",10,2),
    USE_RADAR("/data/sounds/use_radar.wav",10,2),
    USE_RADAWAY("/data/sounds/use_invisibility.wav",10,2),
    USE_MEDKIT("/data/sounds/use_invisibility.wav",10,2),
    USE_INVISIBILITY("/data/sounds/use_invisibility.wav",10,2),
    USE_BOOZE("/data/sounds/use_booze.wav",10,2),
    USE_MUCIDERMIN("/data/sounds/use_mucidermin.wav",10,2),
    USE_LOCKER("/data/sounds/locker.wav",10,2),
    USE_SHOWER("/data/sounds/shower.wav",10,2),
    VAULT_DOOR_OPEN("/data/sounds/vaultdoor_open.wav",10,2),
    VAULT_DOOR_CLOSE("/data/sounds/vaultdoor_close.wav",10,2),
    LIFT_DOOR("/data/sounds/lift_door.wav",10,2),
    LIFT_MOVING("/data/sounds/lift_moving.wav",40,2),
    BUM("/data/sounds/bum.wav",40,2),
    DOOR_LOCK("/data/sounds/door_lock.wav",10,2),
    DOOR_OPEN("/data/sounds/door_open.wav",10,2),
    MESSAGE("/data/sounds/message.wav",5,2),
    BUTT_CLICK("/data/sounds/button_click.wav",5,2),
    BUTT_CLICK_FAIL("/data/sounds/button_click_fail.wav",5,1),
    PUNCH("/data/sounds/punch.wav",10,4),
    HUMAN_PAIN("/data/sounds/human_pain.wav",10,4),
    HUMAN_FALL_PAIN("/data/sounds/human_fall_pain.wav",10,4),
    HUMAN_FALL("/data/sounds/human_jump.wav",10,4),
    HUMAN_FALL_WATER("/data/sounds/human_jump_water.wav",10,4),
    HUMAN_DIE("/data/sounds/die.wav",10,4),
    HUMAN_STEP("/data/sounds/human_step.wav",4,4),
    HUMAN_STEP_WATER("/data/sounds/human_step_water.wav",5,4),
    ZOMBIE_HIT("/data/sounds/zombie_hit.wav",10,4),
    ZOMBIE_SET_TARGET("/data/sounds/zombie_found_target.wav",20,4),
    ZOMBIE_PAIN("/data/sounds/zombie_pain.wav",20,4),
    ZOMBIE_DIE("/data/sounds/zombie_die.wav",20,4),
    MINE_DEPLOY("/data/sounds/mine_deploy.wav",10,4),
    SPOREGUN_SHOT("/data/sounds/sporegun_shot.wav",10,4),
    FLAMETHROWER_SHOT("/data/sounds/flamethrower.wav",30,4),
    PISTOL_SHOT("/data/sounds/pistol.wav",10,4),
    RIFLE_SHOT("/data/sounds/rifle.wav",10,4),
    EXTINGUISHER_SHOT("/data/sounds/extinguisher.wav",3,4),
    RIFLE_GRENADE("/data/sounds/rifle_grenade.wav",3,4),
    TELEPORT_START("/data/sounds/teleport_start.wav",4,4),
    SHOTGUN_SHOT("/data/sounds/shotgun.wav",4,4),
    RPG_SHOT("/data/sounds/rpg_launch.wav",2,4),
    RPG_FLY("/data/sounds/rpg.wav",2,4),
    UZI_SHOT("/data/sounds/pistol.wav",3,4),
    BLASTER_SHOT("/data/sounds/blaster.wav",3,4),
    TEST_DIE("/data/sounds/freeze_die.wav",10,4),
    RAT_DIE("/data/sounds/rat_die.wav",10,4),
    BLOCK_HIT("/data/sounds/block_hit.wav",10,4),
    BARREL_HIT("/data/sounds/barrel_hit.wav",10,4),
    BOX_DIE("/data/sounds/box_die.wav",10,4),
    BOX_HIT("/data/sounds/box_hit.wav",10,4),
    MINE_ACTIVATE("/data/sounds/mineactivate.wav",10,4),
    TICK("/data/sounds/grenade_tick.wav",10,4),
    EXPLOSION("/data/sounds/explosion.wav",10,4),
    GLASS_DIE("/data/sounds/glass_small_die.wav",3,4),
    JAR_DIE("/data/sounds/glass_die.wav",3,4),
    WEAPON_DROP("/data/sounds/weapondrop.wav",3,4),
    WEAPON_PICK("/data/sounds/weapon_pickup.wav",3,4),
    ITEM_PICK("/data/sounds/item_pickup.wav",3,4),
    AMIBIENT_FIRE("/data/sounds/fire.wav",15,4),
    AMIBIENT_OUTSIDE("/data/sounds/ambient_crickets.wav",10,2),
    GAME_START("/data/sounds/storm.wav",10,1);
    
    
    
    
    public String path;
    public int blockingLoops;
    /**
     * One open Clip per copy. An entry stays null when its load failed, and the array itself stays
     * null on a standalone server.
     */
    Clip[] clips;
    /**
     * Next copy to play; advancing it modulo clips.length reuses the copies in turn, so with 2
     * copies calls go 0, 1, 0, 1.
     */
    private int index = 0;
    
    /**
     * Runs once per constant when the enum is first used, so every WAV is loaded up front.
     */
    private Sounds(String path,int blockingLoops,int copies){
        this.path = path;
        this.blockingLoops = blockingLoops;
        if(!Global.STANDALONE_SERVER){
            this.clips = new Clip[copies];
            for(int i=0;i<clips.length;i++){
                try {
                    // Wrapped in a BufferedInputStream because AudioSystem.getAudioInputStream
                    // needs a stream that supports mark and reset.
                    BufferedInputStream bufferedStream= new BufferedInputStream(Sounds.class.getResourceAsStream(path));
                    AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(bufferedStream);
                    AudioFormat format = audioInputStream.getFormat();
                    DataLine.Info info = new DataLine.Info(Clip.class,format);
                    clips[i] = (Clip) AudioSystem.getLine(info);
                    // Opening reads the whole stream into the clip, which is why the input stream
                    // can be closed right after.
                    clips[i].open(audioInputStream);
                    audioInputStream.close();
                } catch (IOException | LineUnavailableException | IllegalArgumentException e) {
                    // A failed copy is reported and left null, and the loop goes on with the
                    // remaining copies.
                    System.err.println( e.getMessage() );
                } catch (UnsupportedAudioFileException ex) {
                    Logger.getLogger(Sounds.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    
    /**
     * volume is an attenuation in decibels subtracted from the global level, and balance runs from
     * -1 (left) to 1 (right). Call this only when clips was built, which is not the case on a
     * standalone server.
     */
    public void playClip(float volume, float balance){
        // Copies that failed to load are passed over. With none loaded nothing plays.
        for(int i=0;i<clips.length && clips[index]==null;i++){
            index = (index+1) % clips.length;
        }
        if(clips[index]==null) return;
        // Stopping and rewinding makes a copy that is still playing restart from the beginning.
        clips[index].stop();
        clips[index].setFramePosition(0);
        FloatControl gainControl = (FloatControl) clips[index].getControl(FloatControl.Type.MASTER_GAIN);
        // Converts the linear Global.SOUND_VOL to decibels as 20*log10. For example, 0.5 gives
        // about -6.02 dB, so a volume of 10 sets the gain to about -16.02 dB.
        float dB = (float)(Math.log(Global.SOUND_VOL)/Math.log(10.0)*20.0);
        gainControl.setValue(-volume+dB);
        // Stereo lines offer BALANCE and mono lines offer PAN, so one of the two carries the same
        // left-right setting.
        if(clips[index].isControlSupported(FloatControl.Type.BALANCE)){
            ((FloatControl) clips[index].getControl(FloatControl.Type.BALANCE)).setValue(balance);
        }
        else{
            ((FloatControl) clips[index].getControl(FloatControl.Type.PAN)).setValue(balance);
        }
        clips[index].start();
        index++;
        if(index==clips.length){
            index = 0;
        }
    }
    
    
}
