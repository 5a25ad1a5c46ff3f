package hom;

import java.io.Serializable;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Seats of a game by player ID: name, type, PC or human, and whether the seat waits for a remote
 * client. The server sends a copy to each client, so every field type must pass the ObjectSocket
 * filter (hom, java.lang, java.util, java.awt).
 */
public class PlayersInfo implements Serializable {

    /**
     * One seat. Only the server changes it; clients read names.
     */
    static class Seat implements Serializable {
        String name;
        String type;
        boolean automat;
        boolean free = false;

        Seat(String name, String type, boolean automat) {
            this.name = name;
            this.type = type;
            this.automat = automat;
        }
    }

    public byte fragLimit;
    /**
     * Sorted by ID, so getFreeSeat gives the lowest free seat. Server threads and the game thread
     * both use it.
     */
    private final ConcurrentSkipListMap<Integer, Seat> seats = new ConcurrentSkipListMap<>();
    /**
     * Callers pass the map title.
     */
    private String mapPath = "";

    public PlayersInfo(int fragLimit) {
        this.fragLimit = (byte) fragLimit;
    }

    /**
     * Removes every seat; the frag limit and the map stay.
     */
    public void clean() {
        seats.clear();
    }

    public void addNewPlayer(int id, String name, String type, boolean automat) {
        seats.put(id, new Seat(name, type, automat));
    }

    public void removePlayer(int id) {
        seats.remove(id);
    }

    /**
     * An unknown ID gives "", as on a client that has not received the seats yet.
     */
    public String getPlayerName(int id) {
        Seat s = seats.get(id);
        if (s == null) return "";
        return s.name;
    }

    public void setPlayerName(int id, String name) {
        Seat s = seats.get(id);
        if (s != null) s.name = name;
    }

    /**
     * True marks a human seat the host offers to a remote client; false once a client takes it.
     */
    public void setFree(int id, boolean free) {
        Seat s = seats.get(id);
        if (s != null) s.free = free;
    }

    /**
     * The lowest seat ID marked free, or -1 when none is.
     */
    public int getFreeSeat() {
        for (Entry<Integer, Seat> entry : seats.entrySet()) {
            if (entry.getValue().free) return entry.getKey();
        }
        return -1;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    /**
     * A new copy with new seats on every call. ObjectSocket never resets its stream, so sending
     * the same instance again would arrive as the first state.
     */
    public PlayersInfo getCopy() {
        PlayersInfo copy = new PlayersInfo(fragLimit);
        copy.mapPath = mapPath;
        for (Entry<Integer, Seat> entry : seats.entrySet()) {
            Seat s = entry.getValue();
            Seat c = new Seat(s.name, s.type, s.automat);
            c.free = s.free;
            copy.seats.put(entry.getKey(), c);
        }
        return copy;
    }

    public void println() {
        System.out.println("PlayersInfo map: " + mapPath + " frag limit: " + fragLimit);
        for (Entry<Integer, Seat> entry : seats.entrySet()) {
            Seat s = entry.getValue();
            System.out.println("  " + entry.getKey() + " " + s.name + " " + s.type
                    + (s.automat ? " PC" : " human") + (s.free ? " free" : ""));
        }
    }

    public int getSize() {
        return seats.size();
    }
}
