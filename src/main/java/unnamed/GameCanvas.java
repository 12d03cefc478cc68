package unnamed;

import Container.GameMIDlet;
import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen Nokia canvas that also implements Runnable. Most of its state is public and mutable,
 * so other classes may read or write these fields directly.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    private GameMIDlet midlet = null;
    public Thread thread = null;
    private boolean running = false;
    public RecordStore recordStore = null;
    /**
     * Seeded from the clock when the class loads, so each launch gets a different sequence. It is
     * static, so every instance draws from the same generator.
     */
    public static Random random = new Random(System.currentTimeMillis());
    public Image image;
    /**
     * Static and final, so one instance is built at class load and shared by every GameCanvas.
     */
    public static final Hud resources = new Hud();
    public static final ResourceLoader loader = new ResourceLoader();
    public byte[] buffer = null;
    /**
     * Fixed at 176x208 whatever the real screen size is. It is allocated in the field initializer,
     * so every GameCanvas instance pays for it at construction.
     */
    public Image backBuffer = Image.createImage(176, 208);
    /**
     * Field initializers run in textual order, so this must stay below backBuffer. Moved above it,
     * backBuffer would still be null and construction would throw a NullPointerException.
     */
    public Graphics backGraphics = backBuffer.getGraphics();
    public long currentTime = 0L;
    public long elapsedTime = 0L;
    public long frameTime = 0L;
    public long elapsedTime2 = 0L;
    public long pauseTime = 0L;
    public long frameCount = 0L;
    /**
     * Fixed capacities of 30, 80 and 49 slots. Any index outside these bounds throws
     * ArrayIndexOutOfBoundsException rather than growing the array.
     */
    public Image[] backgroundImages = new Image[30];
    public Image[] images = new Image[80];
    public Image[] cellImages = new Image[49];
    public boolean upPressed = false;
    public boolean downPressed = false;
    public boolean leftPressed = false;
    public boolean rightPressed = false;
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
     * state starts at -1 and previousState at -100, so the two never hold the same value before
     * the first assignment. Neither starting value is a valid array index.
     */
    public int state = -1;
    public int previousState = -100;
    public int cursorX;
    public int cursorY;
    public int sceneIndex;
    public int actionTimer;
    public int duration;
    public static String hint;
    public int inventoryCount;
    public int cursorIndex;
    public int cursorOffset;
    public int cellCount;
    /**
     * Starts empty. A Vector is synchronized per call, but a sequence of calls on it is not
     * atomic.
     */
    public Vector inventory = new Vector();
    /**
     * Parallel to itemDescriptions, with 18 entries each. Index i here names the item described at
     * index i there, so adding, removing or reordering an item means changing both arrays
     * together.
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
     * Entries contain embedded newlines, so each string spans several lines. Code that draws them
     * has to split on '\n' or the text will not break as intended.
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
    public int viewOffset;
    public int cameraX;
    public int cameraY;
    public int offsetY;
    public int animStep;
    public int cursorX2;
    public int cursorY2;
    /**
     * Starts at 5 for every new instance.
     */
    public int fontSize = 5;
    public int menuIndex;
    public int actionIndex;
    public int loadTotal;
    public static String loadingText;
    public int blinkFrame = 0;
    public int currentCount;
    public int hudY;
    public int currentLevel;
    public long lastTickTime;
    public long animTimer;
    public long lastSaveTime;
    public long lastMillis;
    public long lastHintTime;
    public String message;
    public Actor player;
    public Actor enemy;
    public boolean introPlaying;
    public int frame;
    public int coinIndex;
    public int itemIndex;
    public int enemyIndex;
    public int dropCount;
    public int pickCount;
    public int holdTimer;
    public int bottomImageIndex;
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
    public String dialogText;
    /**
     * Four entries, so a menu cursor over this array must stay within 0..3.
     */
    public static final String[] mainMenuItems = {
        "\u041d\u043e\u0432\u0430\u044f \u0438\u0433\u0440\u0430",
        "\u041e\u0431 \u0438\u0433\u0440\u0435",
        "\u041e\u0431 \u0430\u0432\u0442\u043e\u0440\u0430\u0445",
        "\u0412\u044b\u0445\u043e\u0434"
    };
    /**
     * Five entries, valid indices 0..4. This is a different length from mainMenuItems, so one
     * cursor range cannot serve both menus.
     */
    public static final String[] pauseMenuItems = {
        "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c",
        "\u0412 \u043c\u0435\u043d\u044e",
        "\u0421\u0442\u0430\u0442\u0443\u0441\u0431\u0430\u0440",
        "\u041e\u0431\u0437\u043e\u0440",
        "\u0423\u0439\u0442\u0438"
    };
    /**
     * Six entries, valid indices 0..5.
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
     * Five entries, valid indices 0..4. Some entries contain "\n\n", which gives a blank line
     * between text lines once the string is split for drawing.
     */
    public static final String[] endingTexts = {
        "\u0420\u0435\u0436\u0438\u043c \u043e\u0431\u0437\u043e\u0440\u0430",
        "\u041f\u043e\u043f\u0430\u043b\u0441\u044f..",
        "\u0418\u043d\u043e\u0433\u0434\u0430 \u043a\u043e\u043c\u0443-\u0442\u043e\n\n\u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c\n\n\u043f\u043e \u043c\u043e\u0440\u0434\u0430\u0441\u0430\u043c. :]",
        "\u041f\u043e\u0431\u0435\u0434\u0430.\n\n\u0414\u043e\u0431\u0440\u043e \u0432\u0441\u0435\u0433\u0434\u0430\n\u043f\u043e\u0431\u0435\u0436\u0434\u0430\u0435\u0442 \u0437\u043b\u043e. :]",
        "\u0412\u0440\u0435\u043c\u044f \u0432\u044b\u0448\u043b\u043e \n\n\u043d\u0430\u0434\u043e \u0431\u044b\u0442\u044c \u0431\u044b\u0441\u0442\u0440\u0435\u0435 :]"
    };

}
