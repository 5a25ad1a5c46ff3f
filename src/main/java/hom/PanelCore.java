/*
 * A Swing panel that hands all painting to Global.SCREEN and runs the game loop: it steps
 * Global.WORLD, requests a repaint, sleeps for the remainder of the frame budget and refreshes the
 * Global.INFO debug string.
 */
package hom;

import hom.utils.TimeFPS;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class PanelCore extends JPanel {

    private static final long MEGABYTE = 1024L * 1024L;

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Global.SCREEN.paint(g2);
    }

    public void run() {
        while (true) {

            TimeFPS fps = new TimeFPS();

            Global.WORLD.run();
            repaint();

            // run at constant FPS
            int timeWait = Global.DESIRED_SPEED - (int) (fps.ms());
            try {
                if (timeWait > 0) {
                    Thread.sleep(timeWait);
                }
            } catch (InterruptedException ex) {
                // Restores the interrupt flag; the loop carries on regardless.
                Thread.currentThread().interrupt();
            }

            Global.INFO = "BL: " + Global.WORLD.ground.blocksPositionMap.size() + " OBJs: " + Global.WORLD.getObjectsSize() + " SPAWN: " + Global.WORLD.respawnObjs.size()
                    + " des. speed: " + (1000 / Global.DESIRED_SPEED)
                    + " act. speed: " + (Global.DESIRED_SPEED - timeWait)
                    + " wait:" + timeWait
                    + " comp: " + fps.ms();
        }

    }

    public static long bytesToMegabytes(long bytes) {
        // Integer division truncates; for example, 1,572,864 bytes gives 1.
        return bytes / MEGABYTE;
    }
}
