package unnamed;

/**
 * One step of the neighbour's routine: go to x and stay `count` ticks there. kind 0 idles,
 * 1 takes the stairs, 2 busies himself at an Effect. images[imageIndex] shows it in the HUD.
 */
public class Pickup {
    public int x;
    public int count;
    public int kind;
    public int imageIndex;

    /**
     * count is in ticks spent at x; kind must be 0, 1 or 2.
     */
    public Pickup(GameCanvas canvas, int x, int count, int kind, int imageIndex) {
        this.x = x;
        this.count = count;
        this.kind = kind;
        this.imageIndex = imageIndex;
    }
}
