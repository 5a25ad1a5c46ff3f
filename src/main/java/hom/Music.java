/*
 * Plays the MusicTracks chain through one JavaFX MediaPlayer at a time, with the playing flag and
 * the track's own loops counter as shared state. playMusic() either resumes, replays the current
 * file from zero, or advances to the next track once loops reaches maxLoops. The end-of-media
 * callback re-enters playMusic(), so playback keeps walking the chain on its own.
 * Global.MUSIC_ENABLED decides between playing and pausing, and Global.MUSIC_VOL sets the volume
 * of each newly created player. Extending JFXPanel starts the JavaFX toolkit that Media and
 * MediaPlayer need.
 */
package hom;

import java.net.URL;

import javafx.embed.swing.JFXPanel;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.util.Duration;

public class Music extends JFXPanel {

    String fileName = "";

    Media media;
    private MediaPlayer mediaPlayer = null;
    private boolean playing = false;

    public int INT_VOLUME_MAX = 100;
    public int INT_VOLUME_MIN = 0;

    private MusicTracks currentTrack = null;

    public Music(int actualVolume) {
        // mediaPlayer is still null during construction, so this call has no effect; the volume
        // actually used comes from Global.MUSIC_VOL in setTrackByFileName.
        setVolume(actualVolume);

    }

    public final void setVolume(int actualVolume) {
        if (mediaPlayer != null) {
            // Converts the 0–100 scale to MediaPlayer's 0.0–1.0; for example, 50 becomes 0.5.
            mediaPlayer.setVolume(actualVolume / 100f);
        }
    }

    public void stop() {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.dispose();
            playing = false;
        }
    }

    public String getCurrentTrackName() {
        if (currentTrack != null) {
            return currentTrack.toString();
        } else {
            return "";
        }
    }

    public void tryToSetMusicTrack(String trackName) {
        if (MusicTracks.isTrackValid(trackName)) {
            // Acts on the shared Global.music instance; playMusicNow forces the start branch so
            // the new track loads immediately.
            Global.music.setMusicTrack(MusicTracks.valueOf(trackName));
            Global.music.playMusicNow();
        } else {
            System.out.println("ERROR: Music track is not in the list " + trackName + " !");
        }
    }

    public void setTrackByFileName(String fileName) {

        System.out.println("setTrackByFileName " + fileName);

        this.fileName = fileName;
        // A leading "/" makes the path absolute on the classpath, as in the MusicTracks paths.
        URL resource = getClass().getResource(fileName);
        media = new Media(resource.toString());
        // Only one player exists at a time: the old one is stopped and disposed before it is
        // replaced.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.dispose();
        }
        mediaPlayer = new MediaPlayer(media);
        mediaPlayer.setVolume(Global.MUSIC_VOL / 100f);
        // When the file ends, playing is cleared so playMusic() takes the replay-or-advance branch
        // instead of plain resume.
        mediaPlayer.setOnEndOfMedia(() -> {
            playing = false;
            playMusic();
        });
    }

    public void setMusicTrack(MusicTracks track) {
        currentTrack = track;
        // A loops value of 0 is what makes playMusic() load the file rather than seek in the old
        // player.
        currentTrack.loops = 0;
    }

    public void playMusicNow() {
        playing = false;
        playMusic();
    }

    public void playMusic() {
        if (Global.MUSIC_ENABLED) {
            if (currentTrack != null) {
                if (!playing) {
                    System.out.println("do a next track... " + currentTrack.path + " loop " + currentTrack.loops + "/" + currentTrack.maxLoops);
                    // Example with maxLoops 1: the first call loads and plays the file and sets
                    // loops to 1; at end of media, 1 >= 1 moves on to the next track, resets its
                    // loops and recurses to load it.
                    if (currentTrack.loops >= currentTrack.maxLoops) {
                        currentTrack = currentTrack.getNextTrack();
                        if (currentTrack != null) {
                            currentTrack.loops = 0;
                            playMusic();
                        } else {
                            playing = false;
                        }
                    } else {
                        if (currentTrack.loops == 0) {
                            setTrackByFileName(currentTrack.path);
                        } else {
                            mediaPlayer.seek(Duration.ZERO);
                        }
                        mediaPlayer.play();
                        playing = true;
                        ++currentTrack.loops;
                    }
                } else {
                    // Already playing, so this only resumes after a pause made while music was
                    // disabled.
                    mediaPlayer.play();
                }
            }
        } else {
            // Pausing keeps playing true and the position intact, so enabling music again resumes
            // through the branch above.
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Takes a 0.0–1.0 fraction directly, unlike setVolume's 0–100 scale.
     */
    public void setMusicPlayerVolume(float fVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(fVolume);
        }
    }
}
