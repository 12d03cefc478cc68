/*
 * Checks the main menu and the screens it opens, each test starting from a fresh session in the
 * menu with an in-memory record store. Items 0 to 3 open the level selection, the about-the-game
 * pages, the authors' screen and exit. Each screen is checked for its way back and for what it
 * draws, by counting pixels of the font and arrow colours.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
    /**
     * Colour of the scroll arrows checked at the top and bottom centre of the about-the-game
     * pages.
     */
    private static final int ARROW = 0xFADC50;
    private Game game;

    @Before
    public void toMenu() throws Exception {
        game = Game.inMenu("memory");
    }

    @After
    public void quit() {
        game.quit();
    }

    /**
     * Presses down until menuIndex equals item, then presses fire.
     */
    private void choose(int item) throws InterruptedException {
        while (game.canvas.menuIndex != item) {
            game.pressAction(Canvas.DOWN);
        }
        game.pressAction(Canvas.FIRE);
    }

    @Test
    public void fireOpensTheChosenItem() throws Exception {
        choose(0);
        game.awaitState(21);
        game.press(Game.LEFT_SOFT);
        game.awaitState(2);
        choose(1);
        game.awaitState(11);
        game.pressAction(Canvas.FIRE);
        game.awaitState(2);
        choose(2);
        game.awaitState(10);
    }

    @Test
    public void aboutTheGameWrapsInItsPanelAndScrollsByPages() throws Exception {
        choose(1);
        game.awaitState(11);
        int[] page0 = game.screen();
        // All the text lies in the panel 20..156 across and 20..188 down: the count inside it
        // equals the count over the whole screen.
        int inPanel = Game.count(page0, Game.TEXT, 20, 20, 136, 168);
        assertTrue(inPanel > 1000);
        assertEquals(inPanel, Game.count(page0, Game.TEXT, 0, 0, 176, 208));
        // The first page shows only the down arrow.
        assertEquals(0, Game.count(page0, ARROW, 83, 0, 10, 10));
        assertTrue(Game.count(page0, ARROW, 83, 193, 10, 10) > 0);

        // Three downs stop at page 2, which shows only the up arrow.
        for (int i = 0; i < 3; i++) {
            game.pressAction(Canvas.DOWN);
        }
        assertEquals(2, game.canvas.cursorY);
        int[] page2 = game.screen();
        assertTrue(Game.count(page2, ARROW, 83, 0, 10, 10) > 0);
        assertEquals(0, Game.count(page2, ARROW, 83, 193, 10, 10));
        assertFalse(java.util.Arrays.equals(page0, page2));

        for (int i = 0; i < 3; i++) {
            game.pressAction(Canvas.UP);
        }
        assertEquals(0, game.canvas.cursorY);
        game.pressAction(Canvas.FIRE);
        game.awaitState(2);
    }

    @Test
    public void aboutTheAuthorsGoesBackOnZero() throws Exception {
        choose(2);
        game.awaitState(10);
        // The authors' screen stays put for three ticks and leaves only on zero.
        game.ticks(3);
        assertEquals(10, game.canvas.state);
        game.press(Game.ZERO);
        game.awaitState(2);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        choose(3);
        game.awaitState(-100);
        // Exiting ends the MIDlet, so the emulator's current MIDlet is no longer this one.
        game.await(() -> MIDletBridge.getCurrentMIDlet() != game.midlet);
        assertNotSame(game.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void levelSelectionWrapsOverOpenLevelsAndStartsTheChosenOne() throws Exception {
        choose(0);
        game.awaitState(21);
        assertEquals(1, game.canvas.unlockedLevel);
        int[] screen = game.screen();
        // the first row names the level, the second is a dash
        assertTrue(Game.count(screen, Game.TEXT, 20, 52, 136, 13) > Game.count(screen, Game.TEXT, 20, 67, 136, 13));
        // With one open level, down wraps back to 0; with three open, up from 0 wraps to 2, which
        // starts level 3.
        game.pressAction(Canvas.DOWN);
        assertEquals(0, game.canvas.menuIndex);
        game.canvas.unlockedLevel = 3;
        game.pressAction(Canvas.UP);
        assertEquals(2, game.canvas.menuIndex);
        game.pressAction(Canvas.FIRE);
        game.awaitState(4);
        assertEquals(3, game.canvas.currentLevel);
    }
}
