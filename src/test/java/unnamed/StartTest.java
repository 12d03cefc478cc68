/*
 * Starts the game from scratch through two screens, each left with FIRE (states -11 and -12), to
 * the main menu. It then checks that the menu cursor wraps, so UP from entry 0 goes to entry 3 and
 * two DOWN presses come round to 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import org.junit.After;
import org.junit.Test;

public class StartTest {
    private Game game;

    @After
    public void quit() {
        game.quit();
    }

    @Test
    public void startsThroughSplashesAndLoadingToTheMainMenu() throws Exception {
        game = Game.start();
        game.awaitState(-11);
        game.pressAction(Canvas.FIRE);
        game.awaitState(-12);
        game.pressAction(Canvas.FIRE);
        game.awaitState(2);
        assertEquals(0, game.canvas.menuIndex);
        game.pressAction(Canvas.UP);
        assertEquals(3, game.canvas.menuIndex);
        game.pressAction(Canvas.DOWN);
        game.pressAction(Canvas.DOWN);
        assertEquals(1, game.canvas.menuIndex);
    }
}
