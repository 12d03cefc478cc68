package Container;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import unnamed.GameCanvas;

/**
 * The MIDlet: shows the GameCanvas and starts its thread.
 */
public class GameMIDlet extends MIDlet {
    private GameCanvas canvas;

    protected void startApp() {
        // startApp runs again when the MIDlet resumes from a pause
        if (canvas == null) {
            canvas = new GameCanvas(this);
            Display.getDisplay(this).setCurrent(canvas);
            canvas.start();
        }
    }

    protected void pauseApp() {
    }

    /**
     * Also reached through quit; the canvas may be null if startApp never ran.
     */
    protected void destroyApp(boolean unconditional) {
        if (canvas != null) {
            canvas.stop();
        }
    }

    /**
     * destroyApp runs first so the canvas thread is stopped; notifyDestroyed alone never calls
     * destroyApp.
     */
    public void quit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
