/*
 * Drives whole levels through Game and checks how they end: winning opens and saves the next level
 * or, on the last level, shows the ending, while being caught or running out of time shows a
 * screen that leads back to the main menu. It also walks the five-item pause menu and look-around
 * mode. Each test starts its own session with Game.inLevel, sets canvas fields to skip play, and
 * then waits on canvas.state, so every check holds only after the game thread has ticked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.After;
import org.junit.Test;

/**
 * How a level ends, and the pause menu and look-around mode.
 */
public class EndTest {
    private Game game;

    /**
     * Stops the game's canvas thread once each test is done.
     */
    @After
    public void quit() {
        game.quit();
    }

    private GameCanvas canvas() {
        return game.canvas;
    }

    /** The level's goal reached, and the player landed on the victory screen. */
    private void win() throws InterruptedException {
        // Setting the count to its target marks the goal reached, and the game moves to state 8 by
        // itself.
        canvas().currentCount = canvas().targetCount;
        game.awaitState(8);
        // Waits until the player stands on his row's line, (rowCount - row) * 120 - 15 as in
        // Actor, before looking at the screen; the panel check counts font-coloured pixels inside
        // 15..161 across and 15..193 down.
        game.await(() -> canvas().player.y >= (canvas().rowCount - canvas().player.row) * 120 - 15);
        assertTrue(Game.count(game.screen(), Game.TEXT, 15, 15, 146, 178) > 0);
        game.press(Game.LEFT_SOFT);
    }

    @Test
    public void winningTheHighestOpenLevelOpensTheNextAndStartsIt() throws Exception {
        game = Game.inLevel(1);
        // With level 1 as the highest open level, the win opens level 2, and record 1 of the
        // record store then holds 2 as well.
        game.canvas.unlockedLevel = 1;
        win();
        game.awaitState(4);
        assertEquals(2, canvas().currentLevel);
        assertEquals(2, canvas().unlockedLevel);
        assertEquals(2, canvas().bytesToInt(canvas().recordStore.getRecord(1)));
    }

    @Test
    public void caughtByTheNeighbourShowsItsScreenThenTheMenu() throws Exception {
        game = Game.inLevel(1);
        // onto the neighbour's floor, away from him
        game.placePlayer(3, 200);
        game.awaitState(421);
        // State 421 is the catch: the neighbour then runs at speed 2 and stops within half the
        // player's width plus one of him.
        assertEquals(2, canvas().enemy.speed);
        game.await(() -> canvas().enemy.x == canvas().enemy.targetX);
        assertTrue(Math.abs(canvas().enemy.x - canvas().player.x) <= canvas().player.width / 2 + 1);
        assertTrue(Game.count(game.screen(), Game.TEXT, 15, 15, 146, 178) > 0);
        game.press(Game.LEFT_SOFT);
        game.awaitState(2);
    }

    @Test
    public void timeUpShowsItsScreenThenTheMenu() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        // 299 of the level's 300 seconds gone
        canvas().playedMillis = 299000;
        // The timer text counts down from there, and state 422 follows once it reads 0:00.
        game.await(() -> "0:01".equals(canvas().timerText));
        game.awaitState(422);
        assertEquals("0:00", canvas().timerText);
        assertTrue(Game.count(game.screen(), Game.TEXT, 15, 15, 146, 178) > 0);
        game.press(Game.LEFT_SOFT);
        game.awaitState(2);
    }

    /**
     * Opens the pause menu with the right soft key, presses down until menuIndex equals item, then
     * presses fire.
     */
    private void pauseAndChoose(int item) throws InterruptedException {
        game.press(Game.RIGHT_SOFT);
        game.awaitState(7);
        while (canvas().menuIndex != item) {
            game.pressAction(Canvas.DOWN);
        }
        game.pressAction(Canvas.FIRE);
    }

    @Test
    public void thePauseMenuWrapsAndEachItemDoesItsJob() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        game.press(Game.RIGHT_SOFT);
        game.awaitState(7);
        // Up from the first item wraps to the last, index 4, and down wraps back to 0; the right
        // soft key also leaves the pause menu.
        game.pressAction(Canvas.UP);
        assertEquals(4, canvas().menuIndex);
        game.pressAction(Canvas.DOWN);
        assertEquals(0, canvas().menuIndex);
        game.press(Game.RIGHT_SOFT);
        game.awaitState(4);

        pauseAndChoose(0);
        game.awaitState(4);
        // the inventory is empty: resumes
        pauseAndChoose(2);
        game.awaitState(4);
        pauseAndChoose(3);
        game.awaitState(41);
        game.press(Game.ZERO);
        game.awaitState(4);

        // With one item in the inventory, item 2 opens the inventory screen, state 5, which the
        // left soft key closes.
        canvas().inventory.addElement(canvas().boxItems.elementAt(0));
        canvas().inventoryCount = 1;
        pauseAndChoose(2);
        game.awaitState(5);
        game.press(Game.LEFT_SOFT);
        game.awaitState(4);

        // Item 4 quits, reaching state -100.
        pauseAndChoose(4);
        game.awaitState(-100);
    }

    @Test
    public void lookAroundMovesTheCameraInsideTheLevel() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        game.press(Game.ZERO);
        game.awaitState(41);
        int x = canvas().cameraX;
        // One press moves the camera 20 units; held, it stops at 612 across, and up stops at 79.
        game.pressAction(Canvas.RIGHT);
        assertEquals(x + 20, canvas().cameraX);
        game.hold(Canvas.RIGHT, 40);
        assertEquals(612, canvas().cameraX);
        game.hold(Canvas.UP, 10);
        assertEquals(79, canvas().cameraY);
        assertEquals(88, canvas().cursorX2);
        game.press(Game.ZERO);
        game.awaitState(4);
    }

    @Test
    public void winningTheLastLevelShowsTheEndingAndTheLevelsStayListed() throws Exception {
        game = Game.inLevel(8);
        win();
        game.awaitState(9);
        assertTrue(Game.count(game.screen(), Game.TEXT, 15, 15, 146, 178) > 0);
        // Zero leaves the ending for the main menu, where fire opens the level selection with all
        // eight levels still open.
        game.press(Game.ZERO);
        game.awaitState(2);
        game.pressAction(Canvas.FIRE);
        game.awaitState(21);
        assertEquals(8, canvas().unlockedLevel);
        int[] screen = game.screen();
        // the eighth row names its level
        assertTrue(Game.count(screen, Game.TEXT, 20, 52 + 15 * 7, 136, 13) > Game.count(screen, Game.TEXT, 20, 52, 136, 13) / 2);
        // Up from the first row wraps to index 7, the eighth open level.
        game.pressAction(Canvas.UP);
        assertEquals(7, canvas().menuIndex);
    }
}
