package hom.guis;

import hom.GUI;
import hom.Global;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * The first screen. On its first paint, when Global.SCREEN exists, it loads the game data on its
 * own thread and then shows the main menu. It draws only plain shapes and text, as the fonts and
 * textures are what is being loaded.
 */
public class StartScreen extends GUI {

    boolean started = false;

    /**
     * The steps and the two flags follow the LoadingScreen shape. The start screen has neither the
     * bar nor the animation (its caller passes false for both), so it does not use them.
     */
    public StartScreen(String name, int steps, boolean showProgress, boolean showAnimation) {
        super(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT, name);
    }

    @Override
    public void paint(Graphics2D g2) {
        if (!started) {
            started = true;
            new Thread() {
                @Override
                public void run() {
                    Global.initNormal();
                    // Replaces this screen with the main menu.
                    Global.setMainScreen();
                }
            }.start();
        }
        box.width = Global.RESOLUTION_WIDTH;
        box.height = Global.RESOLUTION_HEIGHT;

        g2.setColor(Color.BLACK);
        g2.fillRect(0, 0, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawString(Global.APP_NAME + " loading...", box.width / 2 - 60, box.height / 2);
    }
}
