package hom.guis;

/**
 * Shown by the host until all clients are connected; the client clears every GUI once the
 * players info arrives. A LoadingScreen whose flags choose the waiting animation over the bar.
 */
public class WaitingScreen extends LoadingScreen {

    public WaitingScreen(String name, int texID, int steps, boolean showProgress, boolean showAnimation) {
        super(name, texID, steps, showProgress, showAnimation);
    }
}
