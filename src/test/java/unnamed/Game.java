package unnamed;

import Container.GameMIDlet;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game started headless in MicroEmulator, as GameMIDlet joins it, with keys sent to its
 * canvas between two ticks.
 */
final class Game {
    /**
     * Soft-key codes as the emulator sends them; 48 is the code for the '0' key.
     */
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int ZERO = 48;
    // the colour of the placeholder font cells
    static final int TEXT = 0xF0F0DC;

    final GameMIDlet midlet;
    final GameCanvas canvas;

    private Game(GameMIDlet midlet) {
        this.midlet = midlet;
        // The cast holds because start builds a Game only once a GameCanvas is current.
        this.canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
    }

    static Game start(String rms) throws Exception {
        // The system class loader gives the MIDlet the same classes as the test, so its canvas can
        // be read directly. The record store is kept in memory.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", rms, "Container.GameMIDlet"});
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet
                    && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof GameCanvas) {
                return new Game((GameMIDlet) MIDletBridge.getCurrentMIDlet());
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the MIDlet did not show its canvas");
    }

    static Game start() throws Exception {
        return start("memory");
    }

    /** Started, past the splash screens, in the main menu. */
    static Game inMenu(String rms) throws Exception {
        Game game = start(rms);
        // Each of the two splash screens, -11 and -12, waits for FIRE.
        game.awaitState(-11);
        game.pressAction(Canvas.FIRE);
        game.awaitState(-12);
        game.pressAction(Canvas.FIRE);
        game.awaitState(2);
        return game;
    }

    /** The level chosen in the level selection, and the player walked in. */
    static Game inLevel(int level) throws Exception {
        Game game = inMenu("memory");
        game.pressAction(Canvas.FIRE);
        game.awaitState(21);
        // Opens all eight levels so that DOWN can reach any of them; the selection wraps over open
        // levels only.
        game.canvas.unlockedLevel = 8;
        for (int i = 1; i < level; i++) {
            game.pressAction(Canvas.DOWN);
        }
        game.pressAction(Canvas.FIRE);
        game.awaitState(4);
        // The level counts as entered only once its intro has finished.
        game.await(() -> !game.canvas.introPlaying);
        return game;
    }

    void quit() {
        canvas.stop();
    }

    /** Waits for the start of the next tick, then for its end. */
    void tick() throws InterruptedException {
        // cycleTick changes as a tick starts; the 15 ms sleep then lets that tick finish. After 20
        // s it returns without failing.
        long seen = canvas.cycleTick;
        long end = System.currentTimeMillis() + 20000;
        while (canvas.cycleTick == seen && System.currentTimeMillis() < end) {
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
        // The tick before lands the press between two ticks; the tick after lets one tick see the
        // key down before it is released.
        tick();
        canvas.keyPressed(key);
        tick();
        canvas.keyReleased(key);
    }

    void pressAction(int action) throws InterruptedException {
        press(canvas.getKeyCode(action));
    }

    interface Condition {
        boolean holds();
    }

    /**
     * Polls every 5 ms and fails after 30 s, naming the state it was stuck in.
     */
    void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 30 s in state " + canvas.state);
            }
            Thread.sleep(5);
        }
    }

    void awaitState(int state) throws InterruptedException {
        await(() -> canvas.state == state);
    }

    /** Holds the arrows, a tick at a time, until the cursor points into the world's box. */
    void pointAt(int left, int right, int top, int bottom) throws InterruptedException {
        // Each step runs until the cursor is strictly past that edge, so the cursor ends strictly
        // inside the box.
        step(Canvas.RIGHT, () -> canvas.pointerX <= left);
        step(Canvas.LEFT, () -> canvas.pointerX >= right);
        step(Canvas.DOWN, () -> canvas.pointerY <= top);
        step(Canvas.UP, () -> canvas.pointerY >= bottom);
    }

    void hold(int action, int ticks) throws InterruptedException {
        int key = canvas.getKeyCode(action);
        tick();
        canvas.keyPressed(key);
        ticks(ticks);
        canvas.keyReleased(key);
    }

    // held from one tick to the next, so each tick moves the cursor once
    private void step(int action, Condition whileTrue) throws InterruptedException {
        // Already on the right side: no key is pressed and no tick is spent.
        if (!whileTrue.holds()) {
            return;
        }
        int key = canvas.getKeyCode(action);
        tick();
        canvas.keyPressed(key);
        while (whileTrue.holds()) {
            tick();
        }
        canvas.keyReleased(key);
    }

    /** Puts the neighbour on a floor segment no one can reach, so he can't catch the player. */
    void neighbourAway() {
        // Segment 8 is one neither the player nor the neighbour's route reaches in these tests.
        canvas.enemy.floorIndex = 8;
    }

    /** Puts the player standing at x on floor segment floorIndex. */
    void placePlayer(int floorIndex, int x) {
        Actor player = canvas.player;
        player.floorIndex = floorIndex;
        player.row = floorIndex / 3;
        player.x = x;
        player.targetX = x;
        // The standing line, the same formula Actor uses.
        player.y = (canvas.rowCount - player.row) * 120 - 15;
        canvas.cameraX = x;
        // Puts the camera 40 units above the player's feet.
        canvas.cameraY = player.y - 40;
    }

    /** The screen as the canvas paints it now, 0xRRGGBB a pixel. */
    int[] screen() throws InterruptedException {
        tick();
        // Paints into an off-screen image of the 176x208 screen size, after a tick so the frame is
        // current.
        Image image = Image.createImage(176, 208);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[176 * 208];
        image.getRGB(rgb, 0, 176, 0, 0, 176, 208);
        for (int i = 0; i < rgb.length; i++) {
            // Strips the alpha so pixels compare against plain 0xRRGGBB colours.
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    static int count(int[] screen, int colour, int x, int y, int w, int h) {
        int n = 0;
        for (int row = y; row < y + h; row++) {
            for (int col = x; col < x + w; col++) {
                // Rows are 176 pixels wide.
                if (screen[row * 176 + col] == colour) {
                    n++;
                }
            }
        }
        return n;
    }
}
