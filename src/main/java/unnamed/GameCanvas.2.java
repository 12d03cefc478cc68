package unnamed;

import Container.GameMIDlet;
import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen canvas that loads images from the resource pack, keeps the saved value in a record
 * store and runs on its own thread.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    private GameMIDlet midlet = null;
    public Thread thread = null;
    
    private boolean running = false;
    public RecordStore recordStore = null;
    
    public static Random random = new Random(System.currentTimeMillis());
    
    public Image image;
    public static final ResourceLoader loader = new ResourceLoader();
    
    public byte[] buffer = null;
    
    public Image backBuffer = Image.createImage(176, 208);
    
    public long pauseTime = 0;
    
    public Image[] images = new Image[80];
    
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
     * Eight entries, so valid indexes are 0 to 7.
     */
    public static final String[] ordinals = {
	    "первый", "второй", "третий", "четвертый", "пятый", "шестой", "седьмой", "восьмой"
    };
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
     */
    public short[] lightPixels = new short[180 * 36];
    public short lightLevel = 15;
    
    public short[] fadePixels = new short[11312];
    public short fadeLevel = 15;
    
    public int cursorX;
    
    public int state = -1;
    
    public GameCanvas(GameMIDlet midlet) {
	this.midlet = midlet;
	
	random.setSeed(System.currentTimeMillis());
	
	try {
	    // Entries come in pairs: an image's bytes, then the data Hud.load binds to that image in
	    // slots 0, 1 and 2.
	    buffer = loader.loadEntry(0, "/res/images/res.pak", (byte)124, this.getClass());
	    image = Image.createImage(buffer, 0, buffer.length);
	    Hud.load(loader.loadEntry(1, "/res/images/res.pak", (byte)124, this.getClass()), image, 0, this.getClass());
	    buffer = loader.loadEntry(2, "/res/images/res.pak", (byte)124, this.getClass());
	    image = Image.createImage(buffer, 0, buffer.length);
	    Hud.load(loader.loadEntry(3, "/res/images/res.pak", (byte)124, this.getClass()), image, 1, this.getClass());
	    buffer = loader.loadEntry(4, "/res/images/res.pak", (byte)124, this.getClass());
	    image = Image.createImage(buffer, 0, buffer.length);
	    Hud.load(loader.loadEntry(5, "/res/images/res.pak", (byte)124, this.getClass()), image, 2, this.getClass());
	    Hud.setMode(-1);
	    Hud.select(2);
	    // Each slot is selected before its area is set; all three get 13, 13, 142, 174.
	    Hud.setArea(13, 13, 156 - 14, 188 - 14);
	    Hud.select(1);
	    Hud.setArea(13, 13, 156 - 14, 188 - 14);
	    Hud.select(0);
	    Hud.setArea(13, 13, 156 - 14, 188 - 14);
	    
	    buffer = loader.loadEntry(8, "/res/images/res.pak", (byte)124, this.getClass());
	    images[0] = Image.createImage(buffer, 0, buffer.length);
	    
	    // Dropping these references before System.gc() lets the decoded pack bytes be reclaimed.
	    image = null;
	    buffer = null;
	    
	    System.gc();
	}
	catch(Exception e) {
	    System.out.println("Game : " + e);
	}
	
	try {
	    recordStore = RecordStore.openRecordStore("vendetta", true);
	    
	    Object obj = null;
	    // On first run the store is empty: create the first record with a value of 1
	    if(recordStore.getNumRecords() == 0) {
		byte[] buffer = intToBytes(1);
		recordStore.addRecord(buffer, 0, buffer.length);
	    }
	    
	    // Record IDs start at 1, so on first run this reads the record just added and cursorX
	    // becomes 1.
	    cursorX = bytesToInt(recordStore.getRecord(1));
	}
	catch(Exception e) {
	    System.out.println("Game_Records: " + e);
	}
    }
    
    public final void start() {
	thread = new Thread(this);
	running = false;
	thread.start();
    }
    
    public final void stop() {
	running = true;
	thread = null;
	state = -100;
    }
}
