/*
 * Starts the game through TestGame, then checks that the global state and textures are loaded and
 * that the name input menu appears.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startScreenLoadsTheDataThenShowsTheMainMenuAndAsksForAName() throws Exception {
        TestGame.start();
        assertTrue(Global.INITIALIZED);
        assertTrue(Textures.getTexture(-260) != null, "textures are loaded");
        TestGame.waitFor("name prompt", () -> Global.SCREEN.GUIs.containsKey("InputMenu"));
    }
}
