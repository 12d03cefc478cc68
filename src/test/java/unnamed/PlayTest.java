/*
 * Drives the game through the Game helper in levels 1 and 4, checking how the player walks, hides,
 * looks at places, takes items and uses them, and how the neighbour sets off pranks. The tests
 * about the player call neighbourAway first, while the two about the neighbour leave it out and
 * steer him through his script fields on the canvas. Each step places the player, points the
 * cursor at a region, presses a key and then waits on a canvas state number, so each step starts
 * only when the previous one has finished. The helpers take and chooseItemAndTarget chain these
 * steps so later tests start with items in the inventory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.After;
import org.junit.Test;

/**
 * The jobs of play in level 1 (two rows: row 0 is y 120..240, standing on y 225) and level 4.
 */
public class PlayTest {
    /**
     * Colour counted in screen captures to tell whether the player is drawn.
     */
    private static final int PLAYER = 0x3C78C8;
    private Game game;

    @After
    public void quit() {
        // JUnit makes a new instance for each test, so game is still null here if the test failed
        // before it built a Game.
        if (game != null) {
            game.quit();
        }
    }

    private GameCanvas canvas() {
        return game.canvas;
    }

    private void fire() throws InterruptedException {
        game.pressAction(Canvas.FIRE);
    }

    /** Takes the group at index `group` in bowlItems, standing at its middle. */
    private void take(int group) throws InterruptedException {
        // Stands the player on the group's floor at its middle x, so a group from 580 to 620 puts
        // him at 600.
        LinkedGroup items = (LinkedGroup) canvas().bowlItems.elementAt(group);
        game.placePlayer(items.floor, (items.left + items.right) / 2);
        // the left half: a Platform's reach may cover the right end
        game.pointAt(items.left, (items.left + items.right) / 2, items.top, items.bottom);
        fire();
        // State 44 shows the group's text, and the left soft key closes it and returns play to
        // state 4. Only then are the items in the inventory and the group removed from bowlItems.
        game.awaitState(44);
        game.press(Game.LEFT_SOFT);
        game.awaitState(4);
    }

    @Test
    public void eachLevelLoadsAndThePlayerWalksInBeforeKeysCount() throws Exception {
        // The "memory" argument is used here, while the restart test uses "file" because its
        // progress must outlive the first Game.
        game = Game.inMenu("memory");
        // One Game goes through all eight levels, and each pass ends back in the main menu (state
        // 2) so the next pass can start from there.
        for (int level = 1; level <= 8; level++) {
            game.pressAction(Canvas.FIRE);
            game.awaitState(21);
            // Set after the level menu (state 21) opens so that every level can be chosen. DOWN is
            // then pressed until menuIndex is level - 1, for example index 2 for level 3.
            canvas().unlockedLevel = 8;
            while (canvas().menuIndex != level - 1) {
                game.pressAction(Canvas.DOWN);
            }
            game.pressAction(Canvas.FIRE);
            game.awaitState(4);
            GameCanvas c = canvas();
            assertEquals(level, c.currentLevel);
            // Levels 1 to 4 have 2 rows and 7 platforms, and levels 5 to 8 have 3 rows and 9
            // platforms.
            assertEquals(level <= 4 ? 2 : 3, c.rowCount);
            assertEquals(level <= 4 ? 7 : 9, c.platforms.size());
            // The level counts as loaded only when actionIndex has reached loadTotal.
            assertEquals(c.loadTotal, c.actionIndex);
            // There are ten background images per row, so 20 must be loaded for two rows and 30
            // for three.
            for (int i = 0; i < c.rowCount * 10; i++) {
                assertNotNull(c.backgroundImages[i]);
            }
            for (int i = 0; i < c.pickups.size(); i++) {
                assertNotNull(c.images[((Pickup) c.pickups.elementAt(i)).imageIndex]);
            }
            // the icon of every item the level's groups hand out
            for (int i = 0; i < c.bowlItems.size(); i++) {
                // The indices point into boxItems, and the image of each slot they name must
                // already be loaded.
                int[] indices = ((LinkedGroup) c.bowlItems.elementAt(i)).indices;
                for (int j = 0; j < indices.length; j++) {
                    assertNotNull(c.images[((InventorySlot) c.boxItems.elementAt(indices[j])).imageIndex]);
                }
            }
            assertTrue(c.introPlaying);
            // A raw key press during the intro leaves the cursor at 88. After the intro, one RIGHT
            // press moves it to 95, a step of 7.
            game.press(c.getKeyCode(Canvas.RIGHT));
            assertEquals(88, c.cursorX2);
            game.await(() -> !c.introPlaying);
            assertEquals(35, c.player.x);
            game.pressAction(Canvas.RIGHT);
            assertEquals(95, c.cursorX2);
            // back to the main menu through the pause menu
            game.press(Game.RIGHT_SOFT);
            game.awaitState(7);
            // The pause menu is state 7, and its second entry leads to the main menu.
            game.pressAction(Canvas.DOWN);
            game.pressAction(Canvas.FIRE);
            game.awaitState(2);
        }
    }

    @Test
    public void cursorScrollsTheCameraInsideTheLevelAndShowsWhatLiesUnder() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        game.tick();
        // the cursor starts over the floor of the player's segment
        assertEquals(3, canvas().cursorAction);
        // The text shown while the cursor is over the floor.
        assertEquals("\u0418\u0434\u0442\u0438", GameCanvas.hint);
        FloorButton button = (FloorButton) canvas().buttons.elementAt(0);
        // The same button's x range at y 130..180 gives action 4, and at y 20..60 it gives action
        // 5 with no hint.
        game.pointAt(button.left, button.right, 130, 180);
        game.tick();
        assertEquals(4, canvas().cursorAction);
        game.pointAt(button.left, button.right, 20, 60);
        game.tick();
        assertEquals(5, canvas().cursorAction);
        assertEquals("", GameCanvas.hint);
        // These end values pin down both the cursor speed and how far the camera scrolls for this
        // hold length. A change to either shows up here.
        game.hold(Canvas.RIGHT, 100);
        assertEquals(169, canvas().cursorX2);
        assertEquals(612, canvas().cameraX);
        game.hold(Canvas.UP, 40);
        assertEquals(7, canvas().cursorY2);
        assertEquals(79, canvas().cameraY);
    }

    @Test
    public void fireOnTheFloorWalksThePlayerThere() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        // A stretch of floor 0 in row 0. The target is read from pointerX, because pointAt chooses
        // the exact x within the range.
        game.pointAt(195, 205, 200, 230);
        int target = canvas().pointerX;
        fire();
        // targetX is set at once when FIRE is pressed, and x only reaches it after the walk.
        assertEquals(target, canvas().player.targetX);
        game.await(() -> canvas().player.x == target);
        assertEquals(0, canvas().player.floorIndex);
    }

    @Test
    public void passagesAndStairsTakeThePlayerToTheirOtherFloor() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        // the passage at 300..330 from floor 0 to floor 1
        game.pointAt(300, 330, 200, 230);
        fire();
        game.await(() -> canvas().player.floorIndex == 1);
        // After a passage he comes out at x 350 on floor 1 and is no longer active.
        assertEquals(350, canvas().player.x);
        assertFalse(canvas().player.active);

        // the stairs at 90..120 from floor 0 up to floor 3, in row 1
        game.placePlayer(0, 150);
        game.pointAt(90, 120, 130, 180);
        fire();
        game.await(() -> canvas().player.floorIndex == 3);
        assertEquals(1, canvas().player.row);
        // In two rows of 120, row r stands at (2 - r) * 120 - 15, so row 1 stands at y 105 and row
        // 0 at 225.
        game.await(() -> canvas().player.y == 105);
    }

    @Test
    public void aHiddenPlayerIsNotDrawnAndCannotBeCaught() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        // Checks the top 176 by 158 pixels of the screen, where the player is drawn before he
        // hides.
        assertTrue(Game.count(game.screen(), PLAYER, 0, 0, 176, 158) > 0);
        game.pointAt(225, 265, 130, 180);
        fire();
        game.await(() -> canvas().player.busy);
        // He hides at the middle of 225..265, which is (225 + 265) / 2 = 245.
        assertEquals(245, canvas().player.x);
        assertEquals(0, Game.count(game.screen(), PLAYER, 0, 0, 176, 158));
        // the neighbour comes onto the player's floor
        canvas().enemy.floorIndex = 0;
        // Five ticks with the neighbour on his floor still leave play in state 4, so he is not
        // caught.
        game.ticks(5);
        assertEquals(4, canvas().state);
    }

    @Test
    public void lookingAtAPlaceShowsItsTextUntilTheLeftSoftKey() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        Block place = (Block) canvas().hazards.elementAt(2);
        game.placePlayer(2, 600);
        // above the workbench's group of items
        game.pointAt(place.left, place.right, place.top, 170);
        game.tick();
        // Action 2 is looking. State 43 shows the place's label, and he walks to x 665 to read it.
        assertEquals(2, canvas().cursorAction);
        fire();
        game.awaitState(43);
        assertEquals(665, canvas().player.x);
        assertSame(place.label, canvas().dialogText);
        game.press(Game.LEFT_SOFT);
        game.awaitState(4);
        // Closing the text also clears waitingIdle.
        assertFalse(canvas().player.waitingIdle);
    }

    @Test
    public void takingAGroupPutsItsItemsInTheInventory() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        LinkedGroup group = (LinkedGroup) canvas().bowlItems.elementAt(1);
        game.placePlayer(2, 600);
        game.pointAt(group.left, group.right, group.top, group.bottom);
        game.tick();
        // Over a group the action is 0, the same as over the TV later.
        assertEquals(0, canvas().cursorAction);
        fire();
        game.awaitState(44);
        assertSame(group.label, canvas().dialogText);
        game.press(Game.LEFT_SOFT);
        game.awaitState(4);
        // The group hands out boxItems 0 and 2, in that order, as inventory 0 and 1.
        assertEquals(2, canvas().inventoryCount);
        assertSame(canvas().boxItems.elementAt(0), canvas().inventory.elementAt(0));
        assertSame(canvas().boxItems.elementAt(2), canvas().inventory.elementAt(1));
        // The group leaves bowlItems once taken, so the later groups move down one index.
        assertFalse(canvas().bowlItems.contains(group));
    }

    @Test
    public void theInventoryShowsFourItemsAtATimeAndPicksOneForUse() throws Exception {
        game = Game.inLevel(4);
        game.neighbourAway();
        game.tick();
        game.press(Game.LEFT_SOFT);
        // The left soft key does nothing while the inventory is empty, so play stays in state 4.
        assertEquals(4, canvas().state);
        // Since each take removes its group, take(0) twice takes the first two groups, which
        // together hand out five items.
        take(0);
        take(0);
        assertEquals(5, canvas().inventoryCount);
        game.press(Game.LEFT_SOFT);
        game.awaitState(5);
        // Five RIGHT presses reach item 4. With four cells shown, that is cursorIndex 3 plus
        // cursorOffset 1.
        for (int i = 0; i < 5; i++) {
            game.pressAction(Canvas.RIGHT);
        }
        assertEquals(4, canvas().cellCount);
        assertEquals(3, canvas().cursorIndex);
        assertEquals(1, canvas().cursorOffset);
        int[] screen = game.screen();
        // the item's description in the panel, and its name in the HUD
        assertTrue(Game.count(screen, Game.TEXT, 15, 15, 146, 128) > 0);
        assertTrue(Game.count(screen, Game.TEXT, 43, 158, 133, 20) > 0);
        assertEquals(((InventorySlot) canvas().inventory.elementAt(4)).imageIndex, canvas().selectedItem);
        game.pressAction(Canvas.LEFT);
        assertEquals(3, canvas().cellCount);
        fire();
        // State 6 waits for a target, and the left soft key leaves it.
        game.awaitState(6);
        game.press(Game.LEFT_SOFT);
        game.awaitState(4);
    }

    /** Level 1: the knife (image 23) cuts the sofa (kind 23); the glue (21) is for the fish. */
    private Enemy chooseItemAndTarget(int item) throws InterruptedException {
        // Group 1 fills the inventory with boxItems 0 and then boxItems 2, so item 0 is the glue
        // and item 1 the knife.
        take(1);
        Enemy sofa = (Enemy) canvas().enemies.elementAt(0);
        game.placePlayer(3, 100);
        game.press(Game.LEFT_SOFT);
        game.awaitState(5);
        // Each RIGHT press moves the inventory cursor one item to the right.
        for (int i = 0; i < item; i++) {
            game.pressAction(Canvas.RIGHT);
        }
        fire();
        game.awaitState(6);
        game.pointAt(sofa.left, sofa.right, sofa.top, sofa.bottom);
        game.tick();
        // Action 1 means the cursor is over a target, and the hint becomes that target's own text.
        assertEquals(1, canvas().cursorAction);
        assertSame(sofa.hintText, GameCanvas.hint);
        fire();
        return sofa;
    }

    @Test
    public void theRightItemDoesItsPrankAndIsUsedUp() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        Enemy sofa = chooseItemAndTarget(1);
        game.awaitState(45);
        // State 45 is the prank, done from x 175.
        assertEquals(175, canvas().player.x);
        game.awaitState(4);
        assertTrue(sofa.triggered);
        assertEquals(1, canvas().inventoryCount);
        assertFalse(((InventorySlot) canvas().boxItems.elementAt(2)).equipped);

        // the glue on the fish tank arms it, for the neighbour to set off
        Enemy fish = (Enemy) canvas().enemies.elementAt(1);
        game.press(Game.LEFT_SOFT);
        game.awaitState(5);
        // Only the glue is left, so FIRE without moving the cursor chooses it.
        fire();
        game.awaitState(6);
        game.pointAt(fish.left, fish.right, fish.top, fish.bottom);
        fire();
        game.awaitState(45);
        game.awaitState(4);
        assertTrue(fish.armed);
        assertFalse(fish.triggered);
        assertEquals(0, canvas().inventoryCount);
    }

    @Test
    public void aWrongItemFailsAndIsKept() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        Enemy sofa = chooseItemAndTarget(0);
        // State 49 is the failed use, and the glue stays in the inventory.
        game.awaitState(49);
        game.awaitState(4);
        assertFalse(sofa.triggered);
        assertFalse(sofa.armed);
        assertEquals(2, canvas().inventoryCount);
    }

    @Test
    public void sabotageFillsTheBarAndMarksThePropUsed() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        Prop tv = (Prop) canvas().objects.elementAt(0);
        game.placePlayer(4, 350);
        game.pointAt(tv.left, tv.right, tv.top, tv.bottom);
        game.tick();
        assertEquals(0, canvas().cursorAction);
        fire();
        game.awaitState(46);
        game.tick();
        // During state 46 the timer is still below duration, so the bar is only part filled.
        assertTrue(canvas().actionTimer < canvas().duration);
        game.awaitState(4);
        assertTrue(tv.used);
    }

    @Test
    public void theNeighbourSetsOffAnArmedPrankAndTheCountGoesUp() throws Exception {
        game = Game.inLevel(1);
        Enemy fish = (Enemy) canvas().enemies.elementAt(1);
        // The neighbour is not sent away in this test, so his script runs, and the fish tank is
        // armed by hand.
        fish.armed = true;
        // his first step, at the fish tank, from its start
        canvas().stepTicks = 0;
        game.awaitState(47);
        assertTrue(fish.triggered);
        game.awaitState(4);
        // A prank he sets off counts once, and its target leaves enemies.
        assertEquals(1, canvas().currentCount);
        assertFalse(canvas().enemies.contains(fish));
    }

    @Test
    public void theNeighbourMeetsASabotagedPropOnHisWay() throws Exception {
        game = Game.inLevel(1);
        Prop tv = (Prop) canvas().objects.elementAt(0);
        // Marked used directly instead of by a sabotage.
        tv.used = true;
        // his second step, to x 490 on floor 4, past the television
        canvas().scriptStep = 1;
        canvas().stepTicks = 0;
        // Starting at x 285 on floor 4 puts the television between him and x 490.
        canvas().enemy.floorIndex = 4;
        canvas().enemy.x = 285;
        game.awaitState(48);
        // he climbs onto it before he reacts
        int standing = canvas().enemy.y;
        // The wait also ends if state 48 is left first. The next check then sees whether he rose
        // exactly one pixel before reacting.
        game.await(() -> canvas().enemy.y < standing || canvas().state != 48);
        assertEquals(standing - 1, canvas().enemy.y);
        game.awaitState(4);
        assertEquals(1, canvas().currentCount);
        assertFalse(canvas().objects.contains(tv));
    }

    @Test
    public void theTimerCountsDownDuringPlayOnly() throws Exception {
        game = Game.inLevel(1);
        game.neighbourAway();
        game.await(() -> "4:59".equals(canvas().timerText));
        game.press(Game.RIGHT_SOFT);
        game.awaitState(7);
        // After 2.5 seconds in the pause menu, the timer still shows the same text.
        Thread.sleep(2500);
        assertEquals("4:59", canvas().timerText);
        game.press(Game.RIGHT_SOFT);
        game.awaitState(4);
        game.await(() -> "4:58".equals(canvas().timerText));
        // Still 4:58 half a second after it appeared, so the paused time was not added once play
        // resumed.
        Thread.sleep(500);
        assertEquals("4:58", canvas().timerText);
    }
}
