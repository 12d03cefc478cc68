package unnamed;

/**
 * A target for an item: the inventory item whose image is `kind` works on it in state 45, taking
 * `time` ticks. With hasAlt the target is armed and the neighbour sets it off at his next stop
 * there; otherwise it is triggered at once, and the neighbour reacts when he passes it.
 */
public class Enemy extends Block {
    public String hintText;
    public int time;
    public int kind;
    public boolean hasAlt;
    public boolean triggered;
    public boolean armed;

    /**
     * triggered and armed both start false; hasAlt decides which of the two the item sets.
     */
    public Enemy(GameCanvas canvas, int left, int right, int top, int bottom, int x, int y, int width, int height, int imageIndex, int floor, String label, boolean climbable, String hintText, int time, int kind, boolean hasAlt) {
        super(canvas, left, right, top, bottom, x, y, width, height, imageIndex, floor, label, climbable);
        this.hintText = hintText;
        this.time = time;
        this.kind = kind;
        this.hasAlt = hasAlt;
    }
}
