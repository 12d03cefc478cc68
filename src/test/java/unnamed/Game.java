package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game started headless in MicroEmulator, as GameMIDlet joins it, with keys sent to its
 * canvas between two ticks.
 */
final class Game {
    final GameCanvas canvas;

    private Game(GameCanvas canvas) {
        this.canvas = canvas;
    }

    static Game start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "Container.GameMIDlet"});
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (MIDletBridge.getCurrentMIDlet() != null
                    && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof GameCanvas) {
                return new Game((GameCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent());
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the MIDlet did not show its canvas");
    }

    /** Waits for the start of the next tick, then for its end. */
    void tick() throws InterruptedException {
        long seen = canvas.pauseTime;
        long end = System.currentTimeMillis() + 20000;
        while (canvas.pauseTime == seen && System.currentTimeMillis() < end) {
            Thread.sleep(2);
        }
        Thread.sleep(15);
    }

    void ticks(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            tick();
        }
    }

    /** A press seen by one tick. */
    void press(int key) throws InterruptedException {
        tick();
        canvas.keyPressed(key);
        tick();
        canvas.keyReleased(key);
    }

    void pressAction(int action) throws InterruptedException {
        press(canvas.getKeyCode(action));
    }

    void awaitState(int state) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (canvas.state != state && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        if (canvas.state != state) {
            throw new AssertionError("state " + canvas.state + ", not " + state);
        }
    }
}
