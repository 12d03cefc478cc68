package unnamed;

import Container.GameMIDlet;
import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Canvas and game thread in one object. run() advances a state machine about every 62 ms and draws
 * the world into backBuffer. The loading states (-1, 110, 1 and 3) do all their work inside one
 * tick. They call repaint and serviceRepaints after each image, so painting can happen between
 * images while this thread is still busy.
 */
public final class GameCanvas extends FullCanvas implements Runnable {

    private GameMIDlet midlet = null;
    public Thread thread = null;
    /**
     * The loop in run() keeps going while this is false. Setting it to true stops the repaint at
     * the end of the current tick and ends run() after the next sleep. run() itself never sets it.
     */
    private boolean running = false;
    public RecordStore recordStore = null;
    /**
     * Shared by every instance. It is used in two ways: open, select, readNext until done, then
     * release; or readEntry for a single entry. The level loaders call release before their
     * readEntry calls.
     */
    public static final ResourceLoader loader = new ResourceLoader();
    /**
     * Holds the raw bytes of the entry read last. It is set to null after decoding so those bytes
     * can be collected before the next large allocation.
     */
    public byte[] buffer = null;
    /**
     * Fixed at 176 × 208 pixels. drawWorld renders into it through backGraphics, which must come
     * from this same image.
     */
    public Image backBuffer = Image.createImage(176, 208);
    public Graphics backGraphics = this.backBuffer.getGraphics();
    /**
     * Wall-clock time taken at the top of each pass through the loop.
     */
    public long currentTime = 0L;
    /**
     * Deadline for the next tick: the start of the current tick plus 62 ms. It is measured from
     * the tick start, so a slow tick does not cause a burst of catch-up ticks.
     */
    public long elapsedTime = 0L;
    /**
     * Sleep length for this pass: time left to the deadline, never below 10 ms.
     */
    public long frameTime = 0L;
    /**
     * Tick counter for the two splash states; reset to 0 whenever a splash ends.
     */
    public long elapsedTime2 = 0L;
    /**
     * Counts 0..9 once per tick and wraps.
     */
    public long pauseTime = 0L;
    /**
     * Holds the wall-clock time at the start of the current ten-tick block, roughly 620 ms long.
     */
    public long frameCount = 0L;
    
    /**
     * Ten background images per row, so 30 slots cover rowCount up to 3.
     */
    public Image[] backgroundImages = new Image[30];
    /**
     * Slots 0..79. Level images come from res.pak entry n into slot n - 8, so entry 87 fills slot
     * 79.
     */
    public Image[] images = new Image[80];
    /**
     * Filled by the 49-image loop in state 110.
     */
    public Image[] cellImages = new Image[49];
    
    public boolean firePressed = false;
    public boolean actionPressed = false;
    public boolean flagG = false;
    public boolean downPressed2 = false;
    public boolean flagI = false;
    public boolean flagJ = false;
    public boolean cancelPressed = false;
    public boolean flagL = false;
    public boolean animationDone = false;
    /**
     * -1 makes the first tick open the splash resources.
     */
    public int state = -1;
    /**
     * Overwritten every time a menu opens. The pause menu returns to whatever state was stored
     * here.
     */
    public int previousState = -100;
    /**
     * Read from record 1 of recordStore. In state 21 it is the number of selectable levels:
     * menuIndex runs over 0..unlockedLevel-1.
     */
    public int unlockedLevel;
    public int cursorY;
    public int sceneIndex;
    public int actionTimer;
    public int duration;
    /**
     * Text shown for the current state. It is reassigned on most ticks, so a value set elsewhere
     * lasts only until the next tick.
     */
    public static String hint;
    public int inventoryCount;
    public int cursorIndex;
    public int cursorOffset;
    public int cellCount;
    /**
     * Holds the InventorySlot objects that are currently equipped. inventoryCount is kept in step
     * with it by hand in states 44 and 45.
     */
    public Vector inventory = new Vector();
    /**
     * 2 for levels 1-4 and 3 for levels 5-8. Rows are 120 units tall, and many level y values are
     * written relative to rowCount * 120.
     */
    public int rowCount;    
    public int cameraX;
    public int cameraY;
    public int animStep;
    public int cursorX2;
    public int cursorY2;
    /**
     * Used as an index into actionLabels. 5 is the value states 47 and 48 restore once the player
     * has arrived.
     */
    public int fontSize = 5;
    public int menuIndex;
    public int actionIndex;
    /**
     * Number of loading steps announced for the current load. In each level loader it equals the
     * number of images loaded after it is set.
     */
    public int loadTotal;
    public static String loadingText;
    public int blinkFrame = 0;
    public int currentCount;
    public int hudY;
    /**
     * Holds the previous level's number when state 3 starts. State 3 increments it before building
     * the level, so levels run 1..8, and anything above 8 leads to the ending.
     */
    public int currentLevel;
    public long lastTickTime;
    public long animTimer;
    /**
     * Zeroed on every tick outside play and on every exit from play. updateTimer is only called
     * from the play states 4, 47, 48 and 49.
     */
    public long lastSaveTime;
    public long lastMillis;
    /**
     * Set together with lastTickTime, to the same value, for each level.
     */
    public long timeLimit;
    public String message;
    public Actor player;
    public Actor enemy;
    public boolean introPlaying;
    public int pulseStep;
    public int coinIndex;
    public int itemIndex;
    public int dropCount;
    public int pickCount;
    public int bottomImageIndex;
    /**
     * Each of these lists is emptied at the start of state 3 and refilled for the new level, so
     * nothing carries over between levels.
     */
    public Vector floorSegments = new Vector();
    public Vector platforms = new Vector();
    public Vector buttons = new Vector();
    public Vector pickups = new Vector();
    public Vector hazards = new Vector();
    public Vector bowlItems = new Vector();
    public Vector enemies = new Vector();
    public Vector objects = new Vector();
    public Vector drawerItems = new Vector();
    public Vector boxItems = new Vector();
    /**
     * The order must match the cases in state 2's fire switch: index 0 starts a new game, 1 and 2
     * open the two info states, and 3 quits.
     */
    public static final String[] mainMenuItems = {
        "\u041d\u043e\u0432\u0430\u044f \u0438\u0433\u0440\u0430", "\u041e\u0431 \u0438\u0433\u0440\u0435", "\u041e\u0431 \u0430\u0432\u0442\u043e\u0440\u0430\u0445", "\u0412\u044b\u0445\u043e\u0434"
    };
    /**
     * Released in state -11 when the first splash ends, so any use of it has to happen before
     * that.
     */
    public short[] lightPixels = new short[6480];    
    /**
     * Released in state -12 when the second splash ends.
     */
    public short[] fadePixels = new short[11312];

    /**
     * Main game loop: one tick every 62 ms, dispatching on the current state.
     *
     * State 8 - level won
     * State 421 - caught by the enemy
     * State 422 - time ran out
     */
    public final void run() {
        // A pass through the loop either runs one tick (if the deadline has passed) or only
        // sleeps. Either way it ends with a sleep of at least 10 ms.
        while (!this.running) {
            this.currentTime = System.currentTimeMillis();
            // The time is compared against the deadline instead of assumed, so an early wake-up
            // from sleep does not run an extra tick.
            if (this.currentTime >= this.elapsedTime) {
                this.elapsedTime = this.currentTime + 62L;

                // Frame counter cycles through 0..9
                if (this.pauseTime == 0L) {
                    // frameCount is taken from the clock only when the cycle restarts.
                    this.frameCount = this.currentTime;
                } else if (this.pauseTime == 9L) {
                    // Set to -1 so the increment below brings it back to 0 on this same tick.
                    this.pauseTime = -1L;
                }

                this.pauseTime += 1L;
                // Any state value not listed here falls to default and does nothing, and the game
                // just keeps sleeping.
                switch (this.state) {
                    case -12:
                        // Second splash. It lasts 80 ticks (80 × 62 ms ≈ 5 s), or ends sooner once
                        // animationDone is set.
                        this.elapsedTime2 += 1L;
                        if (this.elapsedTime2 < 80L && !this.animationDone) {
                            break;
                        }
                        // Reset so the next timed state starts counting from zero.
                        this.elapsedTime2 = 0L;
                        this.state = 110;
                        this.actionIndex = 0;
                        this.loadTotal = 52;
                        loadingText = "";
                        // The second splash image and fadePixels are dropped together, and gc is
                        // asked for before the 52 character images are decoded.
                        this.images[7] = null;
                        this.fadePixels = null;
                        System.gc();
                        break;
                    case -11:
                        // First splash, timed the same way as state -12: 80 ticks or
                        // animationDone.
                        this.elapsedTime2 += 1L;
                        if (this.elapsedTime2 < 80L && !this.animationDone) {
                            break;
                        }
                        this.elapsedTime2 = 0L;
                        this.state = -12;
                        // images[6] and lightPixels are freed together when the first splash ends.
                        this.images[6] = null;
                        this.lightPixels = null;
                        System.gc();
                        break;
                    case -1:
                        // Entries 6 and 7 are read one after the other after select(6). They
                        // become the two splash images, images[6] and images[7].
                        loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                        loader.select(6);
                        this.buffer = loader.readNext();
                        this.images[6] = Image.createImage(this.buffer, 0, this.buffer.length);
                        this.buffer = loader.readNext();
                        this.images[7] = Image.createImage(this.buffer, 0, this.buffer.length);
                        // The decoded images keep what they need, so the raw bytes are let go
                        // before release.
                        this.buffer = null;
                        System.gc();
                        loader.release();
                        this.state = -11;
                        break;
                    case 110: //Player sprite loading, then falls through to the menu loader
                        // Entries are read in order from the start of this archive, with no
                        // select, into cellImages 0..48.
                        this.actionIndex = 0;
                        this.loadTotal = 53;
                        loadingText = "";
                        loader.open("/res/man/res.pak", (byte) 124, this.getClass());
                        for (int i = 0; i < 49; i++) {
                            this.buffer = loader.readNext();
                            this.cellImages[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.actionIndex++;
                            // serviceRepaints blocks until the pending paint has run, so the
                            // progress is shown even though this loop does not return to the main
                            // loop until all 49 images are in.
                            this.repaint();
                            this.serviceRepaints();
                        }
                        // No break after release: control falls into state 1, which loads the menu
                        // images in the same tick. actionIndex keeps counting on from 49.
                        this.buffer = null;
                        System.gc();
                        loader.release();
                    case 1: //Menu loader
                        // Everything loaded for a level is dropped before the menu images are
                        // decoded, to keep peak memory down.
                        for (int i = 0; i < 30; i++) {
                            this.backgroundImages[i] = null;
                        }
                        // Starts at 1, so images[0] is kept. It holds the image from entry 8,
                        // loaded just before every switch to this state.
                        for (int i = 1; i < 80; i++) {
                            this.images[i] = null;
                        }
                        System.gc();
                        loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                        // After select(9), the five reads take entries 9..13 into images[1..5],
                        // following the usual entry n into slot n - 8 pattern.
                        loader.select(9);
                        loadingText = "";

                        for (int i = 1; i <= 5; i++) {
                            this.buffer = loader.readNext();
                            this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.actionIndex++;
                            this.repaint();
                            this.serviceRepaints();
                        }

                        loader.release();
                        this.buffer = null;
                        System.gc();
                        // The main menu opens with its first item selected and its blink counter
                        // restarted.
                        this.state = 2;
                        this.menuIndex = 0;
                        this.blinkFrame = 0;
                        break;
                    case 2: //Main menu
                        // flagG moves the selection back and downPressed2 moves it forward. The
                        // two range checks below wrap it within 0..3, the length of mainMenuItems.
                        if (this.flagG) {
                            this.menuIndex--;
                        }

                        if (this.downPressed2) {
                            this.menuIndex++;
                        }

                        if (this.menuIndex < 0) {
                            this.menuIndex = mainMenuItems.length - 1;
                        }

                        if (this.menuIndex > mainMenuItems.length - 1) {
                            this.menuIndex = 0;
                        }

                        if (this.firePressed) {
                            switch (this.menuIndex) {
                                case 0:
                                    // Level selection is state 21. Its menuIndex starts at 0,
                                    // which state 3 turns into level 1.
                                    this.state = 21;
                                    this.menuIndex = 0;
                                    this.actionIndex = 0;
                                    this.loadTotal = 1;
                                    loadingText = "";
                                    break;
                                case 1:
                                    // The info screen in state 11 scrolls with cursorY, which
                                    // starts at the top.
                                    this.state = 11;
                                    this.cursorY = 0;
                                    break;
                                case 2:
                                    this.state = 10;
                                    break;
                                case 3:
                                    // Quitting happens inside the tick. The rest of the tick still
                                    // runs, including resetKeys and the repaint.
                                    this.midlet.quit();
                                    break;
                                default:
                                    break;
                            }
                        }

                        // blinkFrame cycles 0..3, one step per tick, so one cycle takes 248 ms.
                        this.blinkFrame++;
                        if (this.blinkFrame >= 4) {
                            this.blinkFrame = 0;
                        }
                        break;
                    case 3: //Level setup, then falls through to the game state
                        // Same clearing as state 1. The entry-8 image in images[0] is again kept,
                        // this time until background loading ends below.
                        for (int i = 0; i < 30; i++) {
                            this.backgroundImages[i] = null;
                        }
                        for (int i = 1; i < 80; i++) {
                            this.images[i] = null;
                        }
                        System.gc();
                        // All level lists are emptied before any new object is added. Objects from
                        // the last level would otherwise stay active.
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
                        // State 21 stores a 0-based menuIndex here and state 8 leaves the finished
                        // level's number, so this increment gives the level to build.
                        this.currentLevel++;
                        if (this.currentLevel <= 4) {
                            // Levels 1-4 have seven platforms, the last being the one built with
                            // false.
                            this.rowCount = 2;
                            this.platforms.addElement(new Platform(this, 90, 120, -1, 0, 3, true));
                            this.platforms.addElement(new Platform(this, 300, 330, 1, 0, 1, true));
                            this.platforms.addElement(new Platform(this, 440, 470, -1, 1, 4, true));
                            this.platforms.addElement(new Platform(this, 580, 610, 1, 1, 2, true));
                            this.platforms.addElement(new Platform(this, 230, 260, 1, 3, 4, true));
                            this.platforms.addElement(new Platform(this, 370, 400, -1, 4, 7, false));
                            this.platforms.addElement(new Platform(this, 510, 540, 1, 4, 5, true));
                        } else {
                            // Levels 5-8 repeat the two-row platforms with the false flag turned
                            // to true, and add two more for the third row.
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
                        // ending screen comes from entry 8 in images[0], and state 9 returns to
                        // the menu once animationDone is set.
                        if (this.currentLevel > 8) { //All levels done
                            this.buffer = loader.readEntry(8, "/res/images/res.pak", (byte) 124, this.getClass());
                            this.images[0] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.state = 9;
                            break;
                        }

                        // Every per-level counter and index is cleared here. Leaving one out
                        // carries a cursor or item index over from the last level.
                        this.dropCount = 0;
                        this.pickCount = 0;
                        this.pulseStep = 0;
                        this.coinIndex = 0;
                        this.itemIndex = 0;
                        this.inventoryCount = 0;
                        this.cursorIndex = 0;
                        this.cellCount = 0;
                        this.cursorOffset = 0;
                        this.sceneIndex = 0;
                        this.currentCount = 0;
                        this.message = "";
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        this.animTimer = 0L;
                        hint = "";
                        // 88 and 104 are half of the 176 × 208 back buffer.
                        this.cameraX = 88;
                        // The camera starts on the bottom row: 199 with two rows, 319 with three.
                        this.cameraY = 79 + 120 * (this.rowCount - 1);
                        this.cursorX2 = 88;
                        this.cursorY2 = 104;
                        // A new player Actor is created for each level. introPlaying holds back
                        // input and the timer until it reaches its start point.
                        this.player = new Actor(this, -25, 33, 60, 2, 0, 35); //Spawn player
                        this.introPlaying = true;
                        // Nine segments in three groups of three. Each group covers 0..700 without
                        // gaps. All nine are added even when rowCount is 2.
                        this.floorSegments.addElement(new FloorSegment(this, 0, 315));
                        this.floorSegments.addElement(new FloorSegment(this, 315, 595));
                        this.floorSegments.addElement(new FloorSegment(this, 595, 700));
                        this.floorSegments.addElement(new FloorSegment(this, 0, 245));
                        this.floorSegments.addElement(new FloorSegment(this, 245, 525));
                        this.floorSegments.addElement(new FloorSegment(this, 525, 700));
                        this.floorSegments.addElement(new FloorSegment(this, 0, 175));
                        this.floorSegments.addElement(new FloorSegment(this, 175, 525));
                        this.floorSegments.addElement(new FloorSegment(this, 525, 700));
                        this.buttons.addElement(new FloorButton(this, 225, 265, 0));
                        this.buttons.addElement(new FloorButton(this, 435, 475, 7));
                        // Eighteen slots at positions 0..17. The linkedSlots arrays below and in
                        // state 44 refer to these list positions, not to the last argument, and
                        // the fourth and fifth entries carry 4 and 3. Keep every linkedSlots value
                        // below 18.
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
                        // y ranges are derived from rowCount. With two rows this one covers
                        // 15..60; with three rows, 135..180.
                        this.hazards.addElement(new Hazard(this, 560, 630, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 5, hintTexts[35], false));
                        this.hazards.addElement(new Hazard(this, 0, 35, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[36], false));
                        this.hazards.addElement(new Hazard(this, 630, 700, this.rowCount * 120 - 85, this.rowCount * 120 - 25, 0, 0, 0, 0, 0, 2, hintTexts[33], false));
                        this.hazards.addElement(new Hazard(this, 405, 435, (this.rowCount - 1) * 120 - 50 - 25, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[38], true));
                        // With two rows the range is -90..-50; it only reaches positive values
                        // with three rows, at 30..70.
                        this.hazards.addElement(new Hazard(this, 125, 155, (this.rowCount - 2) * 120 - 90, (this.rowCount - 2) * 120 - 50, 0, 0, 0, 0, 0, 6, hintTexts[39], true));
                        this.hazards.addElement(new Hazard(this, 210, 280, 55, 70, 0, 0, 0, 0, 0, 7, hintTexts[40], true));
                        // Each case sets the HUD line, the time values, the level objects and the
                        // enemy, then loads the level images. The default case adds nothing, and
                        // the background load below still runs.
                        switch (this.currentLevel) { //Per-level objects and images
                            case 1: {
                                this.hudY = 4;
                                // lastTickTime starts equal to timeLimit for every level: 300
                                // here, up to 960 in level 8.
                                this.lastTickTime = 300L;
                                this.timeLimit = 300L;
                                this.hazards.addElement(new Hazard(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, hintTexts[0], true));
                                this.hazards.addElement(new Hazard(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 11, 4, hintTexts[43], false));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[5], true));
                                this.hazards.addElement(new Hazard(this, 0, 70, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[6], true));
                                this.hazards.addElement(new Hazard(this, 470, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[4], true));
                                // Positions in boxItems handed to the player when this group is
                                // taken in state 44.
                                int[] linkedSlots = new int[]{1};
                                this.bowlItems.addElement(new LinkedGroup(this, 560, 630, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 5, hintTexts[3], true, linkedSlots));
                                linkedSlots = new int[]{0, 2};
                                this.bowlItems.addElement(new LinkedGroup(this, 630, 700, this.rowCount * 120 - 70, 120 * this.rowCount - 50, 659, this.rowCount * 120 - 68, 35, 44, 17, 2, hintTexts[1], false, linkedSlots));
                                // The last argument of every Pickup in a level is an images slot
                                // loaded further down in the same case (here 62, 63 and 64). A new
                                // value needs its image load added too.
                                this.pickups.addElement(new Pickup(this, 35, 160, 2, 62));
                                this.pickups.addElement(new Pickup(this, 490, 160, 2, 64));
                                this.pickups.addElement(new Pickup(this, 315, 80, 0, 63));
                                this.drawerItems.addElement(new Effect(this, 0, 70, 0, 0, 10, (this.rowCount - 1) * 120 - 61, 19, 8, 59, 3, hintTexts[2], true));
                                this.drawerItems.addElement(new Effect(this, 455, 525, 0, 0, 0, 0, 0, 0, 0, 4, "", true));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 151, (this.rowCount - 1) * 120 - 60, 50, 13, 40, 3, messages[0], true, "\u0414\u0438\u0432\u0430\u043d", 24, 23, false));
                                this.enemies.addElement(new Enemy(this, 0, 70, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 53, (this.rowCount - 1) * 120 - 68, 28, 15, 39, 3, messages[1], true, "\u0420\u044b\u0431\u043a\u0438", 24, 21, true));
                                this.enemies.addElement(new Enemy(this, 470, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 471, (this.rowCount - 1) * 120 - 84, 35, 36, 42, 4, messages[3], true, "\u0426\u0432\u0435\u0442\u043e\u043a", 24, 22, false));
                                this.objects.addElement(new Prop(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 41, 4, messages[2], true, "\u0422\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440", 24));
                                // A fresh enemy Actor for each level, which also drops any speed
                                // doubling left from a previous catch.
                                this.enemy = new Actor(this, 35, 33, 65, 1, 3, 70);
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                // Entries 11..17 go into images[3..9], the same seven images for
                                // every level.
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 7 images from the loop plus 15 readEntry calls below, 22 in all.
                                // Keep this in step when adding or removing an image.
                                this.loadTotal = 22;

                                for (int i = 3; i <= 9; i++) {
                                    this.buffer = loader.readNext();
                                    this.images[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.actionIndex++;
                                    this.repaint();
                                    this.serviceRepaints();
                                }

                                // The sequential read is released before the single-entry reads
                                // start.
                                loader.release();
                                // Entry 69 into images[61] is loaded by every level. States 8 and
                                // 421 set bottomImageIndex to 61 and rely on it.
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
                                // Level 2 sets the HUD line to 5 and the time values to 360. Its
                                // enemy starts at x 595.
                                this.hudY = 5;
                                this.lastTickTime = 360L;
                                this.timeLimit = 360L;
                                this.hazards.addElement(new Hazard(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, hintTexts[0], true));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 0, hintTexts[7], true));
                                this.hazards.addElement(new Hazard(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 1, hintTexts[8], true));
                                this.hazards.addElement(new Hazard(this, 490, 560, this.rowCount * 120 - 105, this.rowCount * 120 - 45, 0, 0, 0, 0, 0, 1, hintTexts[10], true));
                                this.hazards.addElement(new Hazard(this, 560, 1190, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 5, hintTexts[11], true));
                                this.hazards.addElement(new Hazard(this, 470, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[4], true));
                                // Pickup slots 65, 66 and 67 are all loaded below.
                                this.pickups.addElement(new Pickup(this, 570, 160, 2, 65));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 66));
                                this.pickups.addElement(new Pickup(this, 525, 160, 2, 66));
                                this.pickups.addElement(new Pickup(this, 175, 160, 0, 67));
                                this.pickups.addElement(new Pickup(this, 455, 1, 1, 65));
                                this.drawerItems.addElement(new Effect(this, 560, 630, 0, 0, 0, 0, 0, 0, 0, 5, "", true));
                                this.drawerItems.addElement(new Effect(this, 490, 560, 0, 0, 0, 0, 0, 0, 0, 1, "", true));
                                this.drawerItems.addElement(new Effect(this, 140, 210, 0, 0, 0, 0, 0, 0, 0, 0, "", true));
                                this.objects.addElement(new Prop(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 361, this.rowCount * 120 - 36, 50, 15, 44, 1, messages[4], true, "\u0411\u0430\u0442\u0430\u0440\u0435\u044f", 32));
                                this.enemies.addElement(new Enemy(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 186, this.rowCount * 120 - 60, 16, 11, 45, 0, messages[5], true, "\u041c\u0430\u0448\u0438\u043d\u0430", 32, 24, false));
                                this.enemies.addElement(new Enemy(this, 465, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 471, (this.rowCount - 1) * 120 - 84, 35, 36, 42, 4, messages[3], true, "\u0426\u0432\u0435\u0442\u043e\u043a", 24, 22, false));
                                this.enemies.addElement(new Enemy(this, 490, 560, this.rowCount * 120 - 100, this.rowCount * 120 - 25, 516, this.rowCount * 120 - 76, 12, 15, 46, 1, messages[6], true, "\u042f\u0449\u0438\u043a\u0438", 36, 25, false));
                                this.enemies.addElement(new Enemy(this, 560, 595, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 553, (this.rowCount - 1) * 120 - 29, 38, 8, 47, 5, messages[7], true, "\u0422\u0443\u0430\u043b\u0435\u0442", 42, 26, true));
                                // Slots 3 and 4 in boxItems. In the two-row platform layout, this
                                // group's x range 0..35 matches a hazard added above.
                                int[] linkedSlots = new int[]{3, 4};
                                this.bowlItems.addElement(new LinkedGroup(this, 0, 35, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[12], true, linkedSlots));
                                linkedSlots = new int[]{1};
                                this.bowlItems.addElement(new LinkedGroup(this, 560, 630, (this.rowCount - 1) * 120 - 105, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 5, hintTexts[3], true, linkedSlots));
                                linkedSlots = new int[]{5};
                                this.bowlItems.addElement(new LinkedGroup(this, 405, 435, (this.rowCount - 1) * 120 - 50 - 25, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[13], true, linkedSlots));
                                this.enemy = new Actor(this, 595, 33, 65, 1, 5, 595);
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 7 images from the loop plus 14 readEntry calls below, 21 in all.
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
                                this.buffer = null;
                                System.gc();
                                break;
                            }
                            case 3: {
                                this.hudY = 6;
                                // Level 3 uses 420 for both time values.
                                this.lastTickTime = 420L;
                                this.timeLimit = 420L;
                                this.hazards.addElement(new Hazard(this, 350, 420, 10, 70, 372, 52, 11, 15, 10, 4, hintTexts[0], true));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 + 40, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 0, hintTexts[7], true));
                                this.hazards.addElement(new Hazard(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 1, hintTexts[8], true));
                                this.hazards.addElement(new Hazard(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 11, 4, hintTexts[43], false));
                                this.hazards.addElement(new Hazard(this, 560, 1190, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 5, hintTexts[11], true));
                                this.hazards.addElement(new Hazard(this, 140, 210, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 25, 0, 0, 0, 0, 0, 3, hintTexts[5], true));
                                this.hazards.addElement(new Hazard(this, 470, 525, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[4], true));
                                this.pickups.addElement(new Pickup(this, 315, 160, 0, 63));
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
                                // Positions 2 and 6 in boxItems.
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
                                // 7 images from the loop plus 19 readEntry calls below, 26 in all.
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
                                this.hudY = 7;
                                this.lastTickTime = 540L;
                                // Level 4 uses 540 for both time values.
                                this.timeLimit = 540L;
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
                                // Three slots are handed over at once: positions 2, 4 and 0.
                                int[] linkedSlots = new int[]{2, 4, 0};
                                this.bowlItems.addElement(new LinkedGroup(this, 630, 700, this.rowCount * 120 - 70, 120 * this.rowCount - 50, 659, this.rowCount * 120 - 68, 35, 44, 17, 2, hintTexts[15], false, linkedSlots));
                                linkedSlots = new int[]{3, 7};
                                this.bowlItems.addElement(new LinkedGroup(this, 405, 435, (this.rowCount - 1) * 120 - 60, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 4, hintTexts[16], true, linkedSlots));
                                this.enemy = new Actor(this, 175, 33, 65, 1, 3, 175);
                                loader.open("/res/images/res.pak", (byte) 124, this.getClass());
                                loader.select(11);
                                loadingText = "\u0410\u0440\u0442\u0435\u0444\u0430\u043a\u0442\u044b";
                                this.actionIndex = 0;
                                // 7 images from the loop plus 21 readEntry calls below, 28 in all.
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
                                this.hudY = 7;
                                // Level 5 is the first with three rows, so every rowCount-based y
                                // value here is 120 higher than the same expression in levels 1-4.
                                this.lastTickTime = 720L;
                                this.timeLimit = 720L;
                                // A hazard with a zero-size range, carrying only the image values.
                                this.hazards.addElement(new Hazard(this, 0, 0, 0, 0, 659, this.rowCount * 120 - 68, 35, 44, 17, 2, "", false));
                                this.hazards.addElement(new Hazard(this, 0, 35, 50, 120 - this.rowCount, 14, 61, 19, 6, 12, 6, hintTexts[34], false));
                                this.hazards.addElement(new Hazard(this, 350, 385, this.rowCount * 120 - 70, this.rowCount * 120 - 50, 0, 0, 0, 0, 0, 1, hintTexts[8], true));
                                this.hazards.addElement(new Hazard(this, 405, 435, (this.rowCount - 1) * 120 - 100, (this.rowCount - 1) * 120 - 60, 0, 0, 0, 0, 0, 4, hintTexts[31], true));
                                this.hazards.addElement(new Hazard(this, 0, 70, (this.rowCount - 1) * 120 - 70, (this.rowCount - 1) * 120 - 50, 0, 0, 0, 0, 0, 3, hintTexts[6], true));
                                this.hazards.addElement(new Hazard(this, 70, 105, 45, 75, 0, 0, 0, 0, 0, 6, hintTexts[37], true));
                                this.hazards.addElement(new Hazard(this, 405, 405, 40, 85, 0, 0, 0, 0, 0, 7, hintTexts[4], true));
                                this.pickups.addElement(new Pickup(this, 35, 160, 2, 71));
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
                                // Position 8 in boxItems; the highest position used by any level
                                // is 17.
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
                                // 7 images from the loop plus 21 readEntry calls below, 28 in all.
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
                                this.hudY = 7;
                                // Level 6 keeps level 5's time values of 720.
                                this.lastTickTime = 720L;
                                this.timeLimit = 720L;
                                this.hazards.addElement(new Hazard(this, 280, 315, (this.rowCount - 1) * 120 - 85, (this.rowCount - 1) * 120 - 25, 292, (this.rowCount - 1) * 120 - 70, 10, 20, 11, 4, hintTexts[43], false));
                                this.hazards.addElement(new Hazard(this, 70, 105, 35, 70, 89, 46, 16, 17, 13, 6, "", false));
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
                                // Positions 12, 14, 7, 15, 13 and 10 are handed out by the groups
                                // in this level.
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
                                // 7 images from the loop plus 22 readEntry calls below, 29 in all.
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
                                this.hudY = 8;
                                // Level 7 uses 900 for both time values.
                                this.lastTickTime = 900L;
                                this.timeLimit = 900L;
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
                                // Position 17, used by the third group here, is the last entry in
                                // boxItems.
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
                                // 7 images from the loop plus 29 readEntry calls below, 36 in all.
                                this.loadTotal = 36;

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
                                this.hudY = 10;
                                System.out.println("++++++++++++++");
                                // Level 8 uses 960 for both time values.
                                this.lastTickTime = 960L;
                                this.timeLimit = 960L;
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
                                // Slot order within a group is the order they are added to
                                // inventory in state 44.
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
                                // 7 images from the loop plus 30 readEntry calls below, 37 in all.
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
                            default:
                                break;
                        }

                        // Background images are read in order: 20 for two rows and 30 for three,
                        // filling backgroundImages from slot 0.
                        loader.open("/res/background/res.pak", (byte) 124, this.getClass());
                        loadingText = "\u0411\u044d\u043a\u0433\u0440\u0430\u0443\u043d\u0434";
                        this.actionIndex = 0;
                        // Equal to the number of reads in the loop below.
                        this.loadTotal = this.rowCount * 10;

                        for (int i = 0; i < this.rowCount * 10; i++) {
                            this.buffer = loader.readNext();
                            this.backgroundImages[i] = Image.createImage(this.buffer, 0, this.buffer.length);
                            this.actionIndex++;
                            this.repaint();
                            this.serviceRepaints();
                        }

                        this.buffer = null;
                        System.gc();
                        loader.release();
                        // The entry-8 image is no longer needed once loading is done. There is no
                        // break, so the first play tick runs in this same tick.
                        this.images[0] = null;
                        System.gc();
                    case 4: //Main game state
                        // Needed for the fall-through from state 3, which arrives here with state
                        // still 3.
                        this.state = 4;

                        // The player always moves first. The enemy moves only when it is not
                        // waiting in any of its three waits.
                        updateActor(this.player);
                        if (!this.enemy.waitingClimb && !this.enemy.waitingFall && !this.enemy.waitingWalk) {
                            updateActor(this.enemy);
                        }

                        // The enemy's script is only run when it is free and has not yet arrived.
                        if (!this.enemy.waitingClimb && !this.enemy.waitingFall && !this.enemy.arrived) {
                            runScript();
                        }

                        // Each wait flag is checked on its own, so several waits can be handled in
                        // one tick.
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

                        // During the intro, enemy arrival, touches, the timer and key handling are
                        // all skipped.
                        if (!this.introPlaying) {
                            if (this.enemy.arrived) {
                                stepActor(this.enemy);
                            } else if (this.enemy.waitingClimb) {
                                waitForRelease();
                            } else if (this.enemy.waitingFall) {
                                holdSwitchState();
                            }
                            
                            if (this.player.status != 100) {
                                handleTouch();
                            }
                            updateTimer();
                            handleKeys();
                        } else if (this.player.x == this.player.targetX) { //Intro ends once the player reaches the start point
                            // The check uses exact equality, which only works because x is snapped
                            // onto targetX below. The intro therefore ends on the tick after the
                            // snap.
                            this.introPlaying = false;
                        }
                        // Snaps a step that would overshoot. For example, with targetX 35 and
                        // speed 4, x 34 is 1 away and becomes 35. Without the snap, a distance
                        // that is not a multiple of speed would step past the target forever.
                        if (Math.abs(this.player.x - this.player.targetX) < this.player.speed) {
                            this.player.x = this.player.targetX;
                        }

                        clampCursor();
                        // The world is drawn before the catch, timeout and win checks below, so
                        // the frame that shows a catch is drawn on the following tick.
                        drawWorld(this.backGraphics);
                        // While the player has arrived, the rest of the tick is skipped: hazards,
                        // catch, timeout, win and both menu keys. resetKeys then clears any key
                        // pressed on that tick.
                        if (this.player.arrived) {
                            stepActor(this.player);
                            break;
                        }

                        if (this.player.settling) {
                            settlePlayer();
                        }

                        // Hazard, coin and switch presses are handled in this fixed order before
                        // any end-of-level check.
                        onHazardPressed();
                        onCoinPressed();
                        onSwitchPressed();
                        if (trySnapToPlayer()) { //Caught by the enemy
                            // The catch is checked first, so a catch wins over a timeout or a win
                            // on the same tick. The player is stopped where it stands.
                            this.state = 421;
                            this.player.targetX = this.player.x;
                            // Doubled on every path into state 421. The enemy Actor is rebuilt in
                            // state 3, so the speed-up does not carry into the next level.
                            this.enemy.speed *= 2;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            break;
                        }

                        if (isTimeUp()) {
                            // The camera is moved to the player here, because state 422 does not
                            // move it.
                            this.state = 422;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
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

                        if (this.cancelPressed && this.inventoryCount != 0) { //Inventory menu
                            this.cursorIndex = 0;
                            this.cellCount = 0;
                            this.cursorOffset = 0;
                            // Both menus store the state to return to before switching.
                            this.previousState = this.state;
                            this.state = 5;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                        }

                        if (this.flagL) { //Pause menu
                            // Checked after the inventory key. If both arrive on one tick, the
                            // pause menu opens over the inventory, and resuming returns to state
                            // 5.
                            this.previousState = this.state;
                            this.state = 7;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            this.menuIndex = 0;
                        }
                        
                        // Reset each play tick from actionLabels, so fontSize has to stay a valid
                        // index into that array.
                        hint = actionLabels[this.fontSize];
                        break;
                    case 5: //Inventory menu
                        // Every non-play state zeroes these on each tick, the same zeroing done on
                        // each exit from play.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // cellCount is the selected item, cursorIndex its row within a window of
                        // four (0..3), and cursorOffset the first item shown. The steps below keep
                        // cellCount equal to cursorOffset + cursorIndex.
                        if (this.flagJ) {
                            this.cursorIndex++;
                            // Moving past row 3 scrolls instead. With 6 items, going from item 3
                            // to item 4 leaves the row at 3 and raises the offset to 1.
                            if (this.cursorIndex > 3) {
                                this.cursorIndex = 3;
                                this.cursorOffset++;
                            }

                            // Opening this state requires inventoryCount of at least 1, so
                            // inventoryCount - 1 is never negative here.
                            if (this.cursorIndex > this.inventoryCount - 1) {
                                this.cursorIndex = this.inventoryCount - 1;
                            }

                            this.cellCount++;
                            // At the last item the scroll done above is taken back. With 6 items
                            // at cellCount 5, cursorIndex 3 and offset 2, another step keeps those
                            // same values.
                            if (this.cellCount > this.inventoryCount - 1) {
                                this.cellCount = this.inventoryCount - 1;
                                this.cursorOffset--;
                                if (this.cursorOffset < 0) {
                                    this.cursorOffset = 0;
                                }
                            }
                        }

                        // The mirror of the steps above. At the first item the offset drops and is
                        // then raised back, so it never goes below 0.
                        if (this.flagI) {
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

                        if (this.cancelPressed) {
                            this.cursorIndex = 0;
                            this.cellCount = 0;
                            this.state = 4;
                        }

                        // Checked after cancel, so fire wins if both come on one tick.
                        if (this.firePressed) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        // Item use: the world keeps drawing and keys move the view, but the timer
                        // is not advanced.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        handleKeys();
                        onEnemyPressed();
                        clampCursor();
                        drawWorld(this.backGraphics);
                        if (this.cancelPressed) {
                            this.state = 4;
                        }
                        break;
                    case 7: //Pause menu
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // The pause key toggles the menu: pressing it again returns to the stored
                        // state.
                        if (this.flagL) {
                            this.state = this.previousState;
                        }

                        // Wraps both ways over the pause menu items.
                        if (this.flagG) {
                            this.menuIndex--;
                            if (this.menuIndex < 0) {
                                this.menuIndex = pauseMenuItems.length - 1;
                            }
                        }

                        if (this.downPressed2) {
                            this.menuIndex++;
                            if (this.menuIndex > pauseMenuItems.length - 1) {
                                this.menuIndex = 0;
                            }
                        }

                        if (this.firePressed) {
                            switch (this.menuIndex) {
                                case 0:
                                    // Resume. This goes back to whichever state opened the menu.
                                    this.state = this.previousState;
                                    break;
                                case 1:
                                    // Loads images[0] before switching to the menu loader. State 1
                                    // keeps slot 0 while it clears the others.
                                    this.buffer = loader.readEntry(8, "/res/images/res.pak", (byte) 124, this.getClass());
                                    this.images[0] = Image.createImage(this.buffer, 0, this.buffer.length);
                                    this.buffer = null;
                                    System.gc();
                                    this.state = 1;
                                    break;
                                case 2:
                                    // The inventory is only opened when it holds something.
                                    // Otherwise this acts like resume.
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
                                    if (this.previousState == 4) {
                                        // Look-around mode is only offered when the menu was
                                        // opened from state 4. From any other state this item just
                                        // resumes.
                                        this.state = 41;
                                        break;
                                    }
                                    this.state = this.previousState;
                                    break;
                                case 4:
                                    this.midlet.quit();
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The hint is reassigned on every pause tick.
                        hint = "\u041c\u0435\u043d\u044e";
                        break;
                    case 8: //Level won
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // Follows the player, raised by its heightOffset.
                        this.cameraX = this.player.x;
                        this.cameraY = this.player.y - this.player.heightOffset;
                        // images[61] is loaded by every level, from entry 69.
                        this.bottomImageIndex = 61;
                        // The player keeps moving until it reaches its row's floor. For example,
                        // with rowCount 2 and row 0 that is 2 × 120 - 15 = 225.
                        if (this.player.y < (this.rowCount - this.player.row) * 120 - 15) {
                            updateActor(this.player);
                        } else {
                            // Idle loop of 15 frames (0..14) once the player has landed.
                            this.player.animFrame++;
                            if (this.player.animFrame >= 15) {
                                this.player.animFrame = 0;
                            }

                            if (this.cancelPressed) {
                                // State 3 increments currentLevel, so this moves on to the next
                                // level. The rest of this case still runs and draws once more
                                // before that.
                                this.state = 3;
                                this.buffer = loader.readEntry(8, "/res/images/res.pak", (byte) 124, this.getClass());
                                this.images[0] = Image.createImage(this.buffer, 0, this.buffer.length);
                                this.buffer = null;
                                System.gc();
                                // Only finishing the highest unlocked level raises the stored
                                // value. Replaying an earlier level changes nothing.
                                if (this.currentLevel == this.unlockedLevel) { //Unlock the next level
                                    try {
                                        byte[] levelBytes = intToBytes(this.currentLevel + 1);
                                        // Record 1 has to exist already; setRecord fails on a
                                        // missing record ID.
                                        this.recordStore.setRecord(1, levelBytes, 0, levelBytes.length);
                                        // Read back from the store, so the field matches what was
                                        // actually written. If anything throws, the exception is
                                        // only printed and unlockedLevel keeps its old value.
                                        this.unlockedLevel = bytesToInt(this.recordStore.getRecord(1));
                                    } catch (Exception ex) {
                                        System.out.println(new StringBuffer().append("Rec Level: ").append(ex).toString());
                                    }
                                }
                            }
                        }

                        hint = "\u041f\u043e\u0431\u0435\u0434\u0430";
                        clampCursor();
                        drawWorld(this.backGraphics);
                        break;
                    case 9:
                        // The ending screen stays until animationDone is set, then goes to the
                        // menu loader.
                        if (this.animationDone) {
                            this.state = 1;
                        }
                        break;
                    // Waits for animationDone, then goes back to the main menu without reloading.
                    case 10:
                        if (this.animationDone) {
                            this.state = 2;
                        }
                        break;
                    case 11:
                        if (this.firePressed) {
                            this.state = 2;
                        }

                        // cursorY is clamped to 0..2, not wrapped.
                        if (this.downPressed2) {
                            this.cursorY++;
                            if (this.cursorY > 2) {
                                this.cursorY = 2;
                            }
                        }

                        if (this.flagG) {
                            this.cursorY--;
                            if (this.cursorY < 0) {
                                this.cursorY = 0;
                            }
                        }

                        // Same four-step blink as the main menu.
                        this.blinkFrame++;
                        if (this.blinkFrame >= 4) {
                            this.blinkFrame = 0;
                        }
                        break;
                    case 21: //Level selection
                        // menuIndex wraps within the unlocked levels, 0..unlockedLevel-1.
                        if (this.downPressed2) {
                            this.menuIndex++;
                            if (this.menuIndex > this.unlockedLevel - 1) {
                                this.menuIndex = 0;
                            }
                        }

                        if (this.flagG) {
                            this.menuIndex--;
                            if (this.menuIndex < 0) {
                                this.menuIndex = this.unlockedLevel - 1;
                            }
                        }

                        if (this.firePressed) {
                            this.state = 3;
                            // Stored 0-based; the increment in state 3 makes it the 1-based level
                            // number.
                            this.currentLevel = this.menuIndex;
                        }

                        // Checked after fire, so cancel wins if both come on one tick.
                        if (this.cancelPressed) {
                            this.state = 2;
                            this.menuIndex = 0;
                        }
                        break;
                    case 41:
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // Look-around mode: keys move the view, and the timer is not advanced.
                        handleKeys();
                        hint = "\u041e\u0431\u0437\u043e\u0440";
                        clampCursor();
                        drawWorld(this.backGraphics);
                        break;
                    case 43:
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // Leaving clears the player's idle wait and busy flag that held it during
                        // this state.
                        if (this.cancelPressed) {
                            this.state = 4;
                            this.player.waitingIdle = false;
                            this.player.busy = false;
                        }
                        drawWorld(this.backGraphics);
                        break;
                    case 44:
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        if (this.cancelPressed) {
                            this.state = 4;
                            this.player.waitingWalk = false;
                            this.player.busy = false;
                            // coinIndex has to still point at the group being taken. Removing it
                            // below shifts every later group down by one.
                            LinkedGroup group = (LinkedGroup) this.bowlItems.elementAt(this.coinIndex);

                            // Each index picks a position in boxItems, 0..17. Every slot is marked
                            // equipped and counted into the inventory.
                            for (int i = 0; i < group.indices.length; i++) {
                                InventorySlot slot = (InventorySlot) this.boxItems.elementAt(group.indices[i]);
                                slot.equipped = true;
                                this.inventoryCount++;
                                this.inventory.addElement(slot);
                            }
                            this.bowlItems.removeElementAt(this.coinIndex);
                        }

                        drawWorld(this.backGraphics);
                        break;
                    case 45: {
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // The player holds pose 3 while the enemy keeps moving and can still catch
                        // it.
                        this.player.pose = 3;
                        updateActor(this.enemy);

                        if (trySnapToPlayer()) {
                            this.enemy.speed *= 2;
                            this.state = 421;
                        }

                        this.player.animFrame++;
                        // itemIndex picks the target enemy. If its kind does not match sceneIndex,
                        // the failure animation in state 49 takes over.
                        Enemy target = (Enemy) this.enemies.elementAt(this.itemIndex);
                        if (target.kind != this.sceneIndex) {
                            this.player.waitingClimb = false;
                            this.player.busy = false;
                            this.state = 49;
                            this.player.animFrame = 0;
                            this.player.pose = 4;
                        }

                        // The player animation cycles over 12 frames, 0..11.
                        if (this.player.animFrame >= 12) {
                            this.player.animFrame = 0;
                        }

                        hint = "";
                        // actionTimer is counted down once per tick; the action completes when it
                        // reaches 0 or below.
                        if (--this.actionTimer <= 0) {
                            this.player.waitingClimb = false;
                            this.player.busy = false;
                            // Targets with hasAlt get altDone and the others get done.
                            if (target.hasAlt) {
                                target.altDone = true;
                            } else {
                                target.done = true;
                            }

                            for (int i = 0; i < this.boxItems.size(); i++) {
                                InventorySlot slot = (InventorySlot) this.boxItems.elementAt(i);
                                // Only the first equipped slot whose slotId matches the target's
                                // kind is used up, even if several match.
                                if (slot.equipped && slot.slotId == target.kind) {
                                    this.inventoryCount--;
                                    this.inventory.removeElement(slot);
                                    slot.equipped = false;
                                    break;
                                }
                            }
                            this.state = 4;
                        }
                        break;
                    }
                    case 46: {
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        this.player.pose = 3;
                        updateActor(this.enemy);

                        if (trySnapToPlayer()) {
                            this.enemy.speed *= 2;
                            this.state = 421;
                        }

                        this.player.animFrame++;
                        hint = "";
                        // The same countdown as state 45, with a Prop as the target. When it
                        // completes, the prop is marked done.
                        Prop prop = (Prop) this.objects.elementAt(this.itemIndex);
                        if (this.player.animFrame >= 12) {
                            this.player.animFrame = 0;
                        }

                        if (--this.actionTimer <= 0) {
                            this.player.waitingFall = false;
                            this.player.busy = false;
                            prop.done = true;
                            this.state = 4;
                        }
                        break;
                    }
                    case 47:
                        updateActor(this.player);
                        // The enemy rises one unit per tick while it is busy and above its row's
                        // line, (rowCount - row) × 120 - 25. That is 215 for rowCount 2 and row 0,
                        // so 10 units take about 620 ms. After that it is removed.
                        if (this.enemy.y > (this.rowCount - this.enemy.row) * 120 - 25 && this.enemy.busy) {
                            this.enemy.animFrame++;
                            if (this.enemy.animFrame == 12) {
                                this.enemy.animFrame = 0;
                            }

                            this.enemy.y--;
                            this.enemy.pose = -2;
                        } else {
                            removeEnemy();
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

                        // From here on this state repeats the play tick of state 4, but without
                        // the intro, win or arrival-break handling.
                        if (this.player.status != 100) {
                            handleTouch();
                        }

                        updateTimer();
                        handleKeys();
                        if (Math.abs(this.player.x - this.player.targetX) < this.player.speed) {
                            this.player.x = this.player.targetX;
                        }

                        if (this.player.arrived) {
                            stepActor(this.player);
                        } else if (this.player.settling) {
                            settlePlayer();
                        }

                        clampCursor();
                        drawWorld(this.backGraphics);
                        onHazardPressed();
                        onCoinPressed();
                        onSwitchPressed();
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

                        if (this.flagL) { //Pause menu
                            this.previousState = this.state;
                            this.state = 7;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            this.menuIndex = 0;
                        }

                        // fontSize goes back to its resting value once the player has arrived.
                        if (this.player.arrived) {
                            this.fontSize = 5;
                        }
                        
                        hint = actionLabels[this.fontSize];
                        break;
                    case 48:
                        updateActor(this.player);
                        if (this.enemy.y > (this.rowCount - this.enemy.row) * 120 - 25 && this.enemy.busy) {
                            this.enemy.animFrame++;
                            if (this.enemy.animFrame == 12) {
                                this.enemy.animFrame = 0;
                            }

                            this.enemy.y--;
                            this.enemy.pose = -2;
                        } else {
                            // The same rise as state 47, ending with removeSwitch instead of
                            // removeEnemy.
                            removeSwitch();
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

                        if (this.player.status != 100) {
                            handleTouch();
                        }

                        updateTimer();
                        handleKeys();
                        if (Math.abs(this.player.x - this.player.targetX) < this.player.speed) {
                            this.player.x = this.player.targetX;
                        }

                        if (this.player.arrived) {
                            stepActor(this.player);
                        } else if (this.player.settling) {
                            settlePlayer();
                        }

                        clampCursor();
                        drawWorld(this.backGraphics);
                        onHazardPressed();
                        onCoinPressed();
                        onSwitchPressed();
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

                        if (this.flagL) { //Pause menu
                            this.previousState = this.state;
                            this.state = 7;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                            this.menuIndex = 0;
                        }

                        if (this.player.arrived) {
                            this.fontSize = 5;
                        }

                        hint = actionLabels[this.fontSize];
                        break;
                    case 49:
                        // Failure animation: pose 4 for 12 ticks, then back to play. The enemy,
                        // the timer and the catch and timeout checks keep running meanwhile.
                        this.player.pose = 4;
                        this.player.animFrame++;
                        if (this.player.animFrame >= 12) {
                            this.state = 4;
                            this.player.animFrame = 0;
                        }

                        if (!this.enemy.waitingClimb && !this.enemy.waitingFall && !this.enemy.waitingWalk) {
                            updateActor(this.enemy);
                        }

                        if (!this.enemy.waitingClimb && !this.enemy.waitingFall && !this.enemy.arrived) {
                            runScript();
                        }

                        if (this.enemy.arrived) {
                            stepActor(this.enemy);
                        } else if (this.enemy.waitingClimb) {
                            waitForRelease();
                        } else if (this.enemy.waitingFall) {
                            holdSwitchState();
                        }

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

                        if (this.flagL) { //Pause menu
                            this.previousState = this.state;
                            this.state = 7;
                            this.lastSaveTime = 0L;
                            this.lastMillis = 0L;
                        }
                        break;
                    case 421: //Caught by the enemy
                        // The camera follows the enemy, raised by its heightOffset.
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        this.bottomImageIndex = 61;
                        updateActor(this.player);
                        updateActor(this.enemy);
                        this.cameraX = this.enemy.x;
                        this.cameraY = this.enemy.y - this.enemy.heightOffset;
                        // Within 1 unit counts as arrived, so a doubled speed that cannot land
                        // exactly on targetX still stops.
                        if (this.enemy.x >= this.enemy.targetX - 1 && this.enemy.x <= this.enemy.targetX + 1) {
                            this.enemy.targetX = this.enemy.x;
                        }

                        // pulseStep cycles 0..5, but only after the enemy has stopped.
                        if (this.enemy.targetX == this.enemy.x) {
                            this.pulseStep++;
                            if (this.pulseStep >= 6) {
                                this.pulseStep = 0;
                            }
                        }

                        // Cancel is ignored until the enemy has stopped. Then the entry-8 image is
                        // loaded and the menu loader runs.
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
                        this.lastSaveTime = 0L;
                        this.lastMillis = 0L;
                        // pulseStep cycles 0..5 from the first tick. The camera was set to the
                        // player when this state was entered.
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

                // Input flags last for exactly one tick. A press is seen by the state that is
                // current when the tick runs, and then cleared.
                resetKeys();
                // serviceRepaints waits for the paint to finish, so paint never overlaps the next
                // tick's state changes.
                if (!this.running) {
                    this.repaint();
                    this.serviceRepaints();
                }
            }

            // Example: a tick starting at 1000 has its deadline at 1062. If it ends at 1020, the
            // sleep is 42 ms. If it ends at 1070, the result is -8 and is raised to 10 ms.
            this.frameTime = this.elapsedTime - System.currentTimeMillis();
            if (this.frameTime < 10L) {
                this.frameTime = 10L;
            }

            try {
                // An interrupt only prints a message; the loop goes on.
                Thread.sleep(this.frameTime);
            } catch (Exception ex) {
                System.out.println(new StringBuffer().append("Run timing").append(ex).toString());
            }
        }
    }
}
