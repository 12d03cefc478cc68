/*
 * Finishes level 1 with MicroEmulator's file record stores, then starts a second Game on the same
 * store. That Game must still have level 2 open and let it be chosen from the level menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class SavedProgressTest {
    @Test
    public void aSecondOpenLevelCanBeChosenAfterARestart() throws Exception {
        // a fresh home for MicroEmulator's file record stores
        System.setProperty("user.home", Files.createTempDirectory("vendetta").toString());
        Game first = Game.inMenu("file");
        first.pressAction(Canvas.FIRE);
        first.awaitState(21);
        assertEquals(1, first.canvas.unlockedLevel);
        first.pressAction(Canvas.FIRE);
        first.awaitState(4);
        // Raising the count to the target ends the level, which moves the game to state 8.
        first.canvas.currentCount = first.canvas.targetCount;
        first.awaitState(8);
        // Waits until he stands in his row: in two rows, row 0 stands at (2 - 0) * 120 - 15 = 225.
        first.await(() -> first.canvas.player.y >= (first.canvas.rowCount - first.canvas.player.row) * 120 - 15);
        first.press(Game.LEFT_SOFT);
        first.awaitState(4);
        assertEquals(2, first.canvas.unlockedLevel);
        first.quit();

        Game second = Game.inMenu("file");
        assertEquals(2, second.canvas.unlockedLevel);
        second.pressAction(Canvas.FIRE);
        second.awaitState(21);
        // One DOWN from entry 0 chooses index 1, which is level 2.
        second.pressAction(Canvas.DOWN);
        second.pressAction(Canvas.FIRE);
        second.awaitState(4);
        assertEquals(2, second.canvas.currentLevel);
        second.quit();
    }
}
