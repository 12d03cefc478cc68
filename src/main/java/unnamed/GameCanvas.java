/*
 * Runs a whole small game in one object. The constructor loads three font sheets and reads the
 * unlocked-level count from record 1 of a record store. start() launches run(), which advances the
 * state switch once per tick and then forces a repaint, so paint() draws the screen for the state
 * that tick just set. Key callbacks only set flags; each tick reads them and resetKeys clears the
 * one-shot ones. State 3 rebuilds a level from Vectors of floor segments, passages, zones, script
 * steps and inventory slots, then decodes only the pictures that level draws.
 */
package unnamed;

import Container.GameMIDlet;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen Nokia canvas that also implements Runnable. Most of its state is public and mutable,
 * so other classes may read or write these fields directly.
 * <p>
 * Full-screen canvas that loads images from the resource pack, keeps the saved value in a record
 * store and runs on its own thread.
 * <p>
 * Canvas and game thread in one object. run() advances a state machine about every 62 ms and draws
 * the world into backBuffer. The loading states (-1, 110, 1 and 3) do all their work inside one
 * tick. They call repaint and serviceRepaints after each image, so painting can happen between
 * images while this thread is still busy.
 * <p>
 * Full-screen Nokia canvas that draws every screen from the one `state` switch in paint. World
 * objects go through a camera whose point maps to screen (88, 79); 88 is half the 176-pixel width.
 * <p>
 * Full-screen 176 x 208 canvas holding the game state. The world is 700 px wide and rowCount rows
 * of 120 px tall; y grows downward, so row 0 is the bottom row.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    /**
     * Kept only so that states 2 and 7 can call quit() when the exit entry is chosen; nothing else
     * in this class reads it.
     */
    private GameMIDlet midlet = null;
    /**
     * Set by start() and cleared by stop(). run() does not check this reference; the loop ends
     * through the stopped flag.
     */
    public Thread thread = null;
    /**
     * Read at the top of every pass of the run() loop and again before each forced repaint. stop()
     * sets it, so the thread finishes the tick it is in and then leaves the loop.
     */
    private boolean stopped = false;
    /**
     * Opened by the constructor. Record 1 holds the unlocked-level count as the four bytes
     * intToBytes writes. If opening fails it stays null, and the save in state 8 then throws
     * inside its own try block, which only logs.
     */
    public RecordStore recordStore = null;
    /**
     * Static, so every GameCanvas shares one generator. Each constructor call reseeds it from the
     * clock.
     */
    public static Random random = new Random(System.currentTimeMillis());
    /**
     * Scratch reference for each font sheet while the constructor hands it to Hud.load. It is set
     * to null at the end of that block so the image can be collected.
     */
    public Image image;
    public static final Hud hud = new Hud();
    /**
     * Shared by every state that decodes images, in two styles. The first is open, an optional
     * select, one readNext per picture and then release, for a run of pictures. The second is
     * readEntry, which fetches one entry by number with the pack path given each time.
     */
    public static final ResourceLoader loader = new ResourceLoader();
    /**
     * Holds the bytes of the picture currently being decoded. Most batches set it to null
     * afterwards and call System.gc() so the bytes can be reclaimed before the next large
     * allocation.
     */
    public byte[] buffer = null;
    /**
     * Fixed at 176x208 whatever the real screen size is. It is allocated in the field initializer,
     * so every GameCanvas instance pays for it at construction.
     * <p>
     * Fixed at 176 × 208 pixels. drawWorld renders into it through backGraphics, which must come
     * from this same image.
     * <p>
     * Same size as the 176x208 screen. drawGameScene blits it first as the scene background.
     * <p>
     * Same size as the 176 x 208 area every paint method clips to.
     */
    public Image backBuffer = Image.createImage(176, 208);
    /**
     * Graphics for backBuffer, taken once at construction. drawWorld paints the world into it
     * during the tick; drawGameScene and the end screens copy the finished image to the display in
     * paint.
     */
    public Graphics backGraphics = backBuffer.getGraphics();
    /**
     * Clock reading taken at the top of each loop pass and compared with nextTickTime to decide
     * whether a tick is due.
     */
    public long currentTime = 0L;
    /**
     * Time at which the next tick may run. It is set to the current time plus 62 when a tick
     * starts, so a late tick pushes later ticks back rather than causing several to run at once.
     */
    public long nextTickTime = 0L;
    /**
     * Milliseconds to sleep after each pass: the time left until nextTickTime, but never less than
     * 10.
     */
    public long frameTime = 0L;
    /**
     * Tick counter for the splash states -11 and -12. Each runs until this reaches 80 or a key is
     * pressed, then resets it. The two fade painters read it to choose the overlay's alpha.
     */
    public long elapsedTime2 = 0L;
    /**
     * Counts 0 to 9 and wraps, one step per tick.
     */
    public long cycleTick = 0L;
    /**
     * Clock time of the last tick on which cycleTick was 0, so it moves forward once every ten
     * ticks, about every 620 ms.
     */
    public long cycleStartTime = 0L;
    /**
     * Fixed capacities of 30, 80 and 49 slots. Any index outside these bounds throws
     * ArrayIndexOutOfBoundsException rather than growing the array.
     * <p>
     * Ten background images per row, so 30 slots cover rowCount up to 3.
     */
    public Image[] backgroundImages = new Image[30];
    /**
     * Pictures indexed by slot. Every readEntry call stores pack entry n in slot n − 8, for
     * example entry 8 in slot 0 and entry 69 in slot 61. During play, paint uses slot 4 as the
     * panel tile, 5 as the back icon, 6 as the cursor strip, 7 as the HUD bar, 8 as the inventory
     * highlight and 9 as the progress bar. Slot 0 is the full-screen backdrop of the loading and
     * menu screens.
     */
    public Image[] images = new Image[80];
    /**
     * Animation strips for both characters, all 49 read in pack order from the man pack in state
     * 110. The drawing code picks them by pose: 0 to 6 and 48 for the player, 7 to 12, 41 and 42
     * for the enemy, 13 to 40 for passage crossings, and 43 to 47 for the end screens.
     */
    public Image[] cellImages = new Image[49];
    /**
     * Held flags. keyPressed sets them and only keyReleased clears them, so while a direction key
     * stays down handleKeys moves the cursor or the camera on every tick.
     */
    public boolean upPressed = false;
    public boolean downPressed = false;
    public boolean leftPressed = false;
    public boolean rightPressed = false;
    /**
     * Not a held flag like the four above: resetKeys clears it at the end of every tick, so a fire
     * press acts on one tick only even if the key stays down.
     */
    public boolean firePressed = false;
    /**
     * Set by key code 48, the 0 key. handleKeys uses it to switch between normal play (state 4)
     * and the review state 41. It is cleared at the end of each tick.
     */
    public boolean actionPressed = false;
    /**
     * One-shot flags. keyPressed sets them and resetKeys clears them at the end of every tick, so
     * one press moves a menu selection or an inventory cursor by exactly one step.
     */
    public boolean upTapped = false;
    public boolean downTapped = false;
    public boolean leftTapped = false;
    public boolean rightTapped = false;
    /**
     * Set by raw key code -6 and cleared at the end of each tick. In play it opens the inventory;
     * in dialogs, menus and end screens it acts as the back key.
     */
    public boolean cancelPressed = false;
    /**
     * Set by raw key code -7 and cleared at the end of each tick. It opens the pause menu from the
     * play states and closes it again from state 7.
     */
    public boolean rightSoftTapped = false;
    /**
     * Set by any direction, fire or 0 press and cleared at the end of every tick. The splash
     * states, the ending screen and the credits check it to end early, so a press is seen on the
     * next tick only.
     */
    public boolean animationDone = false;
    /**
     * state starts at -1 and previousState at -100, so the two never hold the same value before
     * the first assignment. Neither starting value is a valid array index.
     * <p>
     * -1 makes the first tick open the splash resources.
     */
    public int state = -1;
    /**
     * State to come back to from the pause menu or the inventory. run() copies the current state
     * into it just before switching to 5 or 7.
     */
    public int previousState = -100;
    /**
     * How many levels state 21 lets the player choose, read from record 1. A new store starts it
     * at 1, and finishing the highest unlocked level stores one more.
     */
    public int unlockedLevel;
    /**
     * Page of the about text, 0 to 2. State 11 moves it with up and down, and drawAbout shifts the
     * text by 148 per page.
     */
    public int cursorY;
    /**
     * imageIndex of the inventory slot that drawHud last painted in state 5. State 45 compares it
     * with the chosen enemy target's kind to decide between success and the failure animation.
     */
    public int selectedItem;
    /**
     * Ticks left in the current use or set-up action. It is loaded from the target's time and
     * decremented once per tick in states 45 and 46; the action completes when it reaches 0.
     */
    public int actionTimer;
    /**
     * Starting value of actionTimer, kept so drawHud can scale the progress bar. For duration 40
     * and actionTimer 10 the bar is 77 × 30 / 40 = 57 px wide.
     */
    public int duration;
    /**
     * Static text drawn in the HUD's lower-left label. Most play states rewrite it every tick, so
     * a value set elsewhere lasts only until the next tick.
     */
    public static String hint;
    /**
     * Count of equipped items, kept equal to inventory.size() by hand in states 44 and 45. The
     * inventory can only be opened while it is non-zero.
     */
    public int inventoryCount;
    /**
     * Highlighted cell among the four visible inventory cells, 0 to 3.
     */
    public int cursorIndex;
    /**
     * Index of the first inventory item shown in the HUD, so the highlighted item is
     * inventory[cursorIndex + cursorOffset].
     */
    public int cursorOffset;
    /**
     * Absolute index of the selected item in state 5, held between 0 and inventoryCount - 1. When
     * a move would take it past either end, the scroll just applied to cursorOffset is undone.
     */
    public int cellCount;
    /**
     * Starts empty. A Vector is synchronized per call, but a sequence of calls on it is not
     * atomic.
     * <p>
     * Holds the InventorySlot objects that are currently equipped. inventoryCount is kept in step
     * with it by hand in states 44 and 45.
     */
    public Vector inventory = new Vector();
    /**
     * Eighteen names, the same count as the InventorySlot objects state 3 builds with second
     * arguments 0 to 17.
     */
    public static final String[] itemNames = {
        "\u0421\u0443\u0445\u043e\u0439 \u043a\u043b\u0435\u0439.",
        "\u0410\u0446\u0435\u0442\u043e\u043d.",
        "\u041d\u043e\u0436.",
        "\u0421\u0443\u043f\u0435\u0440\u043a\u043b\u0435\u0439.",
        "\u0413\u0432\u043e\u0437\u0434\u044c",
        "\u041f\u043b\u0435\u043d\u043a\u0430",
        "\u0410\u0431\u0440\u0430\u0437\u0438\u0432",
        "\u041c\u0430\u0440\u043a\u0435\u0440",
        "\u042f\u0439\u0446\u043e",
        "\u041f\u043e\u0440\u043e\u0445",
        "\u041d\u043e\u0436\u043d\u0438\u0446\u044b",
        "\u041a\u043e\u043b\u0431\u0430\u0441\u0430",
        "\u041f\u0438\u043b\u0430",
        "\u041c\u043e\u0440\u043a\u043e\u0432\u043a\u0430",
        "\u041a\u043d\u043e\u043f\u043a\u0430",
        "\u041f\u0443\u0440\u0433\u0435\u043d",
        "\u0411\u0430\u043d\u0430\u043d",
        "\u042d\u043b\u0435\u043a\u0442\u0440\u043e\u043f\u0440\u043e\u0432\u043e\u0434"
    };
    /**
     * Eighteen descriptions, one per name above. drawHud shows the selected slot's description in
     * the state 5 panel.
     */
    public static final String[] itemDescriptions = {
        "\u0421\u0443\u0445\u043e\u0439 \u0441\u0442\u043e\u043b\u044f\u0440\u043d\u044b\u0439 \u043a\u043b\u0435\u0439\n\u0412\u043e\u0442 \u0431\u044b \u0435\u0433\u043e\n\u043f\u043e\u0434\u0441\u044b\u043f\u0430\u0442\u044c \u043a\u0443\u0434\u0430 \u043d\u0438\u0431\u0443\u0434\u044c :]",
        "\u0411\u0440-\u0440-\u0440..\n\u041e\u0442\u0432\u0440\u0430\u0442\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0439 \u0437\u0430\u043f\u0430\u0445\n\u041a\u0441\u0442\u0430\u0442\u0438, \u0430\u0446\u0435\u0442\u043e\u043d \u044d\u0442\u043e - \u044f\u0434.",
        "\u041c\u043e\u0436\u043d\u043e \u0447\u0442\u043e-\u043d\u0438\u0431\u0443\u0434\u044c \u043f\u043e\u0440\u0435\u0437\u0430\u0442\u044c\n \u043d\u0430\u043f\u0440\u0438\u043c\u0435\u0440 \u043e\u0431\u0448\u0438\u0432\u043a\u0443\n\u043d\u0430 \u043a\u0440\u043e\u0432\u0430\u0442\u0438.",
        "\u041a\u043b\u0435\u0438\u0442 \u043c\u0433\u043d\u043e\u0432\u0435\u043d\u043d\u043e\n\u0438 \u043d\u0430 \u0432\u0435\u0447\u043d\u043e :]",
        "\u0420\u0436\u0430\u0432\u044b\u0439 \u0433\u0432\u043e\u0437\u0434\u044c.\n\u041c\u043e\u0436\u043d\u043e \u043f\u043e\u0446\u0430\u0440\u0430\u043f\u0430\u0442\u044c\n \u0447\u0442\u043e-\u043d\u0438\u0431\u0443\u0434\u044c\n\u043c\u0435\u0442\u0430\u043b\u043b\u0438\u0447\u0435\u0441\u043a\u043e\u0435",
        "\u0423\u043f\u0430\u043a\u043e\u0432\u043e\u0447\u043d\u044b\u0439 \u043f\u043e\u043b\u0438\u044d\u0442\u0438\u043b\u0435\u043d\n\u0415\u0441\u0442\u044c \u0442\u0430\u043a\u043e\u0439\n\u0441\u0442\u0430\u0440\u0435\u043d\u044c\u043a\u0438\u0439\n\u043f\u0440\u0438\u043a\u043e\u043b...",
        "\u0410\u0431\u0440\u0430\u0437\u0438\u0432.\n\u041f\u043e\u0445\u043e\u0436 \u043d\u0430 \u043f\u0435\u0441\u043e\u043a.",
        "\u041a\u0440\u0430\u0441\u043d\u044b\u0439 :]\n\u041d\u0430\u0440\u0438\u0441\u0443\u0435\u043c \u0447\u0442\u043e-\u043d\u0438\u0431\u0443\u0434\u044c\n\u043d\u0430 \u0437\u0435\u0440\u043a\u0430\u043b\u0435.",
        "\u0415\u0441\u043b\u0438 \u044f\u0439\u0446\u043e \u043f\u043e\u043b\u043e\u0436\u0438\u0442\u044c\n\u0432 \u043c\u043e\u043a\u0440\u043e\u0432\u043e\u043b\u043d\u043e\u0432\u043a\u0443,\n\u0442\u043e \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u0441\u044f\n\u044f\u0438\u0447\u043d\u0438\u0446\u0430 :]",
        "\u041f\u043e\u0440\u043e\u0445.\n\u0415\u0441\u043b\u0438 \u043f\u043e \u043d\u0435\u043c\u0443 \u0443\u0434\u0430\u0440\u0438\u0442\u044c\n\u043e\u043d \u0432\u0437\u043e\u0440\u0432\u0435\u0442\u0441\u044f.",
        "\u041e\u0447\u0435\u043d\u044c \u043e\u0441\u0442\u0440\u044b\u0435,\n\u043c\u043e\u0436\u043d\u043e \u043f\u043e\u0440\u0435\u0437\u0430\u0442\u044c\u0441\u044f",
        "\u041a\u0443\u0441\u043e\u043a,\n\u0442\u0443\u0445\u043b\u043e\u0439 \u043a\u043e\u043b\u0431\u0430\u0441\u044b.\n\u041e\u0447\u0435\u043d\u044c \u043f\u0440\u043e\u0442\u0438\u0432\u043d\u043e\n\u0432\u043e\u043d\u044f\u0435\u0442",
        "\u041f\u0438\u043b\u0438\u0442 \u0432\u0441\u0435.\n\u0421\u0442\u043e\u043b\u044b, \u0441\u0442\u0443\u043b\u044c\u044f..",
        "\u041d\u0435\u043f\u043b\u043e\u0445\u043e \u0431\u044b \u0435\u0435\n\u0437\u0430\u0441\u0443\u043d\u0443\u0442\u044c \u0432 \u0432\u044b\u0445\u043b\u043e\u043f\u043d\u0443\u044e\n\u0442\u0440\u0443\u0431\u0443 \u043c\u0430\u0448\u0438\u043d\u044b \u0441\u043e\u0441\u0435\u0434\u0430.",
        "\u0415\u0435 \u043c\u043e\u0436\u043d\u043e\n\u043f\u043e\u0434\u043b\u043e\u0436\u0438\u0442\u044c \u043d\u0430 \u043a\u0440\u0435\u0441\u043b\u043e\n\u0438 \u043a\u043e\u0433\u0434\u0430 \u0441\u043e\u0441\u0435\u0434\n\u0441\u044f\u0434\u0435\u0442...",
        "\u041d\u0435 \u0434\u0430\u0439 \u0432\u0430\u043c \u0431\u043e\u0433\n\u0432\u044b\u043f\u0438\u0442\u044c \u044d\u0442\u043e.",
        "\u0428\u043a\u0443\u0440\u043a\u0430 \u043e\u0442 \u0431\u0430\u043d\u0430\u043d\u0430\n\u043d\u0430 \u043d\u0435\u0439 \u043c\u043e\u0436\u043d\u043e\n\u043f\u043e\u0434\u0441\u043a\u043e\u043b\u044c\u0437\u043d\u0443\u0442\u044c\u0441\u044f\n\u0438 \u0443\u043f\u0430\u0441\u0442\u044c.",
        "\u0421 \u0435\u0433\u043e \u043f\u043e\u043c\u043e\u0449\u044c\u044e\n\u043c\u043e\u0436\u043d\u043e \u043f\u0440\u043e\u0432\u0435\u0441\u0442\u0438\n\u044d\u043b\u0435\u043a\u0442\u0440\u0438\u0447\u0435\u0441\u0442\u0432\u043e"
    };
    /**
     * Number of 120-px rows: 2 for levels 1 to 4 and 3 from level 5 on. The world is rowCount ×
     * 120 px tall, and row r spans y from (rowCount - r - 1) × 120 to (rowCount - r) × 120.
     */
    public int rowCount;
    /**
     * World x that appears at screen x 88. clampCursor holds it between 88 and 612, so the 176-px
     * view never shows past either end of the 700-px world.
     */
    public int cameraX;
    /**
     * World y that appears at screen y 79. clampCursor holds it between 79 and rowCount × 120 -
     * 79, which is 79 to 161 for two rows.
     */
    public int cameraY;
    /**
     * World x under the cursor. clampCursor recomputes it each tick from cursorX2 and cameraX, and
     * every zone test compares against it.
     */
    public int pointerX;
    /**
     * World y under the cursor. clampCursor recomputes it each tick from cursorY2 and cameraY.
     */
    public int pointerY;
    /**
     * Screen x of the cursor. handleKeys holds it between 7 and 169; pushing past either bound
     * scrolls the camera instead.
     */
    public int cursorX2;
    /**
     * Screen y of the cursor. handleKeys holds it between 7 and 151, above the 50-px HUD band that
     * starts at 158.
     */
    public int cursorY2;
    /**
     * Starts at 5 for every new instance.
     * <p>
     * Used as an index into actionLabels. 5 is the value states 47 and 48 restore once the player
     * has arrived.
     */
    public int cursorAction = 5;
    /**
     * Selected entry in whichever list is on screen: main menu, pause menu or level select. Each
     * state wraps it to its own list's length.
     */
    public int menuIndex;
    /**
     * Loading progress: how many pictures the current batch has decoded so far. It is reset to 0
     * before each batch, and paint draws the bar from it.
     */
    public int actionIndex;
    /**
     * Number of pictures the current batch will decode. paint divides by it, so it must be
     * non-zero whenever a loading state is painted.
     */
    public int loadTotal;
    /**
     * Label drawn on the loading bar. It is static, so all instances share it.
     */
    public static String loadingText;
    /**
     * Cycles 0 to 3 in the main menu and about states. The arrows are drawn blinkFrame / 2 px off
     * their base, a one-pixel bob.
     */
    public int blinkFrame = 0;
    /**
     * Targets completed in the current level. removeEnemy and removeProp each add one, and
     * isAllMatched compares it with targetCount.
     */
    public int currentCount;
    /**
     * Targets needed to win. In every level it equals the number of Enemy objects plus the number
     * of Prop objects that level creates.
     */
    public int targetCount;
    /**
     * Level number, 1-based once state 3 has run. State 21 stores the 0-based menu choice here
     * because state 3 adds one before using it; after a win, state 3 runs again and so moves to
     * the next level.
     */
    public int currentLevel;
    /**
     * Time allowed for the level, in seconds: 300 for level 1, rising to 960 for level 8.
     */
    public long timeLimit;
    /**
     * Milliseconds of play counted so far by updateTimer; state 3 resets it for each level.
     */
    public long playedMillis;
    /**
     * One of the two stamps updateTimer alternates between. Zeroing it together with lastMillis
     * makes the next updateTimer call start timing from that moment, so time spent in menus and
     * dialogs is not counted.
     */
    public long lastSaveTime;
    /**
     * The other updateTimer stamp. Every non-play state zeroes it together with lastSaveTime.
     */
    public long lastMillis;
    /**
     * Set together with timeLimit, to the same value, for each level.
     */
    // remaining time in seconds
    public long timeLeft;
    /**
     * timeLeft as minutes:seconds, rebuilt by updateTimer and drawn in the HUD.
     */
    public String timerText;
    /**
     * The character the player controls. State 3 builds a new one for each level.
     */
    public Actor player;
    /**
     * The character the pickups script moves. Each level builds it with its own starting position.
     */
    public Actor enemy;
    /**
     * True while a new player walks in from x -25. State 4 ignores input until the player first
     * reaches targetX.
     */
    public boolean introPlaying;
    /**
     * Cycles 0 to 5 on the caught and time-up screens. drawCaught uses pulseStep / 2 and
     * drawTimeUp uses it directly to pick an animation cell.
     */
    public int pulseStep;
    /**
     * Index in bowlItems of the group the player chose; state 44 takes that group's items and
     * removes it.
     */
    public int groupIndex;
    /**
     * Index of the chosen target: in enemies when state 45 reads it, in objects when state 46
     * does. It is set at the moment the action is ordered.
     */
    public int itemIndex;
    /**
     * Index of the target the enemy is reacting to. It points into enemies or into objects
     * depending on which of its two wait flags runScript set.
     */
    public int enemyIndex;
    /**
     * Current step in the pickups list, wrapped back to 0 after the last step.
     */
    public int scriptStep;
    /**
     * Ticks the enemy has spent at the current step's x. The step ends when this equals the step's
     * count.
     */
    public int stepTicks;
    /**
     * Counts 15-frame reaction loops in reactToEnemy and reactToProp, then single ticks in
     * removeEnemy and removeProp.
     */
    public int holdTimer;
    /**
     * Slot of images drawn in the HUD's left 100 px. runScript sets it to the current step's
     * picture; it becomes 61 while the enemy reacts, is caught, or the level is won.
     */
    public int bottomImageIndex;
    /**
     * Nine FloorSegments, three per row. Its position in this list is a floor index, and floor
     * index / 3 is its row, as stepActor computes.
     */
    public Vector floorSegments = new Vector();
    /**
     * Passages between floors. Those with kind > 0 join two floors of the same row, because
     * stepActor changes floorIndex but not row for them; the others lead to a different row.
     */
    public Vector platforms = new Vector();
    /**
     * Buttons the player can be sent to from handleTouch, where settlePlayer then hides the
     * player.
     */
    public Vector buttons = new Vector();
    /**
     * The enemy's looping script. Each step gives an x to walk to, how many arrived ticks to stay,
     * what to do there (kind 0, 1 or 2) and the picture the HUD shows.
     */
    public Vector pickups = new Vector();
    /**
     * Zones that show a label when looked at: onHazardPressed walks the player there and state 43
     * shows the text.
     */
    public Vector hazards = new Vector();
    /**
     * LinkedGroups the player can take items from in state 44; a group is removed once taken.
     */
    public Vector bowlItems = new Vector();
    /**
     * Enemy targets an item can be used on, through states 6 and 45. Each is removed when the
     * enemy has finished reacting to it.
     */
    public Vector enemies = new Vector();
    /**
     * Props the player can set up in state 46. The enemy reacts to a used one, and it is then
     * removed.
     */
    public Vector objects = new Vector();
    /**
     * Effects: places where the enemy stops and plays its pose 4 animation during a kind 2 script
     * step.
     */
    public Vector drawerItems = new Vector();
    /**
     * All eighteen InventorySlots. LinkedGroup index arrays refer to them by position, so this
     * order must not change.
     */
    public Vector boxItems = new Vector();
    /**
     * Text of the look or take dialog, copied from the chosen zone's label.
     */
    public String dialogText;
    /**
     * Four entries, so a menu cursor over this array must stay within 0..3.
     * <p>
     * The order must match the cases in state 2's fire switch: index 0 starts a new game, 1 and 2
     * open the two info states, and 3 quits.
     */
    public static final String[] mainMenuItems = {
        "\u041d\u043e\u0432\u0430\u044f \u0438\u0433\u0440\u0430",
        "\u041e\u0431 \u0438\u0433\u0440\u0435",
        "\u041e\u0431 \u0430\u0432\u0442\u043e\u0440\u0430\u0445",
        "\u0412\u044b\u0445\u043e\u0434"
    };
    /**
     * Five entries whose order matches the cases of state 7's fire switch: return, go to the menu,
     * open the inventory, enter review, quit.
     */
    public static final String[] pauseMenuItems = {
        "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c",
        "\u0412 \u043c\u0435\u043d\u044e",
        "\u0421\u0442\u0430\u0442\u0443\u0441\u0431\u0430\u0440",
        "\u041e\u0431\u0437\u043e\u0440",
        "\u0423\u0439\u0442\u0438"
    };
    /**
     * Hint texts indexed by cursorAction, 0 to 5. Entry 5 is empty, so the default cursor shows no
     * hint.
     */
    public static final String[] actionLabels = {
        "\u0414\u0435\u0439\u0441\u0442\u0432\u0438\u0435",
        "\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c",
        "\u0421\u043c\u043e\u0442\u0440\u0435\u0442\u044c",
        "\u0418\u0434\u0442\u0438",
        "\u0421\u043f\u0440\u044f\u0442\u0430\u0442\u044c\u0441\u044f",
        ""
    };
    /**
     * Used by index on the end screens: entry 2 by drawCaught, 3 by drawLevelWon and 4 by
     * drawTimeUp.
     */
    public static final String[] endingTexts = {
        "\u0420\u0435\u0436\u0438\u043c \u043e\u0431\u0437\u043e\u0440\u0430",
        "\u041f\u043e\u043f\u0430\u043b\u0441\u044f..",
        "\u0418\u043d\u043e\u0433\u0434\u0430 \u043a\u043e\u043c\u0443-\u0442\u043e\n\n\u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c\n\n\u043f\u043e \u043c\u043e\u0440\u0434\u0430\u0441\u0430\u043c. :]",
        "\u041f\u043e\u0431\u0435\u0434\u0430.\n\n\u0414\u043e\u0431\u0440\u043e \u0432\u0441\u0435\u0433\u0434\u0430\n\u043f\u043e\u0431\u0435\u0436\u0434\u0430\u0435\u0442 \u0437\u043b\u043e. :]",
        "\u0412\u0440\u0435\u043c\u044f \u0432\u044b\u0448\u043b\u043e \n\n\u043d\u0430\u0434\u043e \u0431\u044b\u0442\u044c \u0431\u044b\u0441\u0442\u0440\u0435\u0435 :]"
    };
    /**
     * The label of each Hazard, Effect and LinkedGroup in the level layouts: shown when the player
     * looks at a place (state 43) or takes a group's items (state 44). Index 9 is unused.
     */
    public static final String[] hintTexts = {
        "Ничего интересного.",
        "На верстаке\nсухой клей и нож.",
        "Аквариум.",
        "В шкафчике\nацетон.",
        "Цветок в горшке.\nСосед его\nполивает.",
        "Диван соседа.",
        "Аквариум\nс рыбками.",
        "Машина соседа.",
        "Батарея.\nГорячая.",
        "",
        "Ящики\nс инструментом.",
        "Туалет.",
        "На полке\nгвоздь и суперклей.",
        "В тумбочке\nпленка.",
        "На верстаке\nнож и абразив.",
        "На верстаке\nнож, суперклей\nи сухой клей.",
        "В тумбочке\nгвоздь и маркер.",
        "В холодильнике\nяйцо.",
        "В углу\nпорох.",
        "В тумбочке\nсухой клей\nи ножницы.",
        "В мусорке\nобъедки.",
        "На стене\nпила.",
        "В тумбочке\nвсякая мелочь.",
        "В шкафчике\nпурген.",
        "В комоде\nножницы.",
        "В холодильнике\nморковка.",
        "Под стулом\nэлектропровод.",
        "На полке\nсуперклей и гвоздь.",
        "На верстаке\nсухой клей.",
        "В холодильнике\nяйцо и пленка.",
        "В тумбочке\nкнопка.",
        "Часы с кукушкой.",
        "Зеркало.",
        "На верстаке\nбольше ничего нет.",
        "Стол.",
        "Шкафчик пуст.",
        "Полка пуста.",
        "Микроволновка.",
        "Тумбочка пуста.",
        "Холодильник пуст.",
        "Комод пуст.",
        "Стул.",
        "Кресло соседа.",
        "Телевизор.",
        "Пиво соседа.",
        "Ванна.",
        "Кровать соседа.",
        "Картины."
    };
    /**
     * Handed to the Enemy and Prop constructors in state 3, one chosen by index for each target.
     */
    public static final String[] messages = {
	"Ну вот, вспороли диван.\nОчень весело.", 
	"Бедные рыбки.\nСосед их любил.",
	"Телевизор вырублен.\nСосед чмо :]", 
	"Цветок погиб\nсмертью храбрых", 
	"Краник открыт\nВода полилась", 
	"Поцарапали машину.\nОчень смешно.", 
	"Газета приклеена.\nМиссия выполнена.", 
	"Прикол с унитазом.\nСделано.", 
	"А в часах\nжила кукушка.", 
	"Спасайтесь, на \nзеркале страшная \nрожа :]", 
	"Микроволновку\nтак просто\nне очистить.", 
	"У-у-у-у-п-с", 
	"Замечательно\nвоняет.", 
	"Хана машинке", 
	"Если сосед сядет\nему будет больно.", 
	"Слабительное в пиво.\nОригинально.", 
	"Мда.\nНу и что\nвы натворили?",
	"Стоит соседу\nтолько лечь..", 
	"Искусство ]]]", 
	"Сосед щяс\nка-а-ак подскользнется.",
	"Так ему и надо."
	};
    /**
     * One name per level, eight in all. drawLevelSelect shows the first unlockedLevel of them by
     * name, and state 8 stops raising the stored count once currentLevel reaches this length.
     */
    public static final String[] ordinals = {
	    "первый", "второй", "третий", "четвертый", "пятый", "шестой", "седьмой", "восьмой"
    };
    /**
     * Drawn by drawCredits, one entry per 20-px line; the empty entries leave blank lines.
     */
    public static final String[] credits = {
	    "[с] 2005 ExampleSoft",
	    "",
	    "Программа:",
	    "Петров Сергей",
	    "",
	    "Графика",
	    "Соколов Андрей"
    };
    
    /**
     * 180 * 36 = 6480 entries.
     * <p>
     * Released in state -11 when the first splash ends, so any use of it has to happen before
     * that.
     */
    public short[] lightPixels = new short[180 * 36];
    /**
     * Alpha of the black overlay on the logo, from 0 (clear) to 15 (opaque). paintLogoFade writes
     * it into the top four bits of every pixel.
     */
    public short lightLevel = 15;
    
    /**
     * 112 × 101 = 11312 entries, the exact block paintTitleFade draws. State -12 releases it once
     * the title ends.
     */
    public short[] fadePixels = new short[11312];
    /**
     * Alpha of the title overlay, on the same 0 to 15 scale as lightLevel.
     */
    public short fadeLevel = 15;

    /**
     * Loads the three fonts and the loading backdrop, then reads the unlocked-level count. The two
     * steps have separate try blocks, so a failed resource load does not stop the record store
     * from opening.
     */
    public GameCanvas(GameMIDlet midlet) {
	this.midlet = midlet;
	
	// Reseeds the shared static generator every time a canvas is built.
	random.setSeed(System.currentTimeMillis());
	
	try {
	    // Entries 0, 2 and 4 are decoded as images; entries 1, 3 and 5 are passed raw to Hud.load
	    // with the matching image, as fonts 0, 1 and 2.
	    buffer = loader.readEntry(0, "/res/images/res.pak", (byte)124, this.getClass());
	    image = Image.createImage(buffer, 0, buffer.length);
	    Hud.load(loader.readEntry(1, "/res/images/res.pak", (byte)124, this.getClass()), image, 0, this.getClass());
	    buffer = loader.readEntry(2, "/res/images/res.pak", (byte)124, this.getClass());
	    image = Image.createImage(buffer, 0, buffer.length);
	    Hud.load(loader.readEntry(3, "/res/images/res.pak", (byte)124, this.getClass()), image, 1, this.getClass());
	    buffer = loader.readEntry(4, "/res/images/res.pak", (byte)124, this.getClass());
	    image = Image.createImage(buffer, 0, buffer.length);
	    Hud.load(loader.readEntry(5, "/res/images/res.pak", (byte)124, this.getClass()), image, 2, this.getClass());
	    // setArea is called with the same area, 13, 13, 142, 174, after each font is selected in
	    // turn, and font 0 is left selected.
	    Hud.setMode(-1);
	    Hud.setFont(2);
	    Hud.setArea(13, 13, 156 - 14, 188 - 14);
	    Hud.setFont(1);
	    Hud.setArea(13, 13, 156 - 14, 188 - 14);
	    Hud.setFont(0);
	    Hud.setArea(13, 13, 156 - 14, 188 - 14);
	    
	    // Entry 8 is the backdrop of the loading screen. State 3 releases it, so every path back
	    // to a loading state reloads it into images[0] first.
	    buffer = loader.readEntry(8, "/res/images/res.pak", (byte)124, this.getClass());
	    images[0] = Image.createImage(buffer, 0, buffer.length);
	    
	    // Drops the scratch references so the font data can be collected.
	    image = null;
	    buffer = null;
	    
	    System.gc();
	}
	catch(Exception e) {
	    // A failure here leaves the remaining pictures null and only logs. The constructor still
	    // goes on to open the record store.
	    System.out.println("Game : " + e);
	}
	
	try {
	    // The true argument creates the store if it does not exist yet.
	    recordStore = RecordStore.openRecordStore("vendetta", true);
	    
	    // On first run the store is empty: create the first record with a value of 1
	    if(recordStore.getNumRecords() == 0) {
		// Four big-endian bytes, written by DataOutputStream.writeInt inside intToBytes.
		byte[] buffer = intToBytes(1);
		recordStore.addRecord(buffer, 0, buffer.length);
	    }
	    
	    // Record IDs start at 1, so on first run this reads the record just added and unlockedLevel
	    // becomes 1.
	    unlockedLevel = bytesToInt(recordStore.getRecord(1));
	}
	catch(Exception e) {
	    // If the store cannot be used, unlockedLevel keeps its default of 0.
	    System.out.println("Game_Records: " + e);
	}
    }
    
    /**
     * Makes a new Thread on every call. stopped is cleared before start(), so the new run() loop
     * does not exit on its first check.
     */
    public final void start() {
	thread = new Thread(this);
	stopped = false;
	thread.start();
    }
    
    /**
     * The loop ends at its next check of stopped. State -100 matches no case in run or paint, so
     * nothing is updated or drawn in the meantime.
     */
    public final void stop() {
	stopped = true;
	thread = null;
	state = -100;
    }

    /**
     * Main game loop: one tick every 62 ms, dispatching on the current state.
     *
     * State 8 - level won
     * State 421 - caught by the enemy
     * State 422 - time ran out
     */
    public final void run() {
        // A tick runs only when the clock has reached nextTickTime; otherwise the pass just sleeps
        // again.
        while (!this.stopped) {
            this.currentTime = System.currentTimeMillis();
            if (this.currentTime >= this.nextTickTime) {
                // Schedules from now, not from the missed time, so a slow tick delays the
                // following ones instead of triggering a burst.
                this.nextTickTime = this.currentTime + 62L;

                // Frame counter cycles through 0..9
                if (this.cycleTick == 0L) {
                    // cycleStartTime is taken from the clock only when the cycle restarts.
                    this.cycleStartTime = this.currentTime;
                } else if (this.cycleTick == 9L) {
                    // Set to -1 so that the increment below brings it to 0; the counter runs 0, 1,
                    // ..., 9, 0, ...
                    this.cycleTick = -1L;
                }

                this.cycleTick += 1L;
                // Each case runs once per tick. Some cases end without break on purpose: 110 falls
                // through into 1, and 3 falls through into 4, so loading and the first tick of the
                // next state happen together.
                switch (this.state) {
                    case -12:
                        // At 62 ms a tick, 80 ticks is about 5 seconds. A key press sets
                        // animationDone and ends the state early.
                        this.elapsedTime2 += 1L;
                        if (this.elapsedTime2 < 80L && !this.animationDone) {
                            break;
                        }
                        // Reset so that the next state that uses elapsedTime2 starts counting from
                        // 0.
                        this.elapsedTime2 = 0L;
                        // State 110 loads the player and enemy strips and then falls through to
                        // the menu loader.
                        this.state = 110;
                        this.actionIndex = 0;
                        // Progress values for the loading screen; state 110 replaces them with its
                        // own on its first line.
                        this.loadTotal = 52;
                        loadingText = "";
                        // The title picture and its fade buffer are only used by state -12, so
                        // both are dropped before the large sprite load.
                        this.images[7] = null;
                        this.fadePixels = null;
                        System.gc();
                        break;
                    // Logo state, entered from -1 and followed by -12. It ends after 80 ticks or
                    // on a key press.
                    case -11:
                        this.elapsedTime2 += 1L;
                        if (this.elapsedTime2 < 80L && !this.animationDone) {
                            break;
                        }
                        this.elapsedTime2 = 0L;
                        this.state = -12;
                        // images[6] held the logo. The slot is reused later for the in-game cursor
                        // strip.
                        this.images[6] = null;
                        this.lightPixels = null;
                        System.gc();
                        break;
                    // First tick: loads only the two splash pictures, from the reader opened on
                    // the images pack and positioned by select(6).
                    case -1:
                        loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                        loader.select(6);
                        this.buffer = loader.readNext();
                        this.images[6] = Image.createImage(this.buffer, 0, this.buffer.length);
                        this.buffer = loader.readNext();
                        this.images[7] = Image.createImage(this.buffer, 0, this.buffer.length);
                        this.buffer = null;
                        System.gc();
                        // Released before leaving so the pack is not held open across states.
                        loader.release();
                        this.state = -11;
                        break;
                    case 110: //Player sprite loading, then falls through to the menu loader
                        // actionIndex counts every picture from here through the menu loader
                        // below, so the bar keeps growing across the fall-through.
                        this.actionIndex = 0;
                        this.loadTotal = 53;
                        loadingText = "";
                        loader.open("/res/man/res.pak", (byte) 124, this.getClass());
                        // Reads all 49 strips in pack order. cellImages indices are fixed by this
                        // order, and every sprite painter depends on them.
                        for (int i = 0; i < this.cellImages.length; i++) {
                            this.buffer = loader.readNext();
                            this.cellImages[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.actionIndex++;
                            // repaint followed by serviceRepaints makes paint run before the next
                            // picture is decoded, so the progress bar moves while this tick is
                            // still busy.
                            this.repaint();
                            this.serviceRepaints();
                        }
                        this.buffer = null;
                        System.gc();
                        loader.release();
                    case 1: //Menu loader
                        // Reached from 110 or directly when returning to the menu. Every picture
                        // except images[0] is dropped first; images[0] stays because it is the
                        // backdrop the loading screen draws.
                        for (int i = 0; i < this.backgroundImages.length; i++) {
                            this.backgroundImages[i] = null;
                        }
                        for (int i = 1; i < this.images.length; i++) {
                            this.images[i] = null;
                        }
                        System.gc();
                        // Five menu pictures into slots 1 to 5, from the reader positioned by
                        // select(9). The menu screens draw slot 1 as the backdrop, 2 as the arrow
                        // strip, 3 as the panel tile and 5 as the back icon.
                        loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                        loader.select(9);
                        loadingText = "";

                        for (int i = 1; i <= 5; i++) {
                            this.buffer = loader.readNext();
                            this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.actionIndex++;
                            this.repaint();
                            this.serviceRepaints();
                        }

                        // Released before the state change so the next loader can open its own
                        // pack.
                        loader.release();
                        this.buffer = null;
                        System.gc();
                        // The main menu opens on its first entry each time.
                        this.state = 2;
                        this.menuIndex = 0;
                        this.blinkFrame = 0;
                        break;
                    case 2: //Main menu
                        // upTapped moves the selection back and downTapped moves it forward. The
                        // two range checks below wrap it within 0..3, the length of mainMenuItems.
                        if (this.upTapped) {
                            this.menuIndex--;
                        }

                        if (this.downTapped) {
                            this.menuIndex++;
                        }

                        if (this.menuIndex < 0) {
                            this.menuIndex = mainMenuItems.length - 1;
                        }

                        if (this.menuIndex > mainMenuItems.length - 1) {
                            this.menuIndex = 0;
                        }

                        // Fire acts on the entry highlighted after this tick's up or down move.
                        if (this.firePressed) {
                            switch (this.menuIndex) {
                                case 0:
                                    // A new game goes through level selection, which starts on the
                                    // first level.
                                    this.state = 21;
                                    this.menuIndex = 0;
                                    this.actionIndex = 0;
                                    this.loadTotal = 1;
                                    loadingText = "";
                                    break;
                                case 1:
                                    // The about text opens on its first page.
                                    this.state = 11;
                                    this.cursorY = 0;
                                    break;
                                case 2:
                                    this.state = 10;
                                    break;
                                case 3:
                                    // Exit goes through the MIDlet's quit().
                                    this.midlet.quit();
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Advances the arrow bob by one each tick, 0 to 3.
                        this.blinkFrame++;
                        if (this.blinkFrame >= 4) {
                            this.blinkFrame = 0;
                        }
                        break;
                    case 3: //Level setup, then falls through to the game state
                        // Frees every picture except images[0], which the loading screen keeps
                        // drawing while this state decodes the level's pictures.
                        for (int i = 0; i < this.backgroundImages.length; i++) {
                            this.backgroundImages[i] = null;
                        }
                        for (int i = 1; i < this.images.length; i++) {
                            this.images[i] = null;
                        }
                        System.gc();
                        // Every per-level list starts empty, the inventory included, so nothing
                        // carries over from an earlier level or attempt.
                        this.platforms.removeAllElements();
                        this.floorSegments.removeAllElements();
                        this.buttons.removeAllElements();
                        this.inventory.removeAllElements();
                        this.boxItems.removeAllElements();
                        this.hazards.removeAllElements();
                        this.bowlItems.removeAllElements();
                        this.pickups.removeAllElements();
                        this.drawerItems.removeAllElements();
                        this.enemies.removeAllElements();
                        this.objects.removeAllElements();
                        // Turns the 0-based choice from state 21 into a level number, or moves to
                        // the next level after a win.
                        this.currentLevel++;
                        // Levels 1 to 4 use two rows. Later levels use three rows and two more
                        // passages.
                        if (this.currentLevel <= 4) {
                            this.rowCount = 2;
                            // Seven passages for the two-row layout. The one at 370..400 is built
                            // with false here and with true in the three-row layout; no script
                            // step in levels 1 to 4 stands at 385, its midpoint.
                            this.platforms.addElement(new Platform(this, 90, 120, -1, 0, 3, true));
                            this.platforms.addElement(new Platform(this, 300, 330, 1, 0, 1, true));
                            this.platforms.addElement(new Platform(this, 440, 470, -1, 1, 4, true));
                            this.platforms.addElement(new Platform(this, 580, 610, 1, 1, 2, true));
                            this.platforms.addElement(new Platform(this, 230, 260, 1, 3, 4, true));
                            this.platforms.addElement(new Platform(this, 370, 400, -1, 4, 7, false));
                            this.platforms.addElement(new Platform(this, 510, 540, 1, 4, 5, true));
                        } else {
                            // Three rows: the same seven passages, plus two more at 160..190 and
                            // 510..540.
                            this.rowCount = 3;
                            this.platforms.addElement(new Platform(this, 90, 120, -1, 0, 3, true));
                            this.platforms.addElement(new Platform(this, 300, 330, 1, 0, 1, true));
                            this.platforms.addElement(new Platform(this, 440, 470, -1, 1, 4, true));
                            this.platforms.addElement(new Platform(this, 580, 610, 1, 1, 2, true));
                            this.platforms.addElement(new Platform(this, 230, 260, 1, 3, 4, true));
                            this.platforms.addElement(new Platform(this, 370, 400, -1, 4, 7, true));
                            this.platforms.addElement(new Platform(this, 510, 540, 1, 4, 5, true));
                            this.platforms.addElement(new Platform(this, 160, 190, 1, 6, 7, true));
                            this.platforms.addElement(new Platform(this, 510, 540, 1, 7, 8, true));
                        }

                        // Checked only after the platforms are rebuilt and the lists cleared. The
                        // ending screen comes from entry 8 in images[0], its panel from entry 11
                        // in images[3], and state 9 returns to the menu once animationDone is set.
                        if (this.currentLevel > 8) { //All levels done
                            this.buffer = loader.readEntry(8, "/res/images/res.pak", (byte) 124, this.getClass());
                            this.images[0] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.buffer = loader.readEntry(11, "/res/images/res.pak", (byte) 124, this.getClass());
                            this.images[3] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.state = 9;
                            break;
                        }

                        // Per-level counters, script position and inventory cursor go back to
                        // their starting values.
                        this.scriptStep = 0;
                        this.stepTicks = 0;
                        this.pulseStep = 0;
                        this.groupIndex = 0;
                        this.itemIndex = 0;
                        this.inventoryCount = 0;
                        this.cursorIndex = 0;
                        this.cellCount = 0;
                        this.cursorOffset = 0;
                        this.selectedItem = 0;
                        this.currentCount = 0;
                        // Stays empty until updateTimer first runs in play.
                        this.timerText = "";
                        // Zeroing both stamps makes updateTimer start timing afresh on its first
                        // call this level.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        this.playedMillis = 0L;
                        // Clears any label left over from the menu or the previous level.
                        hint = "";
                        // Camera at the left edge of the world. cameraY starts at 79 + 120 ×
                        // (rowCount - 1), which is 199 for two rows; clampCursor lowers it to 161
                        // on the first play tick, so the view ends at the bottom of the world.
                        this.cameraX = 88;
                        this.cameraY = 79 + 120 * (this.rowCount - 1);
                        // Cursor starts at screen (88, 104), the middle of the 176 × 208 screen.
                        this.cursorX2 = 88;
                        this.cursorY2 = 104;
                        // The player starts at x -25, just off the left edge, and walks in while
                        // introPlaying is true.
                        this.player = new Actor(this, -25, 33, 60, 2, 0, 35); //Spawn player
                        // Until the player reaches its target, state 4 takes no input.
                        this.introPlaying = true;
                        // Three segments per row, each set covering x 0 to 700. The boundaries are
                        // 315 and 595 for floors 0 to 2, 245 and 525 for floors 3 to 5, and 175
                        // and 525 for floors 6 to 8. The order of these adds is the floor index.
                        this.floorSegments.addElement(new FloorSegment(this, 0, 315));
                        this.floorSegments.addElement(new FloorSegment(this, 315, 595));
                        this.floorSegments.addElement(new FloorSegment(this, 595, 700));
                        this.floorSegments.addElement(new FloorSegment(this, 0, 245));
                        this.floorSegments.addElement(new FloorSegment(this, 245, 525));
                        this.floorSegments.addElement(new FloorSegment(this, 525, 700));
                        this.floorSegments.addElement(new FloorSegment(this, 0, 175));
                        this.floorSegments.addElement(new FloorSegment(this, 175, 525));
                        this.floorSegments.addElement(new FloorSegment(this, 525, 700));
                        // Two buttons, the same in every level.
                        this.buttons.addElement(new FloorButton(this, 225, 265, 0));
                        this.buttons.addElement(new FloorButton(this, 435, 475, 7));
                        // Position in this list is what LinkedGroup indices refer to. Position 3
                        // holds the slot built with (24, 4) and position 4 the one built with (25,
                        // 3), so the two are not in argument order.
                        this.boxItems.addElement(new InventorySlot(this, 21, 0));
                        this.boxItems.addElement(new InventorySlot(this, 22, 1));
                        this.boxItems.addElement(new InventorySlot(this, 23, 2));
                        this.boxItems.addElement(new InventorySlot(this, 24, 4));
                        this.boxItems.addElement(new InventorySlot(this, 25, 3));
                        this.boxItems.addElement(new InventorySlot(this, 26, 5));
                        this.boxItems.addElement(new InventorySlot(this, 27, 6));
                        this.boxItems.addElement(new InventorySlot(this, 28, 7));
                        this.boxItems.addElement(new InventorySlot(this, 29, 8));
                        this.boxItems.addElement(new InventorySlot(this, 30, 9));
                        this.boxItems.addElement(new InventorySlot(this, 31, 10));
                        this.boxItems.addElement(new InventorySlot(this, 32, 11));
                        this.boxItems.addElement(new InventorySlot(this, 33, 12));
                        this.boxItems.addElement(new InventorySlot(this, 34, 13));
                        this.boxItems.addElement(new InventorySlot(this, 35, 14));
                        this.boxItems.addElement(new InventorySlot(this, 36, 15));
                        this.boxItems.addElement(new InventorySlot(this, 37, 16));
                        this.boxItems.addElement(new InventorySlot(this, 38, 17));
                        // Six zones shared by every level. Their y values follow rowCount: with
                        // two rows the first spans (2 - 1) × 120 - 105 = 15 to (2 - 1) × 120 - 60
                        // = 60.
                        this.hazards.addElement(new Hazard(this, 560, 630, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 5, hintTexts[35], false));
                        this.hazards.addElement(new Hazard(this, 0, 35, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[36], false));
                        this.hazards.addElement(new Hazard(this, 630, 700, this.rowCount * 120 - 85, this.rowCount * 120 - 25, 0, 0, 0, 0, 0, 2, hintTexts[33], false));
                        this.hazards.addElement(new Hazard(this, 405, 435, (this.rowCount - 1) * 120 - 50 - 25, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[38], true));
                        this.hazards.addElement(new Hazard(this, 125, 155, (this.rowCount - 2) * 120 - 90, (this.rowCount - 2) * 120 - 50, 0, 0, 0, 0, 0, 6, hintTexts[39], true));
                        this.hazards.addElement(new Hazard(this, 210, 280, 55, 70, 0, 0, 0, 0, 0, 7, hintTexts[40], true));
                        // Each level sets its target count and time, adds its own zones, script,
                        // targets and groups, builds the enemy, and decodes only the pictures it
                        // draws.
                        switch (this.currentLevel) { //Per-level objects and images
                            case 1: {
                                // 4 matches the three Enemy targets plus one Prop created below.
                                // In every level targetCount equals that level's enemies plus
                                // props, so isAllMatched needs them all.
                                this.targetCount = 4;
                                // timeLimit starts equal to timeLeft for every level: 300
                                // here, up to 960 in level 8.
                                this.timeLimit = 300L;
                                this.timeLeft = 300L;
                                this.hazards.addElement(new Hazard(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, hintTexts[0], true));
                                this.hazards.addElement(new Hazard(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 11, 4, hintTexts[43], false));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[5], true));
                                this.hazards.addElement(new Hazard(this, 0, 70, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[6], true));
                                this.hazards.addElement(new Hazard(this, 470, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[4], true));
                                // The group built next gives the player boxItems[1] when taken in
                                // state 44.
                                int[] linkedSlots = new int[]{1};
                                this.bowlItems.addElement(new LinkedGroup(this, 560, 630, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 5, hintTexts[3], true, linkedSlots));
                                // This group hands out two slots, 0 then 2, in that order.
                                linkedSlots = new int[]{0, 2};
                                this.bowlItems.addElement(new LinkedGroup(this, 630, 700, this.rowCount * 120 - 70, 120 * this.rowCount - 50, 659, this.rowCount * 120 - 68, 35, 44, 17, 2, hintTexts[1], false, linkedSlots));
                                // The script loops through three steps at x 35, 490 and 315. The
                                // last argument of each, 62, 64 or 63, is a slot this level loads
                                // below, and runScript shows pickup.imageIndex in the HUD.
                                this.pickups.addElement(new Pickup(this, 35, 160, 2, 62));
                                this.pickups.addElement(new Pickup(this, 490, 160, 2, 64));
                                this.pickups.addElement(new Pickup(this, 315, 80, 0, 63));
                                // Places where kind 2 steps make the enemy pause. The second is
                                // built with an empty label and zeros.
                                this.drawerItems.addElement(new Effect(this, 0, 70, 0, 0, 10, (this.rowCount - 1) * 120 - 61, 19, 8, 59, 3, hintTexts[2], true));
                                this.drawerItems.addElement(new Effect(this, 455, 525, 0, 0, 0, 0, 0, 0, 0, 4, "", true));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 151, (this.rowCount - 1) * 120 - 60, 50, 13, 40, 3, messages[0], true, "\u0414\u0438\u0432\u0430\u043d", 24, 23, false));
                                this.enemies.addElement(new Enemy(this, 0, 70, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 53, (this.rowCount - 1) * 120 - 68, 28, 15, 39, 3, messages[1], true, "\u0420\u044b\u0431\u043a\u0438", 24, 21, true));
                                this.enemies.addElement(new Enemy(this, 470, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 471, (this.rowCount - 1) * 120 - 84, 35, 36, 42, 4, messages[3], true, "\u0426\u0432\u0435\u0442\u043e\u043a", 24, 22, false));
                                this.objects.addElement(new Prop(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 41, 4, messages[2], true, "\u0422\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440", 24));
                                // The enemy for this level. Every level builds its enemy after its
                                // lists and before loading pictures.
                                this.enemy = new Actor(this, 35, 33, 65, 1, 3, 70);
                                // Seven pictures into images[3] to images[9] from the reader
                                // positioned by select(11); these are the panel, icon,
                                // cursor-strip, HUD-bar, highlight and progress-bar slots the play
                                // screen draws.
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 22 is the 7 sequential reads plus the 15 readEntry calls below.
                                // Every level sets loadTotal to 7 plus its own readEntry count, so
                                // the bar ends exactly full.
                                this.loadTotal = 22;

                                for (int i = 3; i <= 9; i++) {
                                    this.buffer = loader.readNext();
                                    this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.actionIndex++;
                                    this.repaint();
                                    this.serviceRepaints();
                                }

                                loader.release();
                                // From here each picture is fetched by number; entry n always
                                // lands in images[n - 8], here 69 in 61.
                                this.buffer = loader.readEntry(69, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[61] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(19, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[11] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(18, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[10] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(25, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[17] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(29, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[21] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(30, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[22] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(31, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[23] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(47, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[39] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(48, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[40] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(49, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[41] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(50, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[42] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(67, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[59] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(70, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[62] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(72, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[64] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(71, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[63] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                break;
                            }
                            case 2: {
                                // 5 matches four Enemy targets plus one Prop.
                                this.targetCount = 5;
                                this.timeLimit = 360L;
                                this.timeLeft = 360L;
                                this.hazards.addElement(new Hazard(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, hintTexts[0], true));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 0, hintTexts[7], true));
                                this.hazards.addElement(new Hazard(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 1, hintTexts[8], true));
                                this.hazards.addElement(new Hazard(this, 490, 560, this.rowCount * 120 - 105, this.rowCount * 120 - 45, 0, 0, 0, 0, 0, 1, hintTexts[10], true));
                                this.hazards.addElement(new Hazard(this, 560, 1190, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 5, hintTexts[11], true));
                                this.hazards.addElement(new Hazard(this, 470, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[4], true));
                                // The steps at x 455 stand on the midpoint of the 440..470
                                // passage, the spot runScript's kind 1 branch checks to within 2
                                // px before starting a climb.
                                this.pickups.addElement(new Pickup(this, 570, 160, 2, 65));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 66));
                                this.pickups.addElement(new Pickup(this, 525, 160, 2, 66));
                                this.pickups.addElement(new Pickup(this, 175, 160, 0, 67));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 65));
                                // Three places where a kind 2 step makes the enemy stop, all built
                                // with empty labels.
                                this.drawerItems.addElement(new Effect(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 5, "", true));
                                this.drawerItems.addElement(new Effect(this, 490, 560, 0, 0, 0, 0, 0, 0, 0, 1, "", true));
                                this.drawerItems.addElement(new Effect(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 0, "", true));
                                this.objects.addElement(new Prop(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 361, this.rowCount * 120 - 36, 50, 15, 44, 1, messages[4], true, "\u0411\u0430\u0442\u0430\u0440\u0435\u044f", 32));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 186, this.rowCount * 120 - 60, 16, 11, 45, 0, messages[5], true, "\u041c\u0430\u0448\u0438\u043d\u0430", 32, 24, false));
                                this.enemies.addElement(new Enemy(this, 465, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 471, (this.rowCount - 1) * 120 - 84, 35, 36, 42, 4, messages[3], true, "\u0426\u0432\u0435\u0442\u043e\u043a", 24, 22, false));
                                this.enemies.addElement(new Enemy(this, 490, 560, this.rowCount * 120 - 100, this.rowCount * 120 - 25, 516, this.rowCount * 120 - 76, 12, 15, 46, 1, messages[6], true, "\u042f\u0449\u0438\u043a\u0438", 36, 25, false));
                                this.enemies.addElement(new Enemy(this, 560, 595, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 553, (this.rowCount - 1) * 120 - 29, 38, 8, 47, 5, messages[7], true, "\u0422\u0443\u0430\u043b\u0435\u0442", 42, 26, true));
                                // Groups: slots 3 and 4, then slot 1, then slot 5.
                                int[] linkedSlots = new int[]{3, 4};
                                this.bowlItems.addElement(new LinkedGroup(this, 0, 35, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[12], true, linkedSlots));
                                linkedSlots = new int[]{1};
                                this.bowlItems.addElement(new LinkedGroup(this, 560, 630, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 5, hintTexts[3], true, linkedSlots));
                                linkedSlots = new int[]{5};
                                this.bowlItems.addElement(new LinkedGroup(this, 405, 435, (this.rowCount - 1) * 120 - 50 - 25, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[13], true, linkedSlots));
                                // The enemy starts at the right-hand side for this level.
                                this.enemy = new Actor(this, 595, 33, 65, 1, 5, 595);
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 7 sequential reads plus 14 readEntry calls.
                                this.loadTotal = 21;

                                for (int i = 3; i <= 9; i++) {
                                    this.buffer = loader.readNext();
                                    this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.actionIndex++;
                                    this.repaint();
                                    this.serviceRepaints();
                                }

                                loader.release();
                                this.buffer = loader.readEntry(69, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[61] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(18, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[10] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(73, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[65] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(74, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[66] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(75, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[67] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(52, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[44] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(32, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[24] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(33, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[25] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(34, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[26] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(30, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[22] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(53, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[45] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(54, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[46] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(55, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[47] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(50, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[42] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                // Released once the batch is done so the last picture's bytes can
                                // be collected.
                                this.buffer = null;
                                System.gc();
                                break;
                            }
                            case 3: {
                                // 6 matches four Enemy targets plus two Props.
                                this.targetCount = 6;
                                this.timeLimit = 420L;
                                this.timeLeft = 420L;
                                this.hazards.addElement(new Hazard(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, hintTexts[0], true));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 0, hintTexts[7], true));
                                this.hazards.addElement(new Hazard(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 1, hintTexts[8], true));
                                this.hazards.addElement(new Hazard(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 11, 4, hintTexts[43], false));
                                this.hazards.addElement(new Hazard(this, 560, 1190, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 5, hintTexts[11], true));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 0, 0, 0, 0, 0, 3, hintTexts[5], true));
                                this.hazards.addElement(new Hazard(this, 470, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[4], true));
                                this.pickups.addElement(new Pickup(this, 315, 160, 0, 63));
                                // x 455 and later x 105 are midpoints of the 440..470 and 90..120
                                // passages, where the enemy starts a climb.
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 67));
                                this.pickups.addElement(new Pickup(this, 175, 160, 2, 67));
                                this.pickups.addElement(new Pickup(this, 105, 1, 1, 68));
                                this.pickups.addElement(new Pickup(this, 175, 160, 0, 68));
                                this.pickups.addElement(new Pickup(this, 570, 160, 2, 65));
                                this.drawerItems.addElement(new Effect(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 5, "", true));
                                this.drawerItems.addElement(new Effect(this, 140, 210, 0, 0, 171, this.rowCount * 120 - 57, 9, 8, 60, 0, "", true));
                                this.drawerItems.addElement(new Effect(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 3, "", false));
                                this.drawerItems.addElement(new Effect(this, 280, 350, 0, 0, 0, 0, 0, 0, 0, 4, "", false));
                                this.objects.addElement(new Prop(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 361, this.rowCount * 120 - 36, 50, 15, 44, 1, messages[4], true, "\u0411\u0430\u0442\u0430\u0440\u0435\u044f", 32));
                                this.objects.addElement(new Prop(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 41, 4, messages[2], true, "\u0422\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440", 24));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 186, this.rowCount * 120 - 60, 16, 11, 45, 0, messages[5], true, "\u041c\u0430\u0448\u0438\u043d\u0430", 32, 27, true));
                                this.enemies.addElement(new Enemy(this, 465, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 471, (this.rowCount - 1) * 120 - 84, 35, 36, 42, 4, messages[3], true, "\u0426\u0432\u0435\u0442\u043e\u043a", 24, 22, false));
                                this.enemies.addElement(new Enemy(this, 560, 595, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 553, (this.rowCount - 1) * 120 - 29, 38, 8, 47, 5, messages[7], true, "\u0422\u0443\u0430\u043b\u0435\u0442", 42, 26, true));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 151, (this.rowCount - 1) * 120 - 60, 50, 13, 40, 3, messages[0], true, "\u0414\u0438\u0432\u0430\u043d", 24, 23, false));
                                // Groups: slots 2 and 6, then slot 1, then slot 5.
                                int[] linkedSlots = new int[]{2, 6};
                                this.bowlItems.addElement(new LinkedGroup(this, 630, 700, this.rowCount * 120 - 70, 120 * this.rowCount - 50, 659, this.rowCount * 120 - 68, 35, 44, 17, 2, hintTexts[14], false, linkedSlots));
                                linkedSlots = new int[]{1};
                                this.bowlItems.addElement(new LinkedGroup(this, 560, 630, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 5, hintTexts[3], true, linkedSlots));
                                linkedSlots = new int[]{5};
                                this.bowlItems.addElement(new LinkedGroup(this, 405, 435, (this.rowCount - 1) * 120 - 50 - 25, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[13], true, linkedSlots));
                                this.enemy = new Actor(this, 315, 33, 65, 1, 4, 315);
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 7 sequential reads plus 19 readEntry calls.
                                this.loadTotal = 26;

                                for (int i = 3; i <= 9; i++) {
                                    this.buffer = loader.readNext();
                                    this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.actionIndex++;
                                    this.repaint();
                                    this.serviceRepaints();
                                }

                                loader.release();
                                this.buffer = loader.readEntry(18, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[10] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(68, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[60] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(49, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[41] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(52, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[44] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(55, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[47] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(48, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[40] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(53, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[45] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(35, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[27] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(34, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[26] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(30, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[22] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(31, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[23] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(25, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[17] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(69, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[61] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(73, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[65] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(19, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[11] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(76, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[68] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(75, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[67] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(71, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[63] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(50, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[42] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = null;
                                System.gc();
                                break;
                            }
                            case 4: {
                                // 7 matches five Enemy targets plus two Props.
                                this.targetCount = 7;
                                this.timeLimit = 540L;
                                this.timeLeft = 540L;
                                this.hazards.addElement(new Hazard(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, hintTexts[0], true));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 0, hintTexts[7], true));
                                this.hazards.addElement(new Hazard(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 1, hintTexts[8], true));
                                this.hazards.addElement(new Hazard(this, 405, 435, (this.rowCount - 1) * 120 - 100, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 4, hintTexts[31], true));
                                this.hazards.addElement(new Hazard(this, 0, 70, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[6], true));
                                this.hazards.addElement(new Hazard(this, 490, 560, this.rowCount * 120 - 105, this.rowCount * 120 - 45, 0, 0, 0, 0, 0, 1, hintTexts[10], true));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[5], true));
                                this.hazards.addElement(new Hazard(this, 595, 630, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 70, 0, 0, 0, 0, 0, 5, hintTexts[32], true));
                                this.pickups.addElement(new Pickup(this, 175, 160, 0, 68));
                                this.pickups.addElement(new Pickup(this, 105, 1, 1, 66));
                                this.pickups.addElement(new Pickup(this, 525, 160, 2, 66));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 69));
                                this.pickups.addElement(new Pickup(this, 615, 160, 2, 69));
                                this.pickups.addElement(new Pickup(this, 35, 160, 2, 62));
                                this.pickups.addElement(new Pickup(this, 420, 160, 0, 70));
                                this.drawerItems.addElement(new Effect(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 3, "", false));
                                this.drawerItems.addElement(new Effect(this, 490, 560, 0, 0, 0, 0, 0, 0, 0, 1, "", true));
                                this.drawerItems.addElement(new Effect(this, 0, 70, 0, 0, 10, (this.rowCount - 1) * 120 - 61, 19, 8, 59, 3, hintTexts[2], true));
                                this.drawerItems.addElement(new Effect(this, 405, 435, 0, 0, 0, 0, 0, 0, 0, 4, "", true));
                                this.drawerItems.addElement(new Effect(this, 600, 630, 0, 0, 0, 0, 0, 0, 0, 5, "", true));
                                this.objects.addElement(new Prop(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 361, this.rowCount * 120 - 36, 50, 15, 44, 1, messages[4], true, "\u0411\u0430\u0442\u0430\u0440\u0435\u044f", 32));
                                this.objects.addElement(new Prop(this, 405, 435, (this.rowCount - 1) * 120 - 100, (this.rowCount - 1) * 120 - 60, 416, (this.rowCount - 2) * 120 + 13, 25, 11, 48, 4, messages[8], true, "\u0427\u0430\u0441\u044b", 48));
                                this.enemies.addElement(new Enemy(this, 0, 70, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 53, (this.rowCount - 1) * 120 - 68, 28, 15, 39, 3, messages[1], true, "\u0420\u044b\u0431\u043a\u0438", 24, 21, true));
                                this.enemies.addElement(new Enemy(this, 490, 560, this.rowCount * 120 - 100, this.rowCount * 120 - 25, 516, this.rowCount * 120 - 76, 12, 15, 46, 1, messages[6], true, "\u042f\u0449\u0438\u043a\u0438", 36, 25, false));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 151, (this.rowCount - 1) * 120 - 60, 50, 13, 40, 3, messages[0], true, "\u0414\u0438\u0432\u0430\u043d", 24, 23, false));
                                this.enemies.addElement(new Enemy(this, 595, 630, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 70, 613, (this.rowCount - 2) * 120 + 22, 12, 19, 49, 5, messages[9], true, "\u0417\u0435\u0440\u043a\u0430\u043b\u043e", 32, 28, false));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 186, this.rowCount * 120 - 60, 16, 11, 45, 0, messages[5], true, "\u041c\u0430\u0448\u0438\u043d\u0430", 32, 24, false));
                                // Slots 2, 4 and 0 go into the inventory in that order.
                                int[] linkedSlots = new int[]{2, 4, 0};
                                this.bowlItems.addElement(new LinkedGroup(this, 630, 700, this.rowCount * 120 - 70, 120 * this.rowCount - 50, 659, this.rowCount * 120 - 68, 35, 44, 17, 2, hintTexts[15], false, linkedSlots));
                                // The second group hands out slots 3 and 7.
                                linkedSlots = new int[]{3, 7};
                                this.bowlItems.addElement(new LinkedGroup(this, 405, 435, (this.rowCount - 1) * 120 - 60, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[16], true, linkedSlots));
                                this.enemy = new Actor(this, 175, 33, 65, 1, 3, 175);
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 7 sequential reads plus 21 readEntry calls.
                                this.loadTotal = 28;

                                for (int i = 3; i <= 9; i++) {
                                    this.buffer = loader.readNext();
                                    this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.actionIndex++;
                                    this.repaint();
                                    this.serviceRepaints();
                                }

                                loader.release();
                                this.buffer = loader.readEntry(69, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[61] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(76, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[68] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(74, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[66] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(77, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[69] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(70, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[62] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(78, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[70] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(18, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[10] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(67, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[59] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(56, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[48] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(52, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[44] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(47, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[39] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(54, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[46] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(48, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[40] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(57, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[49] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(53, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[45] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(32, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[24] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(29, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[21] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(36, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[28] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(31, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[23] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(33, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[25] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(25, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[17] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = null;
                                System.gc();
                                break;
                            }
                            case 5: {
                                // First level with three rows, so fixed y values such as 45..75
                                // below fall in the top row, world y 0 to 120.
                                this.targetCount = 7;
                                this.timeLimit = 720L;
                                this.timeLeft = 720L;
                                // left and right are both 0, so the strict pointerX tests in
                                // onHazardPressed can never match this zone.
                                this.hazards.addElement(new Hazard(this, 0, 0, 0, 0, 659, this.rowCount * 120 - 68, 35, 44, 17, 2, "", false));
                                // With rowCount 3, 120 - rowCount evaluates to 117.
                                this.hazards.addElement(new Hazard(this, 0, 35, 50, 120 - this.rowCount, 14, 61, 19, 6, 12, 6, hintTexts[34], false));
                                this.hazards.addElement(new Hazard(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 1, hintTexts[8], true));
                                this.hazards.addElement(new Hazard(this, 405, 435, (this.rowCount - 1) * 120 - 100, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 4, hintTexts[31], true));
                                this.hazards.addElement(new Hazard(this, 0, 70, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[6], true));
                                this.hazards.addElement(new Hazard(this, 70, 105, 45, 75, 0, 0, 0, 0, 0, 6, hintTexts[37], true));
                                this.hazards.addElement(new Hazard(this, 405, 435, 40, 85, 0, 0, 0, 0, 0, 7, hintTexts[4], true));
                                this.pickups.addElement(new Pickup(this, 35, 160, 2, 71));
                                // x 385 is the midpoint of the 370..400 passage, which the
                                // three-row layout builds with true.
                                this.pickups.addElement(new Pickup(this, 385, 1, 1, 62));
                                this.pickups.addElement(new Pickup(this, 70, 160, 0, 62));
                                this.pickups.addElement(new Pickup(this, 105, 1, 1, 72));
                                this.pickups.addElement(new Pickup(this, 665, 160, 2, 72));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 64));
                                this.pickups.addElement(new Pickup(this, 385, 1, 1, 64));
                                this.pickups.addElement(new Pickup(this, 420, 160, 2, 64));
                                this.drawerItems.addElement(new Effect(this, 0, 70, 0, 0, 0, 0, 0, 0, 0, 6, "", false));
                                this.drawerItems.addElement(new Effect(this, 35, 105, 0, 0, 0, 0, 0, 0, 0, 3, "", false));
                                this.drawerItems.addElement(new Effect(this, 630, 700, 0, 0, 0, 0, 0, 0, 0, 2, "", false));
                                this.drawerItems.addElement(new Effect(this, 405, 435, 0, 0, 0, 0, 0, 0, 0, 7, "", true));
                                this.objects.addElement(new Prop(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 361, this.rowCount * 120 - 36, 50, 15, 44, 1, messages[4], true, "\u0411\u0430\u0442\u0430\u0440\u0435\u044f", 32));
                                this.objects.addElement(new Prop(this, 405, 435, (this.rowCount - 1) * 120 - 100, (this.rowCount - 1) * 120 - 60, 416, (this.rowCount - 2) * 120 + 13, 25, 11, 48, 4, messages[8], true, "\u0427\u0430\u0441\u044b", 48));
                                this.enemies.addElement(new Enemy(this, 70, 105, 45, 75, 70, 51, 18, 11, 51, 6, messages[10], true, "\u041c\u0438\u043a\u0440\u043e\u0432\u043e\u043b\u043d\u043e\u0432\u043a\u0430", 56, 29, false));
                                this.enemies.addElement(new Enemy(this, 55, 85, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 53, (this.rowCount - 1) * 120 - 68, 28, 15, 39, 3, messages[1], true, "\u0420\u044b\u0431\u043a\u0438", 48, 21, false));
                                this.enemies.addElement(new Enemy(this, 630, 700, this.rowCount * 120 - 85, this.rowCount * 120 - 25, 630, this.rowCount * 120 - 104, 83, 84, 52, 2, messages[11], false, "\u0412\u0435\u0440\u0441\u0442\u0430\u043a", 64, 30, true));
                                this.enemies.addElement(new Enemy(this, 405, 435, 40, 85, 404, 39, 21, 56, 43, 7, messages[3], true, "\u0426\u0432\u0435\u0442\u043e\u043a", 64, 31, false));
                                this.enemies.addElement(new Enemy(this, 0, 35, 50, 120 - this.rowCount, 14, 61, 19, 6, 53, 6, messages[12], false, "\u0421\u0442\u043e\u043b", 24, 32, false));
                                // Groups: slot 8, slot 9, then slots 0 and 10, then slot 11.
                                int[] linkedSlots = new int[]{8};
                                this.bowlItems.addElement(new LinkedGroup(this, 125, 155, (this.rowCount - 2) * 120 - 90, (this.rowCount - 2) * 120 - 50, 0, 0, 0, 0, 0, 6, hintTexts[17], true, linkedSlots));
                                linkedSlots = new int[]{9};
                                this.bowlItems.addElement(new LinkedGroup(this, 630, 700, (this.rowCount - 2) * 120 - 70, (this.rowCount - 2) * 120 - 50, 650, (this.rowCount - 2) * 120 - 66, 26, 21, 18, 8, hintTexts[18], true, linkedSlots));
                                linkedSlots = new int[]{0, 10};
                                this.bowlItems.addElement(new LinkedGroup(this, 405, 435, (this.rowCount - 1) * 120 - 60, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[19], true, linkedSlots));
                                linkedSlots = new int[]{11};
                                this.bowlItems.addElement(new LinkedGroup(this, 35, 70, this.rowCount * 120 - 80, this.rowCount * 120 - 50, 45, this.rowCount * 120 - 68, 29, 38, 19, 0, hintTexts[20], false, linkedSlots));
                                this.enemy = new Actor(this, 35, 33, 65, 1, 6, 35);
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 7 sequential reads plus 21 readEntry calls.
                                this.loadTotal = 28;

                                for (int i = 3; i <= 9; i++) {
                                    this.buffer = loader.readNext();
                                    this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.actionIndex++;
                                    this.repaint();
                                    this.serviceRepaints();
                                }

                                loader.release();
                                this.buffer = loader.readEntry(69, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[61] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(70, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[62] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(72, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[64] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(79, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[71] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(80, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[72] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(37, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[29] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(38, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[30] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(40, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[32] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(29, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[21] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(20, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[12] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(26, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[18] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(27, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[19] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(39, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[31] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(59, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[51] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(47, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[39] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(60, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[52] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(51, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[43] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(52, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[44] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(56, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[48] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(61, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[53] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(25, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[17] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = null;
                                System.gc();
                                break;
                            }
                            case 6: {
                                // 7 matches six Enemy targets plus one Prop.
                                this.targetCount = 7;
                                this.timeLimit = 720L;
                                this.timeLeft = 720L;
                                this.hazards.addElement(new Hazard(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 11, 4, hintTexts[43], false));
                                this.hazards.addElement(new Hazard(this, 70, 105, 35, 70, 89, 46, 16, 17, 13, 6, "", false));
                                // Another zone with left and right both 0, which the cursor can
                                // never select.
                                this.hazards.addElement(new Hazard(this, 0, 0, 0, 0, 639, this.rowCount * 120 - 98, 11, 22, 14, 2, "", false));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 0, hintTexts[7], true));
                                this.hazards.addElement(new Hazard(this, 630, 665, 45, 70, 0, 0, 0, 0, 0, 8, hintTexts[5], true));
                                this.hazards.addElement(new Hazard(this, 225, 265, 20, 65, 0, 0, 0, 0, 0, 7, hintTexts[32], true));
                                this.hazards.addElement(new Hazard(this, 560, 595, 45, 70, 0, 0, 0, 0, 0, 8, hintTexts[41], true));
                                this.hazards.addElement(new Hazard(this, 70, 105, 35, 70, 0, 0, 0, 0, 0, 6, hintTexts[44], true));
                                this.hazards.addElement(new Hazard(this, 315, 350, (this.rowCount - 1) * 120 - 85, 70, 0, 0, 0, 0, 0, 4, hintTexts[42], true));
                                this.pickups.addElement(new Pickup(this, 595, 160, 2, 74));
                                this.pickups.addElement(new Pickup(this, 105, 80, 2, 73));
                                this.pickups.addElement(new Pickup(this, 385, 1, 1, 63));
                                this.pickups.addElement(new Pickup(this, 315, 240, 0, 63));
                                this.pickups.addElement(new Pickup(this, 105, 1, 1, 67));
                                this.pickups.addElement(new Pickup(this, 175, 240, 2, 67));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 69));
                                this.pickups.addElement(new Pickup(this, 615, 160, 2, 69));
                                this.pickups.addElement(new Pickup(this, 385, 1, 1, 79));
                                this.pickups.addElement(new Pickup(this, 645, 160, 0, 79));
                                this.drawerItems.addElement(new Effect(this, 70, 140, 0, 0, 0, 0, 0, 0, 0, 6, "", true));
                                this.drawerItems.addElement(new Effect(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 8, "", false));
                                this.drawerItems.addElement(new Effect(this, 280, 350, 0, 0, 0, 0, 0, 0, 0, 4, "", false));
                                this.drawerItems.addElement(new Effect(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 0, "", true));
                                this.drawerItems.addElement(new Effect(this, 630, 665, 0, 0, 0, 0, 0, 0, 0, 8, "", false));
                                this.objects.addElement(new Prop(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 41, 4, messages[2], true, "\u0422\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440", 24));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 0, messages[13], true, "\u041c\u0430\u0448\u0438\u043d\u0430", 32, 34, false));
                                this.enemies.addElement(new Enemy(this, 630, 665, 45, 70, 627, 65, 50, 13, 40, 8, messages[0], true, "\u0414\u0438\u0432\u0430\u043d", 48, 31, true));
                                this.enemies.addElement(new Enemy(this, 225, 265, 20, 65, 237, 36, 18, 26, 50, 7, messages[9], true, "\u0417\u0435\u0440\u043a\u0430\u043b\u043e", 48, 28, true));
                                this.enemies.addElement(new Enemy(this, 560, 595, 45, 70, 583, 64, 10, 9, 54, 8, messages[14], true, "\u0421\u0442\u0443\u043b", 36, 35, true));
                                this.enemies.addElement(new Enemy(this, 70, 105, 35, 70, 0, 0, 0, 0, 0, 6, messages[15], true, "\u041f\u0438\u0432\u043e", 36, 36, false));
                                this.enemies.addElement(new Enemy(this, 315, 350, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 50, 311, (this.rowCount - 1) * 120 - 76, 49, 49, 55, 4, messages[16], true, "\u041a\u0440\u0435\u0441\u043b\u043e", 160, 33, false));
                                // Groups: slot 12, slots 14 and 7, slot 15, slot 13, slot 10.
                                int[] linkedSlots = new int[]{12};
                                this.bowlItems.addElement(new LinkedGroup(this, 630, 665, this.rowCount * 120 - 105, this.rowCount * 120 - 65, 639, this.rowCount * 120 - 98, 11, 22, 20, 2, hintTexts[21], true, linkedSlots));
                                linkedSlots = new int[]{14, 7};
                                this.bowlItems.addElement(new LinkedGroup(this, 405, 435, (this.rowCount - 1) * 120 - 50 - 25, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[22], true, linkedSlots));
                                linkedSlots = new int[]{15};
                                this.bowlItems.addElement(new LinkedGroup(this, 560, 630, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 5, hintTexts[23], true, linkedSlots));
                                linkedSlots = new int[]{13};
                                this.bowlItems.addElement(new LinkedGroup(this, 125, 155, (this.rowCount - 2) * 120 - 90, (this.rowCount - 2) * 120 - 50, 0, 0, 0, 0, 0, 6, hintTexts[25], true, linkedSlots));
                                linkedSlots = new int[]{10};
                                this.bowlItems.addElement(new LinkedGroup(this, 210, 280, 55, 70, 0, 0, 0, 0, 0, 7, hintTexts[24], true, linkedSlots));
                                this.enemy = new Actor(this, 595, 33, 65, 1, 8, 595);
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 7 sequential reads plus 22 readEntry calls.
                                this.loadTotal = 29;

                                for (int i = 3; i <= 9; i++) {
                                    this.buffer = loader.readNext();
                                    this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.actionIndex++;
                                    this.repaint();
                                    this.serviceRepaints();
                                }

                                loader.release();
                                this.buffer = loader.readEntry(69, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[61] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(82, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[74] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(81, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[73] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(87, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[79] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(75, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[67] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(77, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[69] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(71, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[63] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(19, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[11] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(21, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[13] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(22, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[14] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(28, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[20] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(41, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[33] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(43, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[35] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(36, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[28] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(44, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[36] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(42, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[34] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(39, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[31] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(48, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[40] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(58, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[50] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(62, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[54] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(63, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[55] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(49, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[41] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = null;
                                System.gc();
                                break;
                            }
                            case 7: {
                                // 8 matches six Enemy targets plus two Props.
                                this.targetCount = 8;
                                this.timeLimit = 900L;
                                this.timeLeft = 900L;
                                // Three zones in this level have zero width and can never be
                                // pressed.
                                this.hazards.addElement(new Hazard(this, 0, 0, 0, 0, 471, (this.rowCount - 1) * 120 - 91, 39, 56, 15, 4, "", false));
                                this.hazards.addElement(new Hazard(this, 630, 700, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 648, (this.rowCount - 1) * 120 - 89, 13, 40, 16, 5, hintTexts[45], false));
                                this.hazards.addElement(new Hazard(this, 0, 0, 0, 0, 639, this.rowCount * 120 - 98, 11, 22, 14, 2, "", false));
                                this.hazards.addElement(new Hazard(this, 0, 35, 50, 120 - this.rowCount, 14, 61, 19, 6, 12, 6, hintTexts[34], false));
                                this.hazards.addElement(new Hazard(this, 0, 0, 0, 0, 659, this.rowCount * 120 - 68, 35, 44, 17, 2, "", false));
                                this.hazards.addElement(new Hazard(this, 405, 435, (this.rowCount - 1) * 120 - 100, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 4, hintTexts[31], true));
                                this.hazards.addElement(new Hazard(this, 280, 350, 60, 70, 0, 0, 0, 0, 0, 4, hintTexts[46], true));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 16, 0, 0, 0, 0, 0, 4, hintTexts[47], true));
                                this.hazards.addElement(new Hazard(this, 70, 105, 45, 75, 0, 0, 0, 0, 0, 6, hintTexts[37], true));
                                this.pickups.addElement(new Pickup(this, 665, 360, 2, 75));
                                this.pickups.addElement(new Pickup(this, 35, 200, 2, 76));
                                this.pickups.addElement(new Pickup(this, 105, 1, 1, 72));
                                this.pickups.addElement(new Pickup(this, 665, 240, 2, 72));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 77));
                                this.pickups.addElement(new Pickup(this, 385, 1, 1, 77));
                                this.pickups.addElement(new Pickup(this, 315, 480, 0, 77));
                                this.pickups.addElement(new Pickup(this, 35, 160, 2, 71));
                                this.pickups.addElement(new Pickup(this, 385, 1, 1, 78));
                                this.pickups.addElement(new Pickup(this, 175, 160, 0, 78));
                                this.drawerItems.addElement(new Effect(this, 630, 700, 0, 0, 0, 0, 0, 0, 0, 5, "", false));
                                this.drawerItems.addElement(new Effect(this, 35, 105, 0, 0, 0, 0, 0, 0, 0, 3, "", true));
                                this.drawerItems.addElement(new Effect(this, 630, 700, 0, 0, 0, 0, 0, 0, 0, 2, "", false));
                                this.drawerItems.addElement(new Effect(this, 280, 350, 0, 0, 0, 0, 0, 0, 0, 7, "", false));
                                this.drawerItems.addElement(new Effect(this, 35, 105, 0, 0, 0, 0, 0, 0, 0, 3, "", false));
                                this.drawerItems.addElement(new Effect(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 3, "", true));
                                this.objects.addElement(new Prop(this, 630, 700, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 639, (this.rowCount - 1) * 120 - 27, 50, 15, 44, 5, messages[4], true, "\u0412\u0430\u043d\u043d\u0430", 28));
                                this.objects.addElement(new Prop(this, 405, 435, (this.rowCount - 1) * 120 - 100, (this.rowCount - 1) * 120 - 60, 416, (this.rowCount - 2) * 120 + 13, 25, 11, 48, 4, messages[8], true, "\u0427\u0430\u0441\u044b", 48));
                                this.enemies.addElement(new Enemy(this, 630, 700, this.rowCount * 120 - 85, this.rowCount * 120 - 25, 630, this.rowCount * 120 - 104, 83, 84, 52, 2, messages[11], false, "\u0412\u0435\u0440\u0441\u0442\u0430\u043a", 64, 30, true));
                                this.enemies.addElement(new Enemy(this, 0, 35, 50, 120 - this.rowCount, 14, 61, 19, 6, 53, 6, messages[12], false, "\u0421\u0442\u043e\u043b", 24, 32, true));
                                this.enemies.addElement(new Enemy(this, 280, 350, 60, 70, 268, 64, 23, 15, 57, 7, messages[17], false, "\u041f\u043e\u0441\u0442\u0435\u043b\u044c", 56, 38, false));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 16, 157, (this.rowCount - 1) * 120 - 94, 35, 11, 58, 3, messages[18], true, "\u041a\u0430\u0440\u0442\u0438\u043d\u044b", 64, 28, false));
                                this.enemies.addElement(new Enemy(this, 350, 420, this.rowCount * 120 - 50, this.rowCount * 120, 372, this.rowCount * 120 - 28, 20, 7, 56, 1, messages[19], false, "\u041f\u043e\u043b", 26, 37, false));
                                this.enemies.addElement(new Enemy(this, 70, 105, 45, 75, 70, 51, 18, 11, 51, 6, messages[10], true, "\u041c\u0438\u043a\u0440\u043e\u0432\u043e\u043b\u043d\u043e\u0432\u043a\u0430", 56, 29, false));
                                // Groups: slots 11 and 16, slot 9, slot 17, slot 8, then slots 3
                                // and 7.
                                int[] linkedSlots = new int[]{11, 16};
                                this.bowlItems.addElement(new LinkedGroup(this, 35, 70, this.rowCount * 120 - 80, this.rowCount * 120 - 50, 45, this.rowCount * 120 - 68, 29, 38, 19, 0, hintTexts[20], false, linkedSlots));
                                linkedSlots = new int[]{9};
                                this.bowlItems.addElement(new LinkedGroup(this, 630, 700, 50, 70, 650, (this.rowCount - 2) * 120 - 66, 26, 21, 18, 8, hintTexts[18], true, linkedSlots));
                                linkedSlots = new int[]{17};
                                this.bowlItems.addElement(new LinkedGroup(this, 560, 595, 40, 70, 0, 0, 0, 0, 0, 8, hintTexts[26], true, linkedSlots));
                                linkedSlots = new int[]{8};
                                this.bowlItems.addElement(new LinkedGroup(this, 125, 155, (this.rowCount - 2) * 120 - 90, (this.rowCount - 2) * 120 - 50, 0, 0, 0, 0, 0, 6, hintTexts[17], true, linkedSlots));
                                linkedSlots = new int[]{3, 7};
                                this.bowlItems.addElement(new LinkedGroup(this, 405, 435, (this.rowCount - 1) * 120 - 50 - 25, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[22], true, linkedSlots));
                                this.enemy = new Actor(this, 665, 33, 65, 1, 5, 665);
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 7 sequential reads plus 30 readEntry calls.
                                this.loadTotal = 37;

                                for (int i = 3; i <= 9; i++) {
                                    this.buffer = loader.readNext();
                                    this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.actionIndex++;
                                    this.repaint();
                                    this.serviceRepaints();
                                }

                                loader.release();
                                this.buffer = loader.readEntry(24, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[16] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(23, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[15] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(22, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[14] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(20, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[12] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(25, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[17] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(27, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[19] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(26, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[18] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(69, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[61] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(83, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[75] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(84, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[76] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(80, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[72] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(85, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[77] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(79, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[71] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(86, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[78] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(40, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[32] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(45, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[37] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(38, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[30] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(46, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[38] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(37, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[29] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(32, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[24] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(33, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[25] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(36, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[28] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(60, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[52] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(65, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[57] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(66, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[58] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(64, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[56] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(59, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[51] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(52, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[44] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(56, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[48] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(61, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[53] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = null;
                                System.gc();
                                break;
                            }
                            case 8: {
                                // 10 matches seven Enemy targets plus three Props.
                                this.targetCount = 10;
                                System.out.println("++++++++++++++");
                                this.timeLimit = 960L;
                                this.timeLeft = 960L;
                                this.hazards.addElement(new Hazard(this, 0, 0, 0, 0, 471, (this.rowCount - 1) * 120 - 91, 39, 56, 15, 4, "", false));
                                this.hazards.addElement(new Hazard(this, 0, 0, 0, 0, 639, this.rowCount * 120 - 98, 11, 22, 14, 2, "", false));
                                this.hazards.addElement(new Hazard(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 11, 4, hintTexts[43], false));
                                this.hazards.addElement(new Hazard(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 1, hintTexts[8], true));
                                this.hazards.addElement(new Hazard(this, 405, 435, 50, 70, 0, 0, 0, 0, 0, 7, hintTexts[4], true));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 0, hintTexts[7], true));
                                this.hazards.addElement(new Hazard(this, 490, 560, this.rowCount * 120 - 105, this.rowCount * 120 - 45, 0, 0, 0, 0, 0, 1, hintTexts[10], true));
                                this.hazards.addElement(new Hazard(this, 0, 70, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[6], true));
                                this.hazards.addElement(new Hazard(this, 70, 105, 45, 75, 0, 0, 0, 0, 0, 6, hintTexts[37], true));
                                this.hazards.addElement(new Hazard(this, 560, 595, 45, 70, 0, 0, 0, 0, 0, 8, hintTexts[41], true));
                                this.hazards.addElement(new Hazard(this, 315, 350, (this.rowCount - 1) * 120 - 85, 70, 0, 0, 0, 0, 0, 4, hintTexts[42], true));
                                this.pickups.addElement(new Pickup(this, 525, 160, 2, 66));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 74));
                                this.pickups.addElement(new Pickup(this, 385, 1, 1, 74));
                                this.pickups.addElement(new Pickup(this, 595, 240, 2, 74));
                                this.pickups.addElement(new Pickup(this, 385, 1, 1, 62));
                                this.pickups.addElement(new Pickup(this, 70, 240, 0, 62));
                                this.pickups.addElement(new Pickup(this, 105, 1, 1, 67));
                                this.pickups.addElement(new Pickup(this, 175, 160, 0, 67));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 71));
                                this.pickups.addElement(new Pickup(this, 385, 1, 1, 71));
                                this.pickups.addElement(new Pickup(this, 70, 240, 2, 71));
                                this.pickups.addElement(new Pickup(this, 385, 1, 1, 65));
                                this.pickups.addElement(new Pickup(this, 570, 240, 2, 65));
                                this.pickups.addElement(new Pickup(this, 315, 160, 0, 63));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 66));
                                this.drawerItems.addElement(new Effect(this, 490, 560, 0, 0, 0, 0, 0, 0, 0, 1, "", true));
                                this.drawerItems.addElement(new Effect(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 8, "", true));
                                this.drawerItems.addElement(new Effect(this, 35, 105, 0, 0, 0, 0, 0, 0, 0, 3, "", true));
                                this.drawerItems.addElement(new Effect(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 0, "", false));
                                this.drawerItems.addElement(new Effect(this, 35, 105, 0, 0, 0, 0, 0, 0, 0, 6, "", false));
                                this.drawerItems.addElement(new Effect(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 5, "", true));
                                this.drawerItems.addElement(new Effect(this, 455, 525, 0, 0, 0, 0, 0, 0, 0, 4, hintTexts[4], true));
                                this.objects.addElement(new Prop(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 41, 4, messages[2], true, "\u0422\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440", 24));
                                this.objects.addElement(new Prop(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 361, this.rowCount * 120 - 36, 50, 15, 44, 1, messages[4], true, "\u0411\u0430\u0442\u0430\u0440\u0435\u044f", 32));
                                this.objects.addElement(new Prop(this, 405, 435, 50, 70, 404, 39, 21, 56, 43, 7, messages[3], true, "\u0426\u0432\u0435\u0442\u043e\u043a", 48));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 186, this.rowCount * 120 - 60, 16, 11, 45, 0, messages[5], true, "\u041c\u0430\u0448\u0438\u043d\u0430", 32, 24, false));
                                this.enemies.addElement(new Enemy(this, 490, 560, this.rowCount * 120 - 100, this.rowCount * 120 - 25, 516, this.rowCount * 120 - 76, 12, 15, 46, 1, messages[6], true, "\u042f\u0449\u0438\u043a\u0438", 36, 25, false));
                                this.enemies.addElement(new Enemy(this, 55, 85, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 53, (this.rowCount - 1) * 120 - 68, 28, 15, 39, 3, messages[1], true, "\u0420\u044b\u0431\u043a\u0438", 48, 21, false));
                                this.enemies.addElement(new Enemy(this, 70, 105, 45, 75, 70, 51, 18, 11, 51, 6, messages[10], true, "\u041c\u0438\u043a\u0440\u043e\u0432\u043e\u043b\u043d\u043e\u0432\u043a\u0430", 56, 29, false));
                                this.enemies.addElement(new Enemy(this, 560, 595, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 553, (this.rowCount - 1) * 120 - 29, 38, 8, 47, 5, messages[7], true, "\u0422\u0443\u0430\u043b\u0435\u0442", 42, 26, true));
                                this.enemies.addElement(new Enemy(this, 315, 350, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 50, 311, (this.rowCount - 1) * 120 - 76, 49, 49, 55, 4, messages[16], true, "\u041a\u0440\u0435\u0441\u043b\u043e", 160, 33, false));
                                this.enemies.addElement(new Enemy(this, 560, 595, 45, 70, 582, 64, 10, 9, 54, 8, messages[14], true, "\u0421\u0442\u0443\u043b", 36, 35, true));
                                // Groups: slots 4 and 3, slot 0, slots 8 and 5, slot 12, slot 14.
                                int[] linkedSlots = new int[]{4, 3};
                                this.bowlItems.addElement(new LinkedGroup(this, 0, 35, (this.rowCount - 1) * 120 - 80, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[27], true, linkedSlots));
                                linkedSlots = new int[]{0};
                                this.bowlItems.addElement(new LinkedGroup(this, 630, 700, this.rowCount * 120 - 70, 120 * this.rowCount - 50, 659, this.rowCount * 120 - 68, 35, 44, 17, 2, hintTexts[28], false, linkedSlots));
                                linkedSlots = new int[]{8, 5};
                                this.bowlItems.addElement(new LinkedGroup(this, 125, 155, (this.rowCount - 2) * 120 - 90, (this.rowCount - 2) * 120 - 50, 0, 0, 0, 0, 0, 6, hintTexts[29], true, linkedSlots));
                                linkedSlots = new int[]{12};
                                this.bowlItems.addElement(new LinkedGroup(this, 630, 665, this.rowCount * 120 - 105, this.rowCount * 120 - 65, 639, this.rowCount * 120 - 98, 11, 22, 20, 2, hintTexts[21], true, linkedSlots));
                                linkedSlots = new int[]{14};
                                this.bowlItems.addElement(new LinkedGroup(this, 405, 435, (this.rowCount - 1) * 120 - 50 - 25, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[30], true, linkedSlots));
                                this.enemy = new Actor(this, 525, 33, 65, 1, 1, 525);
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 7 sequential reads plus 30 readEntry calls.
                                this.loadTotal = 37;

                                for (int i = 3; i <= 9; i++) {
                                    this.buffer = loader.readNext();
                                    this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.actionIndex++;
                                    this.repaint();
                                    this.serviceRepaints();
                                }

                                loader.release();
                                this.buffer = loader.readEntry(69, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[61] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(79, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[71] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(74, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[66] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(82, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[74] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(70, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[62] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(75, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[67] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(73, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[65] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(71, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[63] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(51, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[43] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(49, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[41] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(52, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[44] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(32, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[24] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(29, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[21] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(33, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[25] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(43, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[35] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(41, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[33] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(34, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[26] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(37, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[29] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(25, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[17] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(28, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[20] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(53, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[45] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(47, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[39] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(54, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[46] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(62, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[54] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(63, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[55] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(55, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[47] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(59, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[51] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(23, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[15] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(19, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[11] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = loader.readEntry(22, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[14] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.actionIndex++;
                                this.repaint();
                                this.serviceRepaints();
                                this.buffer = null;
                                System.gc();
                                break;
                            }
                            // Any other level number adds nothing here; the backgrounds below
                            // still load.
                            default:
                                break;
                        }

                        // Backgrounds for rowCount rows of ten 70-px tiles: 20 pictures for two
                        // rows, 30 for three, which fills backgroundImages.
                        loader.open("/res/background/res.pak", (byte) 124, this.getClass());
                        loadingText = "\u0411\u044d\u043a\u0433\u0440\u0430\u0443\u043d\u0434";
                        this.actionIndex = 0;
                        this.loadTotal = this.rowCount * 10;

                        for (int i = 0; i < this.rowCount * 10; i++) {
                            this.buffer = loader.readNext();
                            // Picture i is row i / 10, column i % 10, the same indexing drawWorld
                            // uses.
                            this.backgroundImages[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.actionIndex++;
                            this.repaint();
                            this.serviceRepaints();
                        }

                        this.buffer = null;
                        System.gc();
                        loader.release();
                        // Play screens never draw the loading backdrop, so it is freed once
                        // loading is done.
                        this.images[0] = null;
                        System.gc();
                    case 4: //Main game state
                        // Needed when falling through from state 3, so that later ticks come
                        // straight to this case.
                        this.state = 4;

                        // Moves the player toward targetX, or lets it drop toward its row's
                        // standing line.
                        updateActor(this.player);
                        // The enemy stands still while it waits at an effect or is reacting to a
                        // target.
                        if (!this.enemy.waitingClimb && !this.enemy.waitingFall && !this.enemy.waitingWalk) {
                            updateActor(this.enemy);
                        }

                        // The script advances only while the enemy is neither crossing a passage
                        // nor reacting.
                        if (!this.enemy.waitingClimb && !this.enemy.waitingFall && !this.enemy.active) {
                            runScript();
                        }

                        // Each wait flag means the player was sent somewhere to do something. The
                        // matching helper opens that action's state once the player arrives.
                        if (this.player.waitingIdle) {
                            waitForIdle();
                        }

                        if (this.player.waitingWalk) {
                            waitForWalk();
                        }

                        if (this.player.waitingClimb) {
                            waitForClimb();
                        }

                        if (this.player.waitingFall) {
                            waitForFall();
                        }

                        // Reactions, cursor orders, the timer and key movement all wait until the
                        // intro walk is over.
                        if (!this.introPlaying) {
                            // A passage crossing takes priority; otherwise a pending reaction to
                            // an enemy target or a prop plays.
                            if (this.enemy.active) {
                                stepActor(this.enemy);
                            } else if (this.enemy.waitingClimb) {
                                reactToEnemy();
                            } else if (this.enemy.waitingFall) {
                                reactToProp();
                            }
                            
                            // Floor index 100 marks the player crossing a passage; no new cursor
                            // orders are taken then.
                            if (this.player.floorIndex != 100) {
                                handleTouch();
                            }
                            updateTimer();
                            handleKeys();
                        } else if (this.player.x == this.player.targetX) { //Intro ends once the player reaches the start point
                            this.introPlaying = false;
                        }
                        // x moves in steps of speed. Without this snap an actor with speed 3 at x
                        // 100 aiming for 101 would go to 103, back to 100, and never arrive.
                        if (Math.abs(this.player.x - this.player.targetX) < this.player.speed) {
                            this.player.x = this.player.targetX;
                        }

                        // The camera bounds and pointer must be current before the world is drawn
                        // and before the zone checks below read pointerX and pointerY.
                        clampCursor();
                        drawWorld(this.backGraphics);
                        // While the player is crossing a passage, zone presses and the
                        // end-of-level checks wait until it arrives.
                        if (this.player.active) {
                            stepActor(this.player);
                            break;
                        }

                        // Set by a button order; settlePlayer finishes the move once the player
                        // stands there.
                        if (this.player.settling) {
                            settlePlayer();
                        }

                        // Hazard, group and prop presses are handled in this fixed order before
                        // any end-of-level check.
                        onHazardPressed();
                        onGroupPressed();
                        onPropPressed();
                        // Checked before time and win, and each branch breaks, so on a tick where
                        // several hold, being caught takes precedence.
                        if (trySnapToPlayer()) { //Caught by the enemy
                            this.state = 421;
                            // Stops the player where it stands.
                            this.player.targetX = this.player.x;
                            // The enemy closes the last gap at double speed.
                            this.enemy.speed *= 2;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            break;
                        }

                        if (isTimeUp()) {
                            this.state = 422;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            // The time-up screen centres the camera on the player.
                            this.cameraX = this.player.x;
                            this.cameraY = this.player.y;
                            break;
                        }

                        if (isAllMatched()) { //Level solved
                            this.state = 8;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            break;
                        }

                        // Opens the inventory only when it holds something.
                        if (this.cancelPressed && this.inventoryCount != 0) { //Inventory menu
                            this.cursorIndex = 0;
                            this.cellCount = 0;
                            this.cursorOffset = 0;
                            this.previousState = this.state;
                            this.state = 5;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                        }

                        if (this.rightSoftTapped) { //Pause menu
                            this.previousState = this.state;
                            this.state = 7;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            this.menuIndex = 0;
                        }
                        
                        // Reset each play tick from actionLabels, so cursorAction has to stay a valid
                        // index into that array.
                        hint = actionLabels[this.cursorAction];
                        break;
                    case 5: //Inventory menu
                        // Zeroing both stamps here and in the other non-play states means the time
                        // spent there is not counted when updateTimer runs again.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // Four cells are visible, so a right move past cell 3 keeps the highlight
                        // there and scrolls by one. With six items at offset 0, a press at cell 3
                        // leaves cursorIndex 3 and sets cursorOffset to 1.
                        if (this.rightTapped) {
                            this.cursorIndex++;
                            if (this.cursorIndex > 3) {
                                this.cursorIndex = 3;
                                this.cursorOffset++;
                            }

                            // With fewer than four items the highlight stops on the last one.
                            if (this.cursorIndex > this.inventoryCount - 1) {
                                this.cursorIndex = this.inventoryCount - 1;
                            }

                            // cellCount is the absolute index; if it would pass the last item, the
                            // scroll made above is undone. With two items, a second right press at
                            // cell 1 clamps cellCount to 1 and returns cursorOffset to 0.
                            this.cellCount++;
                            if (this.cellCount > this.inventoryCount - 1) {
                                this.cellCount = this.inventoryCount - 1;
                                this.cursorOffset--;
                                if (this.cursorOffset < 0) {
                                    this.cursorOffset = 0;
                                }
                            }
                        }

                        // Left mirrors right: at cell 0 the list scrolls back, and cellCount going
                        // below 0 undoes that scroll.
                        if (this.leftTapped) {
                            this.cursorIndex--;
                            if (this.cursorIndex < 0) {
                                this.cursorIndex = 0;
                                this.cursorOffset--;
                            }

                            this.cellCount--;
                            if (this.cellCount < 0) {
                                this.cellCount = 0;
                                this.cursorOffset++;
                            }
                        }

                        // Back to play with the selection cleared.
                        if (this.cancelPressed) {
                            this.cursorIndex = 0;
                            this.cellCount = 0;
                            this.state = 4;
                        }

                        // Fire chooses the item shown; drawHud set selectedItem from it while
                        // painting this state.
                        if (this.firePressed) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        // Target choosing: the cursor moves as in play, onEnemyPressed labels the
                        // target under it and, on fire, sends the player to use the item.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        handleKeys();
                        onEnemyPressed();
                        clampCursor();
                        drawWorld(this.backGraphics);
                        // Cancel drops the chosen item and returns to play.
                        if (this.cancelPressed) {
                            this.state = 4;
                        }
                        break;
                    case 7: //Pause menu
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // The right soft key closes the pause menu just as it opened it.
                        if (this.rightSoftTapped) {
                            this.state = this.previousState;
                        }

                        if (this.upTapped) {
                            this.menuIndex--;
                            if (this.menuIndex < 0) {
                                this.menuIndex = pauseMenuItems.length - 1;
                            }
                        }

                        if (this.downTapped) {
                            this.menuIndex++;
                            if (this.menuIndex > pauseMenuItems.length - 1) {
                                this.menuIndex = 0;
                            }
                        }

                        if (this.firePressed) {
                            switch (this.menuIndex) {
                                case 0:
                                    this.state = this.previousState;
                                    break;
                                case 1:
                                    // State 1 draws images[0] as its backdrop, and state 3
                                    // released it, so it is reloaded before going back to the
                                    // menu.
                                    this.buffer = loader.readEntry(8, "/res/images/res.pak", (byte) 124, this.getClass());
                                    this.images[0] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.buffer = null;
                                    System.gc();
                                    this.state = 1;
                                    break;
                                case 2:
                                    // Opens the inventory only when it holds something; otherwise
                                    // the menu just closes.
                                    if (this.inventoryCount != 0) {
                                        this.cursorIndex = 0;
                                        this.cellCount = 0;
                                        this.cursorOffset = 0;
                                        this.previousState = this.state;
                                        this.state = 5;
                                        this.lastSaveTime = 0L;
                                        this.lastMillis = 0L;
                                        break;
                                    }
                                    this.state = this.previousState;
                                    break;
                                case 3:
                                    // Review is only offered from normal play; from other states
                                    // the menu just closes.
                                    if (this.previousState == 4) {
                                        this.state = 41;
                                        break;
                                    }
                                    this.state = this.previousState;
                                    break;
                                case 4:
                                    // Quits straight from the pause menu.
                                    this.midlet.quit();
                                    break;
                                default:
                                    break;
                            }
                        }
                        hint = "\u041c\u0435\u043d\u044e";
                        break;
                    case 8: //Level won
                        // Level won: the camera follows the player, which first drops to its
                        // standing line and then loops its celebration until cancel.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        this.cameraX = this.player.x;
                        // Centres the camera on the player's body rather than its feet.
                        this.cameraY = this.player.y - this.player.heightOffset;
                        this.bottomImageIndex = 61;
                        // Above the standing line, 15 px over the row bottom, the player is still
                        // falling.
                        if (this.player.y < (this.rowCount - this.player.row) * 120 - 15) {
                            updateActor(this.player);
                        } else {
                            // Frames 0 to 14; drawLevelWon shows frame / 3, one of five 40-px
                            // cells.
                            this.player.frame++;
                            if (this.player.frame >= 15) {
                                this.player.frame = 0;
                            }

                            if (this.cancelPressed) {
                                // State 3 adds one to currentLevel, so this loads the next level.
                                this.state = 3;
                                this.buffer = loader.readEntry(8, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[0] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.buffer = null;
                                System.gc();
                                // Only finishing the highest unlocked level raises the stored
                                // value. Replaying an earlier level changes nothing, and after the
                                // last level there is none to open.
                                if (this.currentLevel == this.unlockedLevel && this.currentLevel < ordinals.length) { //Unlock the next level
                                    try {
                                        // The next level number becomes the stored count; winning
                                        // level 3 stores 4.
                                        byte[] levelBytes = intToBytes(this.currentLevel + 1);
                                        this.recordStore.setRecord(1, levelBytes, 0, levelBytes.length);
                                        // Read back so unlockedLevel holds what the store now has.
                                        this.unlockedLevel = bytesToInt(this.recordStore.getRecord(1));
                                    } catch (Exception ex) {
                                        System.out.println("Rec Level: " + ex);
                                    }
                                }
                            }
                        }

                        hint = "\u041f\u043e\u0431\u0435\u0434\u0430";
                        clampCursor();
                        drawWorld(this.backGraphics);
                        break;
                    case 9:
                        // Ending screen: waits for a key press, then goes back to the menu through
                        // its loader.
                        if (this.animationDone) {
                            this.state = 1;
                        }
                        break;
                    case 10:
                        // Credits: any key returns to the main menu.
                        if (this.animationDone) {
                            this.state = 2;
                        }
                        break;
                    case 11:
                        // Fire leaves; up and down change the page within 0 to 2.
                        if (this.firePressed) {
                            this.state = 2;
                        }

                        if (this.downTapped) {
                            this.cursorY++;
                            if (this.cursorY > 2) {
                                this.cursorY = 2;
                            }
                        }

                        if (this.upTapped) {
                            this.cursorY--;
                            if (this.cursorY < 0) {
                                this.cursorY = 0;
                            }
                        }

                        this.blinkFrame++;
                        if (this.blinkFrame >= 4) {
                            this.blinkFrame = 0;
                        }
                        break;
                    case 21: //Level selection
                        // Wraps within the unlocked levels. With unlockedLevel 3, moving down from
                        // the third entry (index 2) goes back to the first (index 0).
                        if (this.downTapped) {
                            this.menuIndex++;
                            if (this.menuIndex > this.unlockedLevel - 1) {
                                this.menuIndex = 0;
                            }
                        }

                        if (this.upTapped) {
                            this.menuIndex--;
                            if (this.menuIndex < 0) {
                                this.menuIndex = this.unlockedLevel - 1;
                            }
                        }

                        if (this.firePressed) {
                            this.state = 3;
                            // Stored 0-based because state 3 adds one.
                            this.currentLevel = this.menuIndex;
                        }

                        if (this.cancelPressed) {
                            // Back to the main menu on its first entry.
                            this.state = 2;
                            this.menuIndex = 0;
                        }
                        break;
                    case 41:
                        // Review: the camera moves 20 px per held tick, the timer is not updated,
                        // and the 0 key returns to play.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        handleKeys();
                        hint = "\u041e\u0431\u0437\u043e\u0440";
                        clampCursor();
                        drawWorld(this.backGraphics);
                        break;
                    case 43:
                        // Look dialog opened by waitForIdle. Cancel returns to play and frees the
                        // player for new orders.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        if (this.cancelPressed) {
                            this.state = 4;
                            this.player.waitingIdle = false;
                            this.player.busy = false;
                        }
                        drawWorld(this.backGraphics);
                        break;
                    case 44:
                        // Take dialog opened by waitForWalk. Cancel moves the group's items into
                        // the inventory.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        if (this.cancelPressed) {
                            this.state = 4;
                            this.player.waitingWalk = false;
                            this.player.busy = false;
                            // groupIndex has to still point at the group being taken. Removing it
                            // below shifts every later group down by one.
                            LinkedGroup group = (LinkedGroup) this.bowlItems.elementAt(this.groupIndex);

                            // Each index in the group names a position in boxItems. That slot is
                            // marked equipped and appended, so the items appear in the HUD in the
                            // group's index order.
                            for (int i = 0; i < group.indices.length; i++) {
                                InventorySlot slot = (InventorySlot) this.boxItems.elementAt(group.indices[i]);
                                slot.equipped = true;
                                this.inventoryCount++;
                                this.inventory.addElement(slot);
                            }
                            // Removing the group stops its picture from being drawn and keeps it
                            // from being taken twice.
                            this.bowlItems.removeElementAt(this.groupIndex);
                        }

                        drawWorld(this.backGraphics);
                        break;
                    case 45: {
                        // Use action: the player works for actionTimer ticks while the enemy keeps
                        // moving and can still catch the player.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // Pose 3 is the working animation.
                        this.player.pose = 3;
                        updateActor(this.enemy);

                        if (trySnapToPlayer()) {
                            this.enemy.speed *= 2;
                            this.state = 421;
                        }

                        // frame runs 0 to 11 and wraps below; the painter shows frame / 6, two
                        // cells.
                        this.player.frame++;
                        // itemIndex picks the target enemy. If its kind does not match selectedItem,
                        // the failure animation in state 49 takes over.
                        Enemy target = (Enemy) this.enemies.elementAt(this.itemIndex);
                        // selectedItem came from the slot shown in state 5. A mismatch switches to
                        // the failure state 49 at once.
                        if (target.kind != this.selectedItem) {
                            this.player.waitingClimb = false;
                            this.player.busy = false;
                            this.state = 49;
                            this.player.frame = 0;
                            this.player.pose = 4;
                        }

                        if (this.player.frame >= 12) {
                            this.player.frame = 0;
                        }

                        hint = "";
                        // Pre-decrement: a target time of 40 completes on the 40th tick, about 2.5
                        // s.
                        if (--this.actionTimer <= 0) {
                            this.player.waitingClimb = false;
                            this.player.busy = false;
                            // Targets with hasAlt get armed and the others get triggered.
                            if (target.hasAlt) {
                                target.armed = true;
                            } else {
                                target.triggered = true;
                            }

                            // Uses up one matching equipped item, the first in boxItems order.
                            for (int i = 0; i < this.boxItems.size(); i++) {
                                InventorySlot slot = (InventorySlot) this.boxItems.elementAt(i);
                                // Only the first equipped slot whose imageIndex matches the target's
                                // kind is used up, even if several match.
                                if (slot.equipped && slot.imageIndex == target.kind) {
                                    this.inventoryCount--;
                                    this.inventory.removeElement(slot);
                                    slot.equipped = false;
                                    break;
                                }
                            }
                            // Back to normal play once the action completes.
                            this.state = 4;
                        }
                        break;
                    }
                    case 46: {
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // Same working pose as state 45.
                        this.player.pose = 3;
                        // The enemy keeps moving during the set-up.
                        updateActor(this.enemy);

                        if (trySnapToPlayer()) {
                            this.enemy.speed *= 2;
                            this.state = 421;
                        }

                        this.player.frame++;
                        hint = "";
                        // The same countdown as state 45, with a Prop as the target. When it
                        // completes, the prop is marked used.
                        Prop prop = (Prop) this.objects.elementAt(this.itemIndex);
                        if (this.player.frame >= 12) {
                            this.player.frame = 0;
                        }

                        // Same countdown rule as state 45, using the prop's time.
                        if (--this.actionTimer <= 0) {
                            this.player.waitingFall = false;
                            this.player.busy = false;
                            // A used prop is drawn by drawGameScene, and runScript reacts to it
                            // when the enemy reaches its middle half.
                            prop.used = true;
                            this.state = 4;
                        }
                        break;
                    }
                    case 47:
                        // The enemy reacts to a completed enemy target while the player keeps full
                        // control.
                        updateActor(this.player);
                        // The enemy rises one unit per tick while it can climb onto the prank it
                        // set off (canClimb) and is above its row's line, (rowCount - row) × 120
                        // - 25. That is 215 for rowCount 2 and row 0, so 10 units take about 620
                        // ms. After that it is removed.
                        if (this.enemy.y > (this.rowCount - this.enemy.row) * 120 - 25 && this.enemy.canClimb) {
                            this.enemy.frame++;
                            if (this.enemy.frame == 12) {
                                this.enemy.frame = 0;
                            }

                            this.enemy.y--;
                            this.enemy.pose = -2;
                        } else {
                            // removeEnemy counts 48 ticks, then removes the target and returns to
                            // state 4.
                            removeEnemy();
                        }

                        // From here the case repeats state 4's play steps, without the win check.
                        if (this.player.waitingIdle) {
                            waitForIdle();
                        }

                        if (this.player.waitingWalk) {
                            waitForWalk();
                        }

                        if (this.player.waitingClimb) {
                            waitForClimb();
                        }

                        if (this.player.waitingFall) {
                            waitForFall();
                        }

                        if (this.player.floorIndex != 100) {
                            handleTouch();
                        }

                        updateTimer();
                        handleKeys();
                        if (Math.abs(this.player.x - this.player.targetX) < this.player.speed) {
                            this.player.x = this.player.targetX;
                        }

                        // Unlike state 4, the zone presses and end checks below still run while
                        // the player crosses a passage.
                        if (this.player.active) {
                            stepActor(this.player);
                        } else if (this.player.settling) {
                            settlePlayer();
                        }

                        // The camera is clamped and the world drawn after the movement steps, as
                        // in state 4.
                        clampCursor();
                        drawWorld(this.backGraphics);
                        onHazardPressed();
                        onGroupPressed();
                        onPropPressed();
                        if (trySnapToPlayer()) {
                            this.state = 421;
                            this.player.targetX = this.player.x;
                            this.enemy.speed *= 2;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                        }

                        if (isTimeUp()) {
                            this.state = 422;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            this.cameraX = this.player.x;
                            this.cameraY = this.player.y;
                        }

                        if (this.cancelPressed && this.inventoryCount != 0) { //Inventory menu
                            this.cursorIndex = 0;
                            this.cellCount = 0;
                            this.cursorOffset = 0;
                            this.previousState = this.state;
                            this.state = 5;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                        }

                        if (this.rightSoftTapped) { //Pause menu
                            this.previousState = this.state;
                            this.state = 7;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            this.menuIndex = 0;
                        }

                        // cursorAction goes back to its resting value once the player has arrived.
                        if (this.player.active) {
                            this.cursorAction = 5;
                        }
                        
                        hint = actionLabels[this.cursorAction];
                        break;
                    case 48:
                        // Same as state 47, but for a used prop; removeProp finishes it.
                        updateActor(this.player);
                        if (this.enemy.y > (this.rowCount - this.enemy.row) * 120 - 25 && this.enemy.canClimb) {
                            this.enemy.frame++;
                            if (this.enemy.frame == 12) {
                                this.enemy.frame = 0;
                            }

                            this.enemy.y--;
                            this.enemy.pose = -2;
                        } else {
                            // The same rise as state 47, ending with removeProp instead of
                            // removeEnemy.
                            removeProp();
                        }

                        if (this.player.waitingIdle) {
                            waitForIdle();
                        }

                        if (this.player.waitingWalk) {
                            waitForWalk();
                        }

                        if (this.player.waitingClimb) {
                            waitForClimb();
                        }

                        if (this.player.waitingFall) {
                            waitForFall();
                        }

                        // The play steps below match state 47.
                        if (this.player.floorIndex != 100) {
                            handleTouch();
                        }

                        updateTimer();
                        handleKeys();
                        if (Math.abs(this.player.x - this.player.targetX) < this.player.speed) {
                            this.player.x = this.player.targetX;
                        }

                        if (this.player.active) {
                            stepActor(this.player);
                        } else if (this.player.settling) {
                            settlePlayer();
                        }

                        clampCursor();
                        drawWorld(this.backGraphics);
                        onHazardPressed();
                        onGroupPressed();
                        onPropPressed();
                        if (trySnapToPlayer()) {
                            this.state = 421;
                            this.player.targetX = this.player.x;
                            this.enemy.speed *= 2;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                        }

                        if (isTimeUp()) {
                            this.state = 422;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            this.cameraX = this.player.x;
                            this.cameraY = this.player.y;
                            break;
                        }

                        if (this.cancelPressed && this.inventoryCount != 0) { //Inventory menu
                            this.cursorIndex = 0;
                            this.cellCount = 0;
                            this.cursorOffset = 0;
                            this.previousState = this.state;
                            this.state = 5;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                        }

                        if (this.rightSoftTapped) { //Pause menu
                            this.previousState = this.state;
                            this.state = 7;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            this.menuIndex = 0;
                        }

                        if (this.player.active) {
                            this.cursorAction = 5;
                        }

                        hint = actionLabels[this.cursorAction];
                        break;
                    case 49:
                        // Failure animation: frames 0 to 11 show three cells of the pose 4 strip,
                        // then play resumes.
                        this.player.pose = 4;
                        this.player.frame++;
                        if (this.player.frame >= 12) {
                            this.state = 4;
                            this.player.frame = 0;
                        }

                        // The enemy keeps going exactly as in state 4.
                        if (!this.enemy.waitingClimb && !this.enemy.waitingFall && !this.enemy.waitingWalk) {
                            updateActor(this.enemy);
                        }

                        if (!this.enemy.waitingClimb && !this.enemy.waitingFall && !this.enemy.active) {
                            runScript();
                        }

                        if (this.enemy.active) {
                            stepActor(this.enemy);
                        } else if (this.enemy.waitingClimb) {
                            reactToEnemy();
                        } else if (this.enemy.waitingFall) {
                            reactToProp();
                        }

                        // The timer keeps running during the failure animation.
                        updateTimer();
                        handleKeys();
                        clampCursor();
                        drawWorld(this.backGraphics);
                        if (trySnapToPlayer()) {
                            this.state = 421;
                            this.player.targetX = this.player.x;
                            this.enemy.speed *= 2;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                        }

                        if (isTimeUp()) {
                            this.state = 422;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            this.cameraX = this.player.x;
                            this.cameraY = this.player.y;
                        }

                        if (this.cancelPressed && this.inventoryCount != 0) { //Inventory menu
                            this.cursorIndex = 0;
                            this.cellCount = 0;
                            this.cursorOffset = 0;
                            this.previousState = this.state;
                            this.state = 5;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                        }

                        if (this.rightSoftTapped) { //Pause menu
                            this.previousState = this.state;
                            this.state = 7;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            this.menuIndex = 0;
                        }
                        break;
                    case 421: //Caught by the enemy
                        // Caught: both actors settle, the camera follows the enemy, and once it
                        // arrives a looping animation plays until cancel.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        this.bottomImageIndex = 61;
                        updateActor(this.player);
                        updateActor(this.enemy);
                        this.cameraX = this.enemy.x;
                        this.cameraY = this.enemy.y - this.enemy.heightOffset;
                        // Within 1 px counts as arrived; at doubled speed the enemy could
                        // otherwise step past its target.
                        if (this.enemy.x >= this.enemy.targetX - 1 && this.enemy.x <= this.enemy.targetX + 1) {
                            this.enemy.targetX = this.enemy.x;
                        }

                        // pulseStep only advances after the enemy arrives; drawCaught shows
                        // pulseStep / 2, one of three cells.
                        if (this.enemy.targetX == this.enemy.x) {
                            this.pulseStep++;
                            if (this.pulseStep >= 6) {
                                this.pulseStep = 0;
                            }
                        }

                        // Cancel only works once the enemy has arrived and the animation is
                        // showing.
                        if (this.enemy.x == this.enemy.targetX && this.cancelPressed) {
                            this.buffer = loader.readEntry(8, "/res/images/res.pak", (byte) 124, this.getClass());
                            this.images[0] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.buffer = null;
                            System.gc();
                            this.state = 1;
                        }

                        hint = "\u041f\u043e\u043f\u0430\u043b\u0441\u044f";
                        clampCursor();
                        drawWorld(this.backGraphics);
                        break;
                    case 422: //Time ran out
                        // Time up: a six-cell pulse loops until cancel returns to the menu.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        this.pulseStep++;
                        if (this.pulseStep >= 6) {
                            this.pulseStep = 0;
                        }

                        if (this.cancelPressed) {
                            this.buffer = loader.readEntry(8, "/res/images/res.pak", (byte) 124, this.getClass());
                            this.images[0] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.buffer = null;
                            System.gc();
                            this.state = 1;
                        }

                        hint = "\u0412\u0440\u0435\u043c\u044f \u0432\u044b\u0448\u043b\u043e";
                        clampCursor();
                        drawWorld(this.backGraphics);
                        break;
                    default:
                        break;
                }

                // Clears the one-shot flags after the tick, so each press is seen on exactly one
                // tick.
                resetKeys();
                // After stop() no further repaints are forced.
                if (!this.stopped) {
                    this.repaint();
                    this.serviceRepaints();
                }
            }

            // Sleeps until the next tick is due, but at least 10 ms. A tick due at 1062 seen at
            // 1100 gives -38, which becomes 10.
            this.frameTime = this.nextTickTime - System.currentTimeMillis();
            if (this.frameTime < 10L) {
                this.frameTime = 10L;
            }

            try {
                Thread.sleep(this.frameTime);
            } catch (Exception ex) {
                System.out.println("Run timing" + ex);
            }
        }
    }

	/**
	 * Draws the screen for the current state. run() forces a repaint after each tick and after
	 * each decoded picture, so paint sees the state that tick just set.
	 */
	public final void paint(Graphics g) {
		switch (state) {
			// The splash states draw their pictures under a fading black overlay.
			case -12:
				paintTitleFade(g);
				break;
			case -11:
				paintLogoFade(g);
				break;
			case 1:
			case 3:
			case 110:
				// The backdrop is drawn only for the first picture of a batch; later paints redraw
				// just the bar.
				if (actionIndex == 0) {
					drawLoadingScreen(g);
				}

				g.setColor(117, 76, 35);
				g.fillRect(7, 166, 161, 37);
				g.setColor(140, 98, 56);
				g.fillRect(10, 169, 155, 31);
				g.setColor(198, 156, 109);
				// Filled width is 155 × actionIndex / loadTotal in integer arithmetic: 11 of 22
				// gives 77 px.
				g.fillRect(10, 169, 155 * actionIndex / loadTotal, 31);
				Hud.setGraphics(g);
				Hud.setFont(0);
				Hud.drawString(loadingText, 88, 176, 3);
				// When the batch is complete, the backdrop and an empty bar frame are drawn over
				// the bar.
				if (actionIndex == loadTotal) {
					drawLoadingScreen(g);
				}
				break;
			case 2:
				drawMainMenu(g);
				break;
			// All play-type states share one scene painter, which adds each state's overlay.
			case 4:
			case 5:
			case 6:
			case 7:
			case 41:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
				drawGameScene(g);
				break;
			case 8:
				drawLevelWon(g);
				break;
			case 9:
				drawEnding(g);
				break;
			case 10:
				drawCredits(g);
				break;
			case 11:
				drawAbout(g);
				break;
			case 21:
				drawLevelSelect(g);
				break;
			case 421:
				drawCaught(g);
				break;
			case 422:
				drawTimeUp(g);
				break;
			default:
				break;
		}
	}

	/**
	 * Maps keys to flags only; run() acts on them on its next tick. Game actions 1, 6, 2, 5 and 8
	 * are Canvas UP, DOWN, LEFT, RIGHT and FIRE.
	 */
	public final void keyPressed(int i) {
		if (getGameAction(i) == 1) {
			upPressed = true;
			upTapped = true;
			animationDone = true;
		}

		if (getGameAction(i) == 6) {
			downPressed = true;
			downTapped = true;
			animationDone = true;
		}

		if (getGameAction(i) == 2) {
			leftPressed = true;
			leftTapped = true;
			animationDone = true;
		}

		if (getGameAction(i) == 5) {
			rightPressed = true;
			rightTapped = true;
			animationDone = true;
		}

		if (getGameAction(i) == 8) {
			firePressed = true;
			animationDone = true;
		}

		// 48 is the key code of the 0 key, which toggles review mode.
		if (i == 48) {
			actionPressed = true;
			animationDone = true;
		}

		// -6 and -7 are raw key codes rather than game actions, so they are compared with i
		// directly.
		if (i == -6) {
			cancelPressed = true;
		}

		if (i == -7) {
			rightSoftTapped = true;
		}

	}

	/**
	 * Clears only the held flags; the one-shot flags wait for resetKeys at the end of the tick.
	 */
	public final void keyReleased(int i) {
		if (getGameAction(i) == 1) {
			upPressed = false;
			animationDone = false;
		}

		if (getGameAction(i) == 6) {
			downPressed = false;
			animationDone = false;
		}

		if (getGameAction(i) == 2) {
			leftPressed = false;
			animationDone = false;
		}

		if (getGameAction(i) == 5) {
			rightPressed = false;
			animationDone = false;
		}

		// resetKeys also clears firePressed every tick, so holding fire acts only once.
		if (getGameAction(i) == 8) {
			firePressed = false;
		}

	}

	/**
	 * Called at the end of every tick. The held direction flags are left alone so movement
	 * continues while a key stays down.
	 */
	public final void resetKeys() {
		upTapped = false;
		downTapped = false;
		leftTapped = false;
		rightTapped = false;
		cancelPressed = false;
		rightSoftTapped = false;
		actionPressed = false;
		animationDone = false;
		firePressed = false;
	}

	/**
	 * Draws the backdrop, an 88 × 24 panel, two bobbing arrows, and the name of the selected
	 * entry.
	 */
	public final void drawMainMenu(Graphics g) {
		g.setClip(0, 0, 176, 208);
		g.drawImage(images[1], 0, 0, 0);
		// images[3] fills the panel, and three nested rectangles give it a 3-px border.
		g.setClip(83, 176, 88, 24);
		g.drawImage(images[3], 0, 176, 0);
		g.setColor(50, 50, 50);
		g.drawRect(83, 176, 87, 23);
		g.drawRect(84, 177, 85, 21);
		g.drawRect(85, 178, 83, 19);
		// The upper arrow moves up by blinkFrame / 2 px.
		g.setClip(124, 172 - blinkFrame / 2, 10, 10);
		g.drawImage(images[2], 124, 172 - blinkFrame / 2, 20);
		g.setClip(124, 194 + blinkFrame / 2, 10, 10);
		// Drawn 10 px left of its clip, so this shows the second 10-px cell of images[2].
		g.drawImage(images[2], 114, 194 + blinkFrame / 2, 20);
		Hud.setFont(1);
		Hud.setGraphics(g);
		Hud.drawString(mainMenuItems[menuIndex], 127, 180, 33);
	}

	/**
	 * The backdrop plus the empty brown bar frame, the same frame paint draws before filling the
	 * bar.
	 */
	public final void drawLoadingScreen(Graphics g) {
		g.setClip(0, 0, 176, 208);
		g.drawImage(images[0], 0, 0, 0);
		g.setColor(117, 76, 35);
		g.fillRect(7, 166, 161, 37);
		g.setColor(140, 98, 56);
		g.fillRect(10, 169, 155, 31);
	}

	/**
	 * Copies the world buffer, then draws triggered enemy targets, used props and effects on top,
	 * then both characters, the HUD and any overlay.
	 */
	public final void drawGameScene(Graphics g) {
		g.setClip(0, 0, 176, 208);
		// In states 5 and 7 run() does not call drawWorld, so the last world picture stays frozen
		// behind those panels.
		g.drawImage(backBuffer, 0, 0, 20);

		int i;
		Enemy enemyItem;
		for (i = 0; i < enemies.size(); ++i) {
			// imageIndex 0 means no picture. The clip limits each picture to its object's width
			// and height at world position minus camera plus (88, 79).
			if ((enemyItem = (Enemy) enemies.elementAt(i)).imageIndex != 0 && enemyItem.triggered) {
				g.setClip(enemyItem.x - cameraX + 88,
						enemyItem.y - cameraY + 79, enemyItem.width, enemyItem.height);
				g.drawImage(images[enemyItem.imageIndex],
						enemyItem.x - cameraX + 88,
						enemyItem.y - cameraY + 79, 20);
			}
		}

		Prop prop;
		for (i = 0; i < objects.size(); ++i) {
			// A prop's picture shows only after it has been used.
			if ((prop = (Prop) objects.elementAt(i)).imageIndex != 0 && prop.used) {
				g.setClip(prop.x - cameraX + 88, prop.y - cameraY + 79,
						prop.width, prop.height);
				g.drawImage(images[prop.imageIndex], prop.x - cameraX + 88,
						prop.y - cameraY + 79, 20);
			}
		}

		Effect effect;
		for (i = 0; i < drawerItems.size(); ++i) {
			if ((effect = (Effect) drawerItems.elementAt(i)).imageIndex != 0) {
				g.setClip(effect.x - cameraX + 88,
						effect.y - cameraY + 79, effect.width, effect.height);
				g.drawImage(images[effect.imageIndex],
						effect.x - cameraX + 88,
						effect.y - cameraY + 79, 20);
			}
		}

		drawEnemySprite(g);
		drawPlayerSprite(g);
		drawHud(g);
		// The cursor is drawn only in the states where handleKeys moves it.
		if (state == 4 || state == 6 || state == 47 || state == 48) {
			drawSelector(g);
		}

		switch (state) {
			case 7:
				g.setClip(15, 15, 146, 178);
				g.setColor(50, 50, 50);

				for (i = 0; i < 7; ++i) {
					// Seven 32-px rows of the panel tile, 224 px, cover the 178-px clip.
					g.drawImage(images[4], 0, 32 * i, 0);
				}

				g.drawRect(15, 15, 145, 177);
				g.setColor(150, 200, 155);
				// The highlight sits 1 px below each entry's y, which is 52 + 20 × i.
				g.fillRect(22, 52 + 20 * menuIndex + 1, 132, 16);
				Hud.setFont(1);
				Hud.setGraphics(g);

				for (i = 0; i < pauseMenuItems.length; ++i) {
					Hud.drawString(pauseMenuItems[i], 88, 52 + 20 * i, 17);
				}

				drawBackButton(g, 193);
				break;
			case 43:
				// A shorter panel for the look text, ending at y 143.
				g.setClip(15, 15, 146, 128);
				g.setColor(50, 50, 50);

				for (i = 0; i < 7; ++i) {
					g.drawImage(images[4], 0, 32 * i, 0);
				}

				g.drawRect(15, 15, 145, 127);
				Hud.setFont(1);
				Hud.setGraphics(g);
				Hud.drawText(dialogText, 20, 17, true);
				drawBackButton(g, 143);
				break;
			case 44:
				g.setClip(15, 15, 146, 178);
				g.setColor(50, 50, 50);

				for (i = 0; i < 7; ++i) {
					g.drawImage(images[4], 0, 32 * i, 0);
				}

				g.drawRect(15, 15, 145, 177);
				Hud.setFont(1);
				Hud.setGraphics(g);
				Hud.drawText(dialogText, 20, 17, true);
				drawBackButton(g, 193);
		}

	}

	public final void drawSelector(Graphics g) {
		// With cursorAction 2 the image is drawn 24 px left, so the third cell shows inside the
		// clip.
		g.setClip(cursorX2, cursorY2, 12, 12);
		// A 12x12 cell chosen from a strip. With cursorAction 5 the strip is shifted 60 px left.
		g.drawImage(images[6], cursorX2 - 12 * cursorAction, cursorY2, 20);
	}

	public final void drawHud(Graphics g) {
		// The HUD is the bottom 50 px, y 158 to 208.
		g.setClip(0, 158, 176, 50);
		g.setColor(0, 0, 0);
		g.fillRect(0, 158, 177, 50);
		if (state == 45 || state == 46) {
			// Progress bar while acting, 77 × (duration - actionTimer) / duration px wide;
			// duration must be non-zero in states 45 and 46.
			g.setClip(43, 163, 77 * (duration - actionTimer) / duration, 14);
			g.drawImage(images[9], 43, 163, 20);
		}

		g.setClip(0, 158, 176, 50);
		g.drawImage(images[7], 0, 158, 0);
		// The timer is hidden on the inventory and caught screens.
		if (state != 5 && state != 421) {
			Hud.setFont(0);
			Hud.setGraphics(g);
			Hud.drawString(timerText, 149, 163, 17);
		}

		Hud.setFont(0);
		Hud.setGraphics(g);
		Hud.drawString("" + currentCount + "/" + targetCount, 149, 185, 17);

		// Four items show at a time, 19 px apart from x 43. With cursorOffset 1, items 1 to 4 sit
		// at 43, 62, 81 and 100.
		for (int i = 0; i < inventory.size(); ++i) {
			InventorySlot slot;
			if ((slot = (InventorySlot) inventory.elementAt(i)).equipped) {
				if (i - cursorOffset >= 0 && i - cursorOffset < 4) {
					g.drawImage(this.images[slot.imageIndex],
							43 + (i - cursorOffset) * 19, 183, 20);
				}
			}
		}

		g.setClip(0, 158, 176, 50);
		if (state == 5) {
			g.drawImage(images[8], 43 + cursorIndex * 19, 183, 20);
		}

		// The left 100 px show the picture chosen by bottomImageIndex.
		g.setClip(0, 158, 100, 50);
		g.drawImage(images[bottomImageIndex], 0, 158, 20);
		Hud.setGraphics(g);
		Hud.setFont(0);
		if (state == 5) {
			// cursorIndex + cursorOffset must stay below inventory.size(); state 5 is only entered
			// with items present.
			InventorySlot slot = (InventorySlot) inventory.elementAt(cursorIndex
					+ cursorOffset);
			Hud.drawString(slot.name, 80, 163, 17);
			// Painting state 5 also updates selectedItem to the selected slot's image.
			selectedItem = slot.imageIndex;
			g.setClip(15, 15, 146, 128);
			g.setColor(50, 50, 50);

			for (int i = 0; i < 7; ++i) {
				g.drawImage(images[4], 0, 32 * i, 0);
			}

			g.drawRect(15, 15, 145, 127);
			Hud.setFont(1);
			Hud.drawText(slot.description, 20, 17, true);
			drawBackButton(g, 143);
		} else {
			Hud.drawString(hint, 80, 163, 17);
		}

	}

	/**
	 * Draws the player from its feet point, in a box from x - width / 2 to the right and y -
	 * height down. It is hidden while busy or fully off screen; a busy player crossing a passage
	 * is drawn on the passage instead.
	 */
	public final void drawPlayerSprite(Graphics g) {
		if (player.busy || player.x - player.width
				/ 2 - cameraX + 88 >= 176 || player.x + player.width
				/ 2 - cameraX + 88 <= 0) {
			if (player.active && player.busy) {
				drawPlayerOnPlatform(g);
			}
		} else {
			g.setClip(player.x - player.width
					/ 2 - cameraX + 88,
					player.y - player.height - cameraY + 79,
					player.width, player.height);
			// Poses: -2 rising, 0 standing, 1 walking, 2 falling, 3 working, 4 failing. Each strip
			// is stepped by width × (frame / n).
			switch (player.pose) {
				case -2:
					g.drawImage(cellImages[3], player.x - player.width
							/ 2 - cameraX + 88 - player.width * (player.frame
							/ 6),
							player.y - player.height - cameraY + 79, 20);
					break;
				case -1:
				default:
					break;
				case 0:
					if (player.facingRight) {
						g.drawImage(cellImages[5], player.x - player.width
										/ 2 - cameraX + 88,
								player.y - player.height - cameraY + 79, 20);
					} else {
						g.drawImage(cellImages[4], player.x - player.width
										/ 2 - cameraX + 88,
								player.y - player.height - cameraY + 79, 20);
					}
					break;
				case 1:
					if (player.facingRight) {
						// frame 0 to 11 divided by 3 picks one of four cells; frame 7 shows cell
						// 2, shifted two widths left.
						g.drawImage(cellImages[1], player.x - player.width
								/ 2 - cameraX + 88 - player.width * (player.frame
								/ 3), player.y - player.height - cameraY + 79, 20);
					} else {
						g.drawImage(cellImages[0], player.x - player.width
								/ 2 - cameraX + 88 - player.width * (player.frame
								/ 3), player.y - player.height - cameraY + 79, 20);
					}
					break;
				case 2:
					g.drawImage(cellImages[2], player.x - player.width
							/ 2 - cameraX + 88 - player.width * (player.frame
							/ 6), player.y - player.height - cameraY + 79, 20);
					break;
				case 3:
					g.drawImage(cellImages[6], player.x - player.width
							/ 2 - cameraX + 88 - player.width * (player.frame
							/ 6), player.y - player.height - cameraY + 79, 20);
					break;
				case 4:
					g.drawImage(cellImages[48], player.x - player.width
							/ 2 - cameraX + 88 - player.width * (player.frame
							/ 4), player.y - player.height - cameraY + 79, 20);
			}

		}
	}

	/**
	 * Same layout as drawPlayerSprite, with the enemy's strips.
	 */
	public final void drawEnemySprite(Graphics g) {
		if (enemy.busy || enemy.x - enemy.width
				/ 2 - cameraX + 88 >= 176 || enemy.x + enemy.width
				/ 2 - cameraX + 88 <= 0) {
			// Unlike the player, an active enemy goes to drawEnemyOnPlatform whenever it is
			// climbing or off screen.
			if (enemy.active) {
				drawEnemyOnPlatform(g);
			}
		} else {
			g.setClip(enemy.x - enemy.width
					/ 2 - cameraX + 88,
					enemy.y - enemy.height - cameraY + 79,
					enemy.width, enemy.height);
			switch (enemy.pose) {
				case -2:
					g.drawImage(cellImages[10], enemy.x - enemy.width
							/ 2 - cameraX + 88 - enemy.width * (enemy.frame
							/ 6),
							enemy.y - enemy.height - cameraY + 79, 20);
					break;
				case -1:
				default:
					break;
				case 0:
					if (enemy.facingRight) {
						// The standing enemy still animates: runScript cycles frame 0 to 5 on kind
						// 0 steps, which gives two cells.
						g.drawImage(cellImages[12], enemy.x - enemy.width
										/ 2 - cameraX + 88 - enemy.frame
										/ 3 * enemy.width,
								enemy.y - enemy.height - cameraY + 79, 20);
					} else {
						g.drawImage(cellImages[11], enemy.x - enemy.width
										/ 2 - cameraX + 88 - enemy.frame
										/ 3 * enemy.width,
								enemy.y - enemy.height - cameraY + 79, 20);
					}
					break;
				case 1:
					if (enemy.facingRight) {
						g.drawImage(cellImages[8], enemy.x - enemy.width
								/ 2 - cameraX + 88 - enemy.width * (enemy.frame
								/ 3), enemy.y - enemy.height - cameraY + 79, 20);
					} else {
						g.drawImage(cellImages[7], enemy.x - enemy.width
								/ 2 - cameraX + 88 - enemy.width * (enemy.frame
								/ 3), enemy.y - enemy.height - cameraY + 79, 20);
					}
					break;
				case 2:
					g.drawImage(cellImages[9], enemy.x - enemy.width
							/ 2 - cameraX + 88 - enemy.width * (enemy.frame
							/ 6), enemy.y - enemy.height - cameraY + 79, 20);
					break;
				case 3:
					// Pose 3 uses a fixed 50-px box centred on x, wider than the enemy's own
					// width.
					g.setClip(enemy.x - 25 - cameraX + 88,
							enemy.y - enemy.height - cameraY + 79, 50, enemy.height);
					g.drawImage(cellImages[41], enemy.x - 25
							- cameraX + 88 - 50 * (enemy.frame / 3),
							enemy.y - enemy.height - cameraY + 79, 20);
					break;
				case 4:
					g.drawImage(cellImages[42], enemy.x - enemy.width
							/ 2 - cameraX + 88 - enemy.width * (enemy.frame
							/ 4), enemy.y - enemy.height - cameraY + 79, 20);
			}

		}
	}

	public final void drawPlayerOnPlatform(Graphics g) {
		// platformIndex was set when the crossing was ordered in handleTouch.
		Platform platform = (Platform) platforms.elementAt(player.platformIndex);
		// each row is 120 pixels high, counted from the bottom
		int k = (rowCount - player.row - 1) * 120;
		// The clip is one row tall and 70 px wide, starting 20 px left of the passage.
		g.setClip(platform.left - cameraX + 88 - 20,
				k - cameraY + 79, 70, 120);
		if (platform.kind > 0) {
			// Two counter steps share one image, from index 13 on. counter is taken to start
			// at 1.
			if (player.direction > 0) {
				// counter 1 to 12 maps to six cells, 13 to 18; counter 7 gives 13 + 3 = 16. The
				// left-going case draws the same cells mirrored.
				g.drawImage(cellImages[13 + (player.counter - 1) / 2],
						platform.left - cameraX + 88 - 20, k - cameraY + 79, 20);
			} else {
				// 8192 draws the sprite mirrored horizontally
				DirectGraphics dg = DirectUtils.getDirectGraphics(g);
				dg.drawImage(cellImages[13 + (player.counter - 1) / 2],
						platform.left - cameraX + 88 - 20, k - cameraY + 79, 20, 8192);

			}
		} else if (player.counter <= 4) {
			// Passages between rows: counter 1 to 4 draws cells 25 to 28 in the current row.
			g.drawImage(cellImages[25 + (player.counter - 1)],
					platform.left - cameraX + 88 + 19 - 20,
					k - cameraY + 79 + 21, 20);
		} else if (player.direction > 0) {
			// From counter 5 the climber is drawn one row higher (k - 120) going up, or one row
			// lower going down; counter 6 going up shows cell 30, 120 px above.
			g.setClip(platform.left - cameraX + 88 + 19 - 20,
					k - 120 - cameraY + 79 + 21, 70, 120);
			g.drawImage(cellImages[25 + (player.counter - 1)],
					platform.left - cameraX + 88 + 19 - 20,
					k - 120 - cameraY + 79 + 21, 20);
		} else if (player.direction < 0) {
			g.setClip(platform.left - cameraX + 88 + 19 - 20,
					k + 120 - cameraY + 79 + 21, 70, 120);
			g.drawImage(cellImages[25 + (player.counter - 1)],
					platform.left - cameraX + 88 + 19 - 20,
					k + 120 - cameraY + 79 + 21, 20);
		}

	}


  /**
   * Mirrors drawPlayerOnPlatform for the enemy: cells 19 to 24 for passages within a row and 33 to
   * 40 between rows, offset 10 px instead of 19.
   */
  public final void drawEnemyOnPlatform(Graphics graphics) {
    Platform passage = (Platform)this.platforms.elementAt(this.enemy.platformIndex);
    int rowTop = (this.rowCount - this.enemy.row - 1) * 120;
    graphics.setClip(passage.left - this.cameraX + 88 - 20, rowTop - this.cameraY + 79, 70, 120);
    if(passage.kind > 0) {
      if(this.enemy.direction > 0) {
        graphics.drawImage(this.cellImages[19 + (this.enemy.counter - 1) / 2], passage.left - this.cameraX + 88 - 20, rowTop - this.cameraY + 79, 20);
        return;
      }

      // Mirrored frame when walking the other way
      DirectUtils.getDirectGraphics(graphics).drawImage(this.cellImages[19 + (this.enemy.counter - 1) / 2], passage.left - this.cameraX + 88 - 20, rowTop - this.cameraY + 79, 20, 8192);
    }
    else if(this.enemy.counter <= 4) {
      graphics.drawImage(this.cellImages[33 + (this.enemy.counter - 1)], passage.left - this.cameraX + 88 + 10 - 20, rowTop - this.cameraY + 79 + 21, 20);
    }
    else if(this.enemy.direction > 0) {
      graphics.setClip(passage.left - this.cameraX + 88 + 10 - 20, rowTop - 120 - this.cameraY + 79 + 21, 70, 120);
      graphics.drawImage(this.cellImages[33 + (this.enemy.counter - 1)], passage.left - this.cameraX + 88 + 10 - 20, rowTop - 120 - this.cameraY + 79 + 21, 20);
    }
    else {
      if(this.enemy.direction < 0) {
        graphics.setClip(passage.left - this.cameraX + 88 + 10 - 20, rowTop + 120 - this.cameraY + 79 + 21, 70, 120);
        graphics.drawImage(this.cellImages[33 + (this.enemy.counter - 1)], passage.left - this.cameraX + 88 + 10 - 20, rowTop + 120 - this.cameraY + 79 + 21, 20);
      }

    }
  }

  /**
   * Until the enemy reaches its target this is the normal scene with both characters. After that
   * one 50-px cell, centred between them, replaces both, and the caught text is shown.
   */
  public final void drawCaught(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.backBuffer, 0, 0, 0);
    this.drawHud(graphics);
    if(this.enemy.x == this.enemy.targetX) {
      // Centred on the midpoint: enemy at 200 and player at 240 give a box from world x 195.
      graphics.setClip((this.enemy.x + this.player.x) / 2 - 25 - this.cameraX + 88, this.enemy.y - this.enemy.height - this.cameraY + 79, 50, this.enemy.height);
      // The cell is mirrored when the enemy stands to the right of the player.
      if(this.enemy.x < this.player.x) {
        graphics.drawImage(this.cellImages[43 + this.pulseStep / 2], (this.enemy.x + this.player.x) / 2 - 25 - this.cameraX + 88, this.enemy.y - this.enemy.height - this.cameraY + 79, 20);
      }
      else {
        DirectUtils.getDirectGraphics(graphics).drawImage(this.cellImages[43 + this.pulseStep / 2], (this.enemy.x + this.player.x) / 2 - 25 - this.cameraX + 88, this.enemy.y - this.enemy.height - this.cameraY + 79, 20, 8192);
      }

      graphics.setClip(15, 15, 146, 178);
      graphics.setColor(50, 50, 50);

      for(int i = 0; i < 7; ++i) {
        graphics.drawImage(this.images[4], 0, 32 * i, 0);
      }

      graphics.drawRect(15, 15, 145, 177);
      Hud.setFont(1);
      Hud.setGraphics(graphics);
      Hud.drawText(endingTexts[2], 44, 17, true);
      this.drawBackButton(graphics,193);
    }
    else {
      graphics.drawImage(this.backBuffer, 0, 0, 20);
      this.drawHud(graphics);
      this.drawPlayerSprite(graphics);
      this.drawEnemySprite(graphics);
    }
  }

  /**
   * The player is shown in a 35 × 66 box centred on its x, with its feet at y.
   */
  public final void drawTimeUp(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.backBuffer, 0, 0, 0);
    this.drawEnemySprite(graphics);
    this.drawHud(graphics);
    graphics.setClip(this.player.x - 17 - this.cameraX + 88, this.player.y - 66 - this.cameraY + 79, 35, 66);
    // cellImages[47] is a strip of 35-px frames. The clip shows one frame, and the image is
    // shifted 35 * pulseStep left to select it.
    graphics.drawImage(this.cellImages[47], this.player.x - 17 - this.cameraX + 88 - 35 * this.pulseStep, this.player.y - 66 - this.cameraY + 79, 20);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[4], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    Hud.setFont(1);
    Hud.setGraphics(graphics);
    Hud.drawText(endingTexts[4], 44, 17, true);
    this.drawBackButton(graphics,193);
  }

  /**
   * A 40 × 66 box centred on the player's x, above its feet.
   */
  public final void drawLevelWon(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.backBuffer, 0, 0, 20);
    this.drawHud(graphics);
    this.drawEnemySprite(graphics);
    graphics.setClip(this.player.x - 20 - this.cameraX + 88, this.player.y - 66 - this.cameraY + 79, 40, 66);
    // This uses the same strip technique with 40-px frames, each held for 3 values of frame.
    graphics.drawImage(this.cellImages[46], this.player.x - 20 - this.cameraX + 88 - 40 * (this.player.frame / 3), this.player.y - 66 - this.cameraY + 79, 20);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[4], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    Hud.setFont(1);
    Hud.setGraphics(graphics);
    Hud.drawText(endingTexts[3], 44, 17, true);
    this.drawBackButton(graphics,193);
  }

  /**
   * The 11 × 12 back icon, 16 px from the left, with its bottom edge at y.
   */
  public final void drawBackButton(Graphics graphics,int y) {
    graphics.setClip(16, y - 12, 11, 12);
    graphics.drawImage(this.images[5], 16, y - 12, 20);
  }

  /**
   * images[3] here is entry 11, which state 3 loaded just before switching to state 9.
   */
  public final void drawEnding(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.images[0], 0, 0, 0);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[3], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    Hud.setFont(1);
    Hud.setGraphics(graphics);
    // Hud keeps this area after the call; the constructor's area is not restored.
    Hud.setArea(15, 15, 145, 177);
    Hud.drawText("Поздравления.\n\nВы прошли все\nсценарии в борьбе\nпротив соседа.", 44, 20, true);
  }

  /**
   * Lists eight rows 15 px apart from y 52, with the highlight bar following menuIndex.
   */
  public final void drawLevelSelect(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.images[0], 0, 0, 0);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[3], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    graphics.drawRect(16, 16, 143, 175);
    Hud.setFont(1);
    Hud.setGraphics(graphics);
    Hud.drawString("Выбор уровня:", 88, 26, 17);
    graphics.setColor(150, 200, 155);
    graphics.fillRect(22 ,52 + 15 * this.menuIndex + 1, 132, 16);

    // Unlocked levels by name, the rest as dashes
    for(int i = 0; i < this.unlockedLevel; ++i) {
      // unlockedLevel is how many entries are shown by name. It must not exceed the length of ordinals
      // or the 8 slots.
      Hud.drawString(ordinals[i], 88, 52 + 15 * i, 17);
    }

    // Locked levels appear as dashes, up to the eight ordinals.
    for(int i = this.unlockedLevel; i < ordinals.length; ++i) {
      Hud.drawString("---", 88, 52 + 15 * i, 17);
    }

    this.drawBackButton(graphics,193);
  }

  /**
   * Seven lines from y 30, 20 px apart, the last at y 150.
   */
  public final void drawCredits(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.images[0], 0, 0, 0);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[3], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    graphics.drawRect(16, 16, 143, 175);
    Hud.setFont(1);
    Hud.setGraphics(graphics);

    for(int i = 0; i < credits.length; ++i) {
      Hud.drawString(credits[i],88, 15 + 20 * i + 15, 17);
    }

    this.drawBackButton(graphics,193);
  }

  /**
   * Pages scroll the text: cursorY 0, 1 and 2 pass 5, -143 and -291 as the first drawText
   * coordinate, within the area 20, 20, 136, 168.
   */
  public final void drawAbout(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.images[0], 0, 0, 0);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[3], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    graphics.drawRect(16, 16, 143, 175);
    Hud.setFont(1);
    Hud.setGraphics(graphics);
    Hud.setArea(20, 20, 136, 168);
    Hud.drawText("Игра \"Достать Соседа\" создана по мотивам одноименной компьютерной игры. Вам предстоит вдоволь поиздеваться над вашим соседом, при этом не попадаясь ему на глаза.\nУПРАВЛЕНИЕ:\nвлево/вправо/вверх/вниз - перемещение курсора,\nправый софткей - выход в меню,\nлевый софткей - выбор предметов,\n0 - режим обзора\nПри наведении курсора на предмет, с которым можно взаимодействовать, курсор изменит свое изображение.\nУдачи в нелегком деле пакостника.", 5-148*this.cursorY, 17, true);
    // Scroll arrows: up unless on the first page, down unless on the last
    if(this.cursorY != 0) {
      graphics.setClip(83, 5 - this.blinkFrame / 2, 10, 10);
      graphics.drawImage(this.images[2], 83, 5 - this.blinkFrame / 2, 20);
    }

    if(this.cursorY != 2) {
      graphics.setClip(83, 193 + this.blinkFrame / 2, 10, 10);
      graphics.drawImage(this.images[2], 73, 193 + this.blinkFrame / 2, 20);
    }

    this.drawBackButton(graphics,193);
  }

  /**
   * Draws, into backBuffer each tick, the background tiles in view and every hazard and group that
   * has a picture.
   */
  public final void drawWorld(Graphics graphics) {
    int i;
    // Only tiles that overlap the visible screen
    for(i = 0; i < this.rowCount; ++i) {
      for(int j = 0; j < 10; ++j) {
        // Tile j spans x 70j to 70j + 70. With cameraX 300 the view is 212 to 388, so tiles 3, 4
        // and 5 are drawn.
        if(j * 70 < this.cameraX + 88 && (j + 1) * 70 > this.cameraX - 88 && (i - 1) * 120 < this.cameraY + 79 && (i + 2) * 120 > this.cameraY - 79) {
          graphics.drawImage(this.backgroundImages[i * 10 + j], j * 70 - this.cameraX + 88, (this.rowCount - i - 1) * 120 - this.cameraY + 79, 20);
        }
      }
    }

    Block block;
    for(i = 0; i < this.hazards.size(); ++i) {
      // Drawn at block.x, block.y relative to the camera, without a clip.
      if((block = (Block)this.hazards.elementAt(i)).imageIndex != 0) {
        graphics.drawImage(this.images[block.imageIndex], block.x - this.cameraX + 88, block.y - this.cameraY + 79, 20);
      }
    }

    for(i = 0; i < this.bowlItems.size(); ++i) {
      if((block = (Block)this.bowlItems.elementAt(i)).imageIndex != 0) {
        graphics.drawImage(this.images[block.imageIndex], block.x - this.cameraX + 88, block.y - this.cameraY + 79, 20);
      }
    }

  }

  // Play states move the cursor and scroll at the edges; state 41 scrolls the camera freely
  public final void handleKeys() {
    // The cursor moves 7 px per held tick; at 7 or 169 it stops and the camera scrolls 7 px
    // instead.
    if(this.leftPressed) {
      if(this.state == 4 || this.state == 6 || this.state == 47 || this.state == 48) {
        this.cursorX2 -= 7;
        if(this.cursorX2 <= 7) {
          this.cursorX2 = 7;
          this.cameraX -= 7;
        }
      }
      else if(this.state == 41) {
        // Review mode moves the camera 20 px per tick; clampCursor then keeps it inside the world.
        this.cameraX -= 20;
      }
    }

    if(this.rightPressed) {
      if(this.state == 4 || this.state == 6 || this.state == 47 || this.state == 48) {
        this.cursorX2 += 7;
        if(this.cursorX2 >= 169) {
          this.cursorX2 = 169;
          this.cameraX += 7;
        }
      }
      else if(this.state == 41) {
        this.cameraX += 20;
      }
    }

    if(this.upPressed) {
      if(this.state == 4 || this.state == 6 || this.state == 47 || this.state == 48) {
        this.cursorY2 -= 7;
        if(this.cursorY2 <= 7) {
          this.cursorY2 = 7;
          this.cameraY -= 7;
        }
      }
      else if(this.state == 41) {
        this.cameraY -= 20;
      }
    }

    if(this.downPressed) {
      if(this.state == 4 || this.state == 6 || this.state == 47 || this.state == 48) {
        this.cursorY2 += 7;
        if(this.cursorY2 >= 151) {
          this.cursorY2 = 151;
          this.cameraY += 7;
        }
      }
      else if(this.state == 41) {
        this.cameraY += 20;
      }
    }

    // The 0 key toggles between play and review.
    if(this.actionPressed) {
      if(this.state == 4) {
        this.state = 41;
      }
      else if(this.state == 41) {
        this.state = 4;
      }
    }

  }

  // Picks the cursor image under the pointer and, on fire, sends the player there
  public final void handleTouch() {
    // cursorAction picks the cursor image: 5 by default, 3 over floor or a passage, 4 over a button.
    // Later checks overwrite earlier ones, so a button wins over a passage and a passage wins over
    // the floor.
    this.cursorAction = 5;
    // Cleared here; state 4 sets the hint from actionLabels at the end of the tick anyway.
    hint = "";
    int i;
    // pointerY and pointerX are the pointer's world y and x. The player's floor is the
    // 120-px band from (rowCount - row - 1) * 120 to (rowCount - row) * 120; with rowCount 3
    // and row 0 that is 240..360. Keeping cursorY2 below 158 leaves out the bottom 50-px strip
    // of the 208-px screen.
    if(this.cursorY2 < 158 && this.pointerY < (this.rowCount - this.player.row) * 120 && this.pointerY > (this.rowCount - this.player.row - 1) * 120) {
      FloorSegment segment;
      // The pointer must be over the player's own floor segment.
      if(this.pointerX > (segment = (FloorSegment)this.floorSegments.elementAt(this.player.floorIndex)).start && this.pointerX < segment.end) {
        // The bottom 50 px of the row are the walkable strip: with rowCount 2 and row 0 the band
        // is 120 to 240 and the strip 190 to 240.
        if(this.pointerY > (this.rowCount - this.player.row) * 120 - 50) {
          this.cursorAction = 3;
          if(this.firePressed) {
            // A walk order cancels any pending action and any passage crossing.
            this.player.targetX = this.pointerX;
            this.player.active = false;
            this.player.settling = false;
            this.player.busy = false;
            this.player.waitingClimb = false;
            this.player.waitingFall = false;
            this.player.waitingIdle = false;
            this.player.waitingWalk = false;
            // Keeps the target at least 35 px inside each end of the 700-px world.
            if(this.player.targetX < 35) {
              this.player.targetX = 35;
            }

            if(this.player.targetX > 665) {
              this.player.targetX = 665;
            }
          }
        }

        for(i = 0; i < this.platforms.size(); ++i) {
          Platform passage;
          // A passage counts if it touches the player's floor, is active, lies within 10 px of the
          // pointer, and, for passages between rows, the pointer is above the walkable strip.
          if((this.player.floorIndex == (passage = (Platform)this.platforms.elementAt(i)).fromFloor || this.player.floorIndex == passage.toFloor) && passage.active && this.pointerX > passage.left - 10 && this.pointerX < passage.right + 10 && (passage.kind > 0 || this.pointerY < (this.rowCount - this.player.row) * 120 - 50)) {
            this.cursorAction = 3;
            if(this.firePressed) {
              this.player.active = true;
              this.player.settling = false;
              this.player.busy = false;
              this.player.waitingClimb = false;
              this.player.waitingFall = false;
              this.player.waitingIdle = false;
              this.player.waitingWalk = false;
              // The player first walks to the passage midpoint; stepActor takes over from there.
              this.player.targetX = (passage.left + passage.right) / 2;
              this.player.platformIndex = i;
              // counter restarts so the crossing begins at its first cell.
              this.player.counter = 0;
              // For kind > 0 the player walks toward the midpoint. Otherwise the sign depends on
              // which end the player stands at: +1 from fromFloor, -1 from toFloor.
              if(passage.kind > 0) {
                if(this.player.targetX > this.player.x) {
                  this.player.direction = 1;
                }
                else {
                  this.player.direction = -1;
                }
              }
              else if(this.player.floorIndex == passage.fromFloor) {
                this.player.direction = 1;
              }
              else {
                this.player.direction = -1;
              }
            }
          }
        }

        for(i = 0; i < this.buttons.size(); ++i) {
          FloorButton button;
          // Buttons on the player's floor, pointed at from above the walkable strip.
          if(this.player.floorIndex == (button = (FloorButton)this.buttons.elementAt(i)).floor && this.pointerY < (this.rowCount - this.player.row) * 120 - 50 && this.pointerX > button.left && this.pointerX < button.right) {
            this.cursorAction = 4;
            if(this.firePressed) {
              this.player.active = false;
              // settling hands the move to settlePlayer, which raises the player and then makes it
              // busy: hidden, and out of trySnapToPlayer's reach.
              this.player.settling = true;
              this.player.waitingClimb = false;
              this.player.waitingFall = false;
              this.player.waitingIdle = false;
              this.player.waitingWalk = false;
              this.player.targetX = (button.left + button.right) / 2;
            }
          }
        }
      }
    }

  }

    /**
     * Labels look-at zones under the cursor and, on fire, sends the player there; waitForIdle then
     * opens the state 43 dialog.
     */
    public final void onHazardPressed() {
        Block hazard;

        // The cursor's world y (pointerY) must lie strictly inside the player's row band. Rows are
        // 120 px tall and counted from the bottom, so with rowCount 3 and row 0 the band is
        // 240..360.
        if (this.pointerY < (this.rowCount - this.player.row) * 120 && this.pointerY > (this.rowCount - this.player.row - 1) * 120) {
            Actor actor = this.player;

            // 100 is the floorIndex stepActor gives the player while it rides a
            // platform; no floor lookup or interaction happens then.
            if (actor.floorIndex != 100) {
                FloorSegment floorSegment = (FloorSegment) this.floorSegments.elementAt(actor.floorIndex);

                // The cursor's world x (pointerX) must also fall inside the player's floor segment.
                if (this.pointerX > floorSegment.start && this.pointerX < floorSegment.end) {
                    for (int i = 0; i < this.hazards.size(); i++) {
                        hazard = (Hazard) this.hazards.elementAt(i);

                        // cursorAction changes on hover alone. Only a fire press acts, and then the
                        // first matching zone wins by returning.
                        if (hazard.floor == this.player.floorIndex && this.pointerX > hazard.left && this.pointerX < hazard.right && this.pointerY > hazard.top && this.pointerY < hazard.bottom) {
                            this.cursorAction = 2;

                            if (this.firePressed) {
                                Actor playerActor = this.player;
                                playerActor.waitingClimb = false;
                                playerActor.waitingFall = false;
                                playerActor.waitingIdle = false;
                                playerActor.waitingWalk = false;

                                // canClimb decides whether the player rises on the spot before the
                                // dialog opens.
                                if (hazard.climbable) {
                                    playerActor.canClimb = true;
                                } else {
                                    playerActor.canClimb = false;
                                }

                                playerActor.targetX = (hazard.left + hazard.right) / 2;
                                this.dialogText = hazard.label;
                                // waitForIdle watches this flag and opens the dialog once the
                                // player arrives.
                                this.player.waitingIdle = true;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern for props not yet used. On fire the player walks there, and waitForFall opens
     * state 46 with the prop's time.
     */
    public final void onPropPressed() {
        Prop prop;

        if (this.pointerY < (this.rowCount - this.player.row) * 120 && this.pointerY > (this.rowCount - this.player.row - 1) * 120) {
            Actor actor = this.player;

            if (actor.floorIndex != 100) {
                FloorSegment floorSegment = (FloorSegment) this.floorSegments.elementAt(actor.floorIndex);

                if (this.pointerX > floorSegment.start && this.pointerX < floorSegment.end) {
                    for (int i = 0; i < this.objects.size(); i++) {
                        prop = (Prop) this.objects.elementAt(i);

                        if (prop.floor == this.player.floorIndex && !prop.used && this.pointerX > prop.left && this.pointerX < prop.right && this.pointerY > prop.top && this.pointerY < prop.bottom) {
                            this.cursorAction = 0;

                            if (this.firePressed) {
                                Actor playerActor = this.player;
                                playerActor.waitingClimb = false;
                                playerActor.waitingFall = false;
                                playerActor.waitingIdle = false;
                                playerActor.waitingWalk = false;

                                if (prop.climbable) {
                                    playerActor.canClimb = true;
                                } else {
                                    playerActor.canClimb = false;
                                }

                                playerActor.targetX = (prop.left + prop.right) / 2;
                                playerActor.waitingFall = true;
                                this.actionTimer = prop.time;
                                this.duration = this.actionTimer;
                                // State 46 finds the prop again through itemIndex.
                                this.itemIndex = i;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern for groups. On fire the player walks there, and waitForWalk opens the take
     * dialog, state 44.
     */
    public final void onGroupPressed() {
        Block block;

        if (this.pointerY < (this.rowCount - this.player.row) * 120 && this.pointerY > (this.rowCount - this.player.row - 1) * 120) {
            Actor actor = this.player;

            if (actor.floorIndex != 100) {
                FloorSegment floorSegment = (FloorSegment) this.floorSegments.elementAt(actor.floorIndex);

                if (this.pointerX > floorSegment.start && this.pointerX < floorSegment.end) {
                    for (int i = 0; i < this.bowlItems.size(); i++) {
                        block = (Block) this.bowlItems.elementAt(i);

                        if (block.floor == this.player.floorIndex && this.pointerX > block.left && this.pointerX < block.right && this.pointerY > block.top && this.pointerY < block.bottom) {
                            this.cursorAction = 0;

                            if (this.firePressed) {
                                Actor playerActor = this.player;
                                playerActor.waitingClimb = false;
                                playerActor.waitingFall = false;
                                playerActor.waitingIdle = false;
                                playerActor.waitingWalk = false;

                                if (block.climbable) {
                                    playerActor.canClimb = true;
                                } else {
                                    playerActor.canClimb = false;
                                }

                                playerActor.targetX = (block.left + block.right) / 2;
                                this.dialogText = block.label;
                                this.player.waitingWalk = true;
                                this.groupIndex = i;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only in state 6, after an item has been chosen.
     */
    public final void onEnemyPressed() {
        // Set before any test, so cursorAction is 1 even when no enemy is under the cursor.
        this.cursorAction = 1;
        Enemy enemy;

        if (this.pointerY < (this.rowCount - this.player.row) * 120 && this.pointerY > (this.rowCount - this.player.row - 1) * 120) {
            Actor actor = this.player;

            if (actor.floorIndex != 100) {
                FloorSegment floorSegment = (FloorSegment) this.floorSegments.elementAt(actor.floorIndex);

                if (this.pointerX > floorSegment.start && this.pointerX < floorSegment.end) {
                    for (int i = 0; i < this.enemies.size(); i++) {
                        enemy = (Enemy) this.enemies.elementAt(i);

                        if (enemy.floor == this.player.floorIndex && this.pointerX > enemy.left && this.pointerX < enemy.right && this.pointerY > enemy.top && this.pointerY < enemy.bottom) {
                            // While hovering, the HUD shows the target's own text.
                            hint = enemy.hintText;

                            if (this.firePressed) {
                                Actor playerActor = this.player;
                                playerActor.waitingClimb = false;
                                playerActor.waitingFall = false;
                                playerActor.waitingIdle = false;
                                playerActor.waitingWalk = false;

                                if (enemy.climbable) {
                                    playerActor.canClimb = true;
                                } else {
                                    playerActor.canClimb = false;
                                }

                                playerActor.targetX = (enemy.left + enemy.right) / 2;
                                // Back to state 4, so waitForClimb runs the walk and then opens
                                // state 45.
                                this.state = 4;
                                this.player.waitingClimb = true;
                                this.actionTimer = enemy.time;
                                this.duration = this.actionTimer;
                                this.itemIndex = i;
                                // Cleared at once so nothing later in this tick acts on the same
                                // press.
                                this.firePressed = false;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Advances a passage crossing by one tick. A passage within a row takes 12 ticks once the
     * actor is within 20 px, then drops it 20 px past the far end; a passage between rows waits
     * for the midpoint, rises to the climb line, takes 8 ticks, then sets the new row.
     */
    public final void stepActor(Actor actor) {
        Platform platform = (Platform) this.platforms.elementAt(actor.platformIndex);

        if (platform.kind > 0) {
            if (actor.x > platform.left - 20 && actor.x < platform.right + 20) {
                if (actor == this.player) {
                    // 100 for the player and 101 for the enemy, values no floor segment uses, so a
                    // crossing character never shares a floor index with the other.
                    actor.floorIndex = 100;
                } else {
                    actor.floorIndex = 101;
                }

                actor.busy = true;
                ++actor.counter;

                if (actor.counter > 12) {
                    actor.active = false;
                    actor.busy = false;
                    actor.frame = 0;

                    if (actor.direction > 0) {
                        actor.floorIndex = platform.toFloor;
                        // Crossing the 300..330 passage to the right lands at x 350 on toFloor.
                        actor.x = platform.right + 20;
                        actor.targetX = platform.right + 20;
                    } else {
                        actor.floorIndex = platform.fromFloor;
                        actor.x = platform.left - 20;
                        actor.targetX = platform.left - 20;
                    }
                }
            }
        } else if (actor.x == actor.targetX) {
            // First rises 2 px per tick to the climb line, 25 px above the row bottom.
            if (actor.y > (this.rowCount - actor.row) * 120 - 25) {
                actor.y -= 2;
                actor.pose = -2;
            } else {
                if (actor == this.player) {
                    actor.floorIndex = 100;
                } else {
                    actor.floorIndex = 101;
                }

                actor.busy = true;
                ++actor.counter;

                if (actor.counter > 8) {
                    actor.active = false;
                    actor.busy = false;

                    if (actor.direction > 0) {
                        actor.floorIndex = platform.toFloor;
                    } else {
                        actor.floorIndex = platform.fromFloor;
                    }

                    actor.frame = 0;
                    // Row from the floor index: toFloor 3 gives row 1. With rowCount 2, y becomes
                    // 95, and updateActor then lets it fall 1 px per tick to 105.
                    actor.row = actor.floorIndex / 3;
                    actor.y = (this.rowCount - actor.row) * 120 - 25;
                }
            }
        }
    }

    /**
     * Once at the button, rises to the climb line and then becomes busy, which hides the sprite
     * and blocks trySnapToPlayer.
     */
    public final void settlePlayer() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.row) * 120 - 25) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.player.busy = true;
            }
        }
    }

    /**
     * The standing line is 15 px above the row bottom: 225 for row 0 with rowCount 2. Above it the
     * actor falls 1 px per tick; on it, it walks by speed toward targetX.
     */
    public final void updateActor(Actor actor) {
        actor.pose = 0;

        if (actor.y < (this.rowCount - actor.row) * 120 - 15) {
            ++actor.y;
            actor.pose = 2;
            ++actor.frame;

            if (actor.frame >= 12) {
                actor.frame = 0;
            }
        } else {
            // Clamps y to the standing line, even if it ended up below it.
            actor.y = (this.rowCount - actor.row) * 120 - 15;

            if (actor.x < actor.targetX) {
                actor.x += actor.speed;
                actor.facingRight = true;
                actor.pose = 1;
                ++actor.frame;

                if (actor.frame >= 12) {
                    actor.frame = 0;
                }
            } else if (actor.x > actor.targetX) {
                actor.x -= actor.speed;
                actor.facingRight = false;
                actor.pose = 1;
                ++actor.frame;

                if (actor.frame >= 12) {
                    actor.frame = 0;
                }
            }
        }
    }

    /**
     * Walks the enemy to each step's x, spends the step's count of arrived ticks doing its kind,
     * and watches for triggered targets and used props to react to.
     */
    public final void runScript() {
        // Cleared every call. A kind 2 step sets it again while the enemy stands in an effect,
        // which stops state 4 from calling updateActor for the enemy.
        this.enemy.waitingWalk = false;
        // pickups is a looping script for enemy. scriptStep picks the step and stepTicks counts the
        // calls spent at its x. The list must not be empty.
        Pickup pickup = (Pickup) this.pickups.elementAt(this.scriptStep);
        this.bottomImageIndex = pickup.imageIndex;

        // A step ends once stepTicks reaches its count; the next call starts the following step.
        if (this.stepTicks == pickup.count) {
            ++this.scriptStep;
            this.stepTicks = 0;
        } else {
            this.enemy.targetX = pickup.x;

            if (this.enemy.x == this.enemy.targetX) {
                // Only ticks spent at the step's x count; a count of 160 keeps the enemy there
                // about 10 s.
                ++this.stepTicks;

                // Kind 1: start a climb on a passage between rows whose midpoint is within 2 px.
                if (pickup.kind == 1) {
                    for (int i = 0; i < this.platforms.size(); i++) {
                        Platform platform = (Platform) this.platforms.elementAt(i);

                        if ((this.enemy.floorIndex == platform.fromFloor || this.enemy.floorIndex == platform.toFloor) && platform.active && platform.kind < 0 && this.enemy.x < (platform.left + platform.right) / 2 + 2 && this.enemy.x > (platform.left + platform.right) / 2 - 2) {
                            this.enemy.active = true;
                            this.enemy.platformIndex = i;
                            this.enemy.counter = 0;

                            if (this.enemy.floorIndex == platform.fromFloor) {
                                this.enemy.direction = 1;
                            } else {
                                this.enemy.direction = -1;
                            }
                        }
                    }
                }

                // Kind 2: pause in an effect, rising first if it is climbable, with pose 4 frames
                // 0 to 7.
                if (pickup.kind == 2) {
                    for (int i = 0; i < this.drawerItems.size(); i++) {
                        Block effect = (Effect) this.drawerItems.elementAt(i);

                        if (this.enemy.floorIndex == effect.floor) {
                            if (this.enemy.x <= effect.right && this.enemy.x >= effect.left) {
                                this.enemy.waitingWalk = true;

                                if (effect.climbable) {
                                    if (this.enemy.y > (this.rowCount - this.enemy.row) * 120 - 25) {
                                        --this.enemy.y;
                                        this.enemy.pose = -2;
                                        ++this.enemy.frame;

                                        if (this.enemy.frame >= 12) {
                                            this.enemy.frame = 0;
                                        }
                                    } else {
                                        this.enemy.pose = 4;
                                        ++this.enemy.frame;

                                        if (this.enemy.frame >= 8) {
                                            this.enemy.frame = 0;
                                        }
                                    }
                                } else {
                                    this.enemy.pose = 4;
                                    ++this.enemy.frame;

                                    if (this.enemy.frame >= 8) {
                                        this.enemy.frame = 0;
                                    }
                                }
                            }

                            // On the 24th call at this step, standing inside an armed enemy's zone
                            // triggers it. It also sets stepTicks to count - 1, so one more
                            // arrival call ends the step.
                            if (this.stepTicks == 24) {
                                for (int j = 0; j < this.enemies.size(); j++) {
                                    Enemy enemy2 = (Enemy) this.enemies.elementAt(j);

                                    if (enemy2.armed && this.enemy.x < enemy2.right && this.enemy.x > enemy2.left) {
                                        this.stepTicks = pickup.count - 1;
                                        enemy2.triggered = true;
                                    }
                                }
                            }
                        }
                    }
                }

                // Kind 0: stand idle, frames 0 to 5.
                if (pickup.kind == 0) {
                    ++this.enemy.frame;

                    if (this.enemy.frame >= 6) {
                        this.enemy.frame = 0;
                    }
                }
            }

            // Passages within a row are taken whenever the enemy comes within 20 px, in the
            // direction of its target.
            for (int i = 0; i < this.platforms.size(); i++) {
                Platform platform = (Platform) this.platforms.elementAt(i);

                if ((this.enemy.floorIndex == platform.fromFloor || this.enemy.floorIndex == platform.toFloor) && platform.active && platform.kind > 0 && this.enemy.x > platform.left - 20 && this.enemy.x < platform.right + 20) {
                    this.enemy.active = true;
                    this.enemy.platformIndex = i;
                    this.enemy.counter = 0;

                    if (this.enemy.targetX > this.enemy.x) {
                        this.enemy.direction = 1;
                    } else {
                        this.enemy.direction = -1;
                    }
                }
            }

            for (int i = 0; i < this.enemies.size(); i++) {
                Enemy enemy2 = (Enemy) this.enemies.elementAt(i);

                // Reacts inside the middle half of a triggered target's zone: for 140..210 that is
                // 157 to 193.
                if (enemy2.triggered && this.enemy.floorIndex == enemy2.floor && this.enemy.x < enemy2.right - (enemy2.right - enemy2.left) / 4 && this.enemy.x > enemy2.left + (enemy2.right - enemy2.left) / 4) {
                    this.enemy.waitingClimb = true;
                    this.holdTimer = 0;
                    // enemyIndex points into enemies here and into objects below. The waitingClimb or
                    // waitingFall flag tells which list it belongs to.
                    this.enemyIndex = i;
                    this.bottomImageIndex = 61;
                }
            }

            for (int i = 0; i < this.objects.size(); i++) {
                Prop prop = (Prop) this.objects.elementAt(i);

                // The same middle-half test for used props.
                if (prop.used && this.enemy.floorIndex == prop.floor && this.enemy.x < prop.right - (prop.right - prop.left) / 4 && this.enemy.x > prop.left + (prop.right - prop.left) / 4) {
                    this.enemy.waitingFall = true;
                    this.bottomImageIndex = 61;
                    this.holdTimer = 0;
                    this.enemyIndex = i;
                }
            }
        }

        // Wrapping right after the advance keeps the next elementAt(scriptStep) in range.
        if (this.scriptStep == this.pickups.size()) {
            this.scriptStep = 0;
        }
    }

    /**
     * Pose 3, frames 0 to 14. Each full loop adds one to holdTimer, and after 4 loops, 60 ticks or
     * about 3.7 s, state 47 begins.
     */
    public final void reactToEnemy() {
        this.enemy.pose = 3;
        ++this.enemy.frame;

        if (this.enemy.frame == 15) {
            this.enemy.frame = 0;
            ++this.holdTimer;
        }

        if (this.holdTimer == 4) {
            this.enemy.waitingClimb = false;
            Block block = (Enemy) this.enemies.elementAt(this.enemyIndex);
            // State 47 uses canClimb to decide whether the enemy rises at the target.
            this.enemy.canClimb = block.climbable;
            this.holdTimer = 0;
            this.state = 47;
        }
    }

    /**
     * After 48 ticks, about 3 s, the target is removed and counted.
     */
    public final void removeEnemy() {
        this.enemy.pose = 4;
        ++this.enemy.frame;
        ++this.holdTimer;

        if (this.enemy.frame >= 8) {
            this.enemy.frame = 0;
        }

        if (this.holdTimer == 48) {
            Enemy enemy = (Enemy) this.enemies.elementAt(this.enemyIndex);
            enemy.triggered = false;
            // Later targets shift down one place; runScript sets enemyIndex afresh next time.
            this.enemies.removeElement(enemy);
            this.state = 4;
            // isAllMatched compares this count with targetCount.
            ++this.currentCount;
        }
    }

    /**
     * Same timing as reactToEnemy, for a used prop, leading to state 48.
     */
    public final void reactToProp() {
        this.enemy.pose = 3;
        ++this.enemy.frame;

        if (this.enemy.frame == 15) {
            this.enemy.frame = 0;
            ++this.holdTimer;
        }

        if (this.holdTimer == 4) {
            this.enemy.waitingFall = false;
            Block block = (Prop) this.objects.elementAt(this.enemyIndex);
            this.enemy.canClimb = block.climbable;
            this.holdTimer = 0;
            this.state = 48;
        }
    }

    /**
     * The same 48-tick finish, for a prop.
     */
    public final void removeProp() {
        this.enemy.pose = 4;
        ++this.enemy.frame;
        ++this.holdTimer;

        if (this.enemy.frame >= 8) {
            this.enemy.frame = 0;
        }

        if (this.holdTimer == 48) {
            Prop prop = (Prop) this.objects.elementAt(this.enemyIndex);
            prop.used = false;
            this.objects.removeElement(prop);
            this.state = 4;
            ++this.currentCount;
        }
    }

    /**
     * Adds the time since the previous call to playedMillis. The two stamps leapfrog: calls at
     * 1000, 1062 and 1124 add 0, 62 and 62.
     */
    public final void updateTimer() {
        if (this.lastSaveTime == 0L && this.lastMillis == 0L) {
            this.lastSaveTime = System.currentTimeMillis();
            this.lastMillis = System.currentTimeMillis();
        }

        // Whichever stamp is older takes the current time, so their difference is the gap since
        // the last call.
        if (this.lastSaveTime > this.lastMillis) {
            this.lastMillis = System.currentTimeMillis();
        } else {
            this.lastSaveTime = System.currentTimeMillis();
        }

        this.playedMillis += Math.abs(this.lastMillis - this.lastSaveTime);
        // playedMillis holds elapsed milliseconds. For example, timeLimit 125 and playedMillis 5400
        // give 125 - 5 = 120 seconds, shown below as "2:00"; 65 seconds shows as "1:05".
        this.timeLeft = this.timeLimit - this.playedMillis / 1000L;
        // formatted as minutes:seconds
        this.timerText = "" + this.timeLeft / 60L + ":";

        // Pads the seconds to two digits: 125 seconds becomes 2:05.
        if (this.timeLeft % 60L < 10L) {
            this.timerText = this.timerText + "0" + this.timeLeft % 60L;
        } else {
            this.timerText = this.timerText + this.timeLeft % 60L;
        }
    }

    /**
     * Keeps the view inside the world, cameraX 88 to 612 and cameraY 79 to rowCount × 120 - 79 (79
     * to 161 for two rows), then recomputes the pointer.
     */
    public final void clampCursor() {
        if (this.cameraX + 88 > 700) {
            this.cameraX = 612;
        }

        if (this.cameraX - 88 < 0) {
            this.cameraX = 88;
        }

        if (this.cameraY + 79 > this.rowCount * 120) {
            this.cameraY = this.rowCount * 120 - 79;
        }

        if (this.cameraY - 79 < 0) {
            this.cameraY = 79;
        }

        // Converts screen cursor to world coordinates: cameraX 300 and cursorX2 10 give pointerX
        // 222.
        this.pointerX = this.cursorX2 + this.cameraX - 88;
        this.pointerY = this.cursorY2 + this.cameraY - 79;
    }

    /**
     * Caught means the enemy has the player's floor index while the player is not busy; distance
     * along the floor does not matter. The enemy then aims half the player's width to one side,
     * and the player turns to face it.
     */
    public final boolean trySnapToPlayer() {
        if (this.player.floorIndex == this.enemy.floorIndex && !this.player.busy) {
            this.player.targetX = this.player.x;

            if (this.enemy.x < this.player.x) {
                this.enemy.targetX = this.player.x - this.player.width / 2;
                this.player.facingRight = false;
            } else {
                this.enemy.targetX = this.player.x + this.player.width / 2;
                this.player.facingRight = true;
            }

            return true;
        }

        return false;
    }

    /**
     * Zero or below counts as up, and the player stops where it stands.
     */
    public final boolean isTimeUp() {
        if (this.timeLeft <= 0L) {
            this.player.targetX = this.player.x;
            return true;
        }

        return false;
    }

    /**
     * Exact equality; currentCount grows by one per finished target.
     */
    public final boolean isAllMatched() {
        return this.currentCount == this.targetCount;
    }

    /**
     * Once the player is at its target, it rises to the climb line if the spot is climbable, then
     * the look dialog opens.
     */
    public final void waitForIdle() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.row) * 120 - 25 && this.player.canClimb) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.state = 43;
            }
        }
    }

    /**
     * Same arrival rule; opens the take dialog, state 44.
     */
    public final void waitForWalk() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.row) * 120 - 25 && this.player.canClimb) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.state = 44;
            }
        }
    }

    /**
     * Same arrival rule; sets the working pose and opens the use action, state 45.
     */
    public final void waitForClimb() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.row) * 120 - 25 && this.player.canClimb) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.player.pose = 3;
                this.state = 45;
            }
        }
    }

    /**
     * Same arrival rule; sets the working pose and opens the prop set-up, state 46.
     */
    public final void waitForFall() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.row) * 120 - 25 && this.player.canClimb) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.player.pose = 3;
                this.state = 46;
            }
        }
    }

    /**
     * Draws the logo centred, then a black overlay whose alpha comes from lightLevel. Alpha runs
     * from 15 down to 0 over ticks 0 to 15, stays 0 up to 64, then climbs: 1 at tick 65, 15 at
     * tick 79.
     */
    public final void paintLogoFade(Graphics g) {
        g.setClip(0, 0, 176, 208);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 176, 208);
        g.drawImage(this.images[6], 88, 104, 3);

        for (int i = 0; i < this.lightPixels.length; i++) {
            // ARGB 4444: alpha in the top four bits, black in the rest. 15 << 12 = 61440 exceeds
            // the range of short, but the cast keeps all 16 bits.
            this.lightPixels[i] = (short) (this.lightLevel << 12);
        }

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
        // The 120 × 54 block starts at the logo's top-left corner, with the logo centred on the
        // 176 × 208 screen.
        directGraphics.drawPixels(this.lightPixels, true, 0, 120, (176 - this.images[6].getWidth()) / 2, (208 - this.images[6].getHeight()) / 2, 120, 54, 0, 4444);

        // The level is computed for the next paint, so the overlay is always one paint behind.
        if (this.elapsedTime2 < 16L) {
            this.lightLevel = (short) (15 - this.elapsedTime2);
        } else if (this.elapsedTime2 > 64L) {
            this.lightLevel = (short) (this.elapsedTime2 - 64);
        } else {
            this.lightLevel = 0;
        }
    }

    /**
     * The same fade for the title, using a 112 × 101 block placed 1 px lower.
     */
    public final void paintTitleFade(Graphics g) {
        g.setClip(0, 0, 176, 208);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 176, 208);
        g.drawImage(this.images[7], 88, 104, 3);

        for (int i = 0; i < this.fadePixels.length; i++) {
            this.fadePixels[i] = (short) (this.fadeLevel << 12);
        }

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
        directGraphics.drawPixels(this.fadePixels, true, 0, 112, (176 - this.images[7].getWidth()) / 2, (208 - this.images[7].getHeight()) / 2 + 1, 112, 101, 0, 4444);

        if (this.elapsedTime2 < 16L) {
            this.fadeLevel = (short) (15 - this.elapsedTime2);
        } else if (this.elapsedTime2 > 64L) {
            this.fadeLevel = (short) (this.elapsedTime2 - 64);
        } else {
            this.fadeLevel = 0;
        }
    }

    /**
     * Four big-endian bytes from writeInt; null if writing fails.
     */
    public final byte[] intToBytes(int value) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream daos = new DataOutputStream(baos);

            daos.writeInt(value);
            return baos.toByteArray();
        } catch (Exception ex) {
            System.out.println("records2Bytes: " + ex);
            return null;
        }
    }

    /**
     * Reads the first four bytes as a big-endian int. A null or shorter array throws inside the
     * try, and the result is then 0.
     */
    public final int bytesToInt(byte[] bytes) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dais = new DataInputStream(bais);

            return dais.readInt();
        } catch (Exception ex) {
            System.out.println("recordsBytes2All: " + ex);
            return 0;
        }
    }
}
