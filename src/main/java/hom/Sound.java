package hom;

/**
 * One play request for a preloaded Sounds clip.
 */
public class Sound {

    private final Sounds sound;
    /**
     * Attenuation in dB taken off the master level; 0 is full volume.
     */
    private final float volume;
    /**
     * -1 is left, 1 is right.
     */
    private final float balance;

    public Sound(Sounds sound, float volume, float balance) {
        this.sound = sound;
        this.volume = volume;
        this.balance = balance;
    }

    /**
     * A gain out of the line's range is only printed, so a broken sound never stops the game.
     * Sounds.playClip passes over a clip that failed to load.
     */
    public void play() {
        try {
            sound.playClip(volume, balance);
        } catch (RuntimeException ex) {
            System.err.println("Sound not played: " + sound + " " + ex);
        }
    }
}
