/*
 * Records a Human's input flags as one byte per update and, once enough are stored, replays them
 * in a loop. run is the per-update entry point. While running is false it records through
 * recordState. After more than 150 non-zero states it switches to replay, where runStates writes
 * each byte back onto the Human with the same bit layout that getState uses.
 */
package hom;

import hom.objs.humans.Human;

import java.util.ArrayList;

public class AI {

    /**
     * Recorded input bytes in capture order; all-zero states are never stored, so idle updates are
     * not replayed.
     */
    ArrayList<Byte> states = new ArrayList<Byte>();
    int currentState = 0;
    boolean recording = false;
    public boolean running = false;

    public AI(boolean recording) {
        this.recording = recording;
    }

    /**
     * Packs the six flags into the top six bits, and bits 1 and 2 stay 0. Example: left plus jump
     * gives 128+8=136, which the byte cast stores as -120; the bit tests in apllyState still read
     * both flags back.
     */
    public static byte getState(Human h) {
        byte b = (byte) (
                (h.left ? 128 : 0)
                + (h.right ? 64 : 0)
                + (h.up ? 32 : 0)
                + (h.down ? 16 : 0)
                + (h.jump ? 8 : 0)
                + (h.smallJump ? 4 : 0)
                + 0
                + 0
        );
        System.out.println("Get state: " + b);
        return b;
    }

    public static void apllyState(byte state, Human h) {
        h.smallJump = ((state & 4) != 0);
        h.jump = ((state & 8) != 0);
        h.down = ((state & 16) != 0);
        h.up = ((state & 32) != 0);
        h.right = ((state & 64) != 0);
        h.left = ((state & 128) != 0);
    }

    /**
     * Reads the same byte with the pairs swapped: 64 sets left and 128 sets right, 16 sets up and
     * 32 sets down.
     */
    public static void apllyStateComplement(byte state, Human h) {
        h.smallJump = ((state & 4) != 0);
        h.jump = ((state & 8) != 0);
        h.up = ((state & 16) != 0);
        h.down = ((state & 32) != 0);
        h.left = ((state & 64) != 0);
        h.right = ((state & 128) != 0);
    }

    public void recordState(Human h) {
        if (recording) {
            byte state = getState(h);
            if (state != 0) {
                states.add(state);
            }
        }
        // Checked even when recording is off, so any list past 150 entries switches to replay.
        if (states.size() > 150) {
            stopAndRun();
        }
    }

    public void stopAndRun() {
        recording = false;
        running = true;
    }

    public void runStates(Human h) {
        if (!states.isEmpty()) {
            if (currentState < states.size()) {
                System.out.println("Get state: " + states.get(currentState));
                apllyState(states.get(currentState), h);
                currentState++;
            } else {
                // Reaching the end only rewinds here and applies nothing, so the loop restarts on
                // the following call.
                currentState = 0;
            }
        }
    }

    public void run(Human h) {
        if (running) {
            runStates(h);
        } else {
            recordState(h);
        }
    }
}
