/*
 * Each track names a classpath file, how many times it plays before moving on, and the name of the
 * track that follows, giving the cycle MAIN → TRACK01 → … → TRACK04 → TRACK01, with FINISHED
 * leading to MAIN. The mutable loops counter lives on the enum constant, so it is shared by every
 * user of that track. getNextTrack resolves the name, returning null if nothing matches, and
 * isTrackValid lets callers check a name before valueOf, which would otherwise throw
 * IllegalArgumentException.
 */
package hom;

public enum MusicTracks {

    MAIN("/data/music/main.mp3", 1, "TRACK01"),
    TRACK01("/data/music/peyseq.mp3", 1, "TRACK02"),
    TRACK02("/data/music/a63a64.mp3", 1, "TRACK03"),
    TRACK03("/data/music/A44.mp3", 1, "TRACK04"),
    TRACK04("/data/music/carpenter.mp3", 1, "TRACK01"),
    
    FINISHED("/data/music/finished.mp3", 1, "MAIN");

    public String path;
    public int maxLoops;
    public int loops = 0;
    private String nextTrack;

    MusicTracks(String path, int maxLoops, String nextTrack) {
        this.path = path;
        this.maxLoops = maxLoops;
        this.nextTrack = nextTrack;
    }

    public MusicTracks getNextTrack() {
        for (MusicTracks mt : MusicTracks.values()) {
            if (mt.name().equals(nextTrack)) {
                return mt;
            }
        }
        return null;
    }

    public static boolean isTrackValid(String trackName) {
        for (MusicTracks mt : MusicTracks.values()) {
            if (mt.name().equals(trackName)) {
                return true;
            }
        }
        return false;
    }
}
