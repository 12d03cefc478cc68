package unnamed;

/**
 * Something of the neighbour's that the player can sabotage in state 46, taking `time` ticks.
 * Once used, the neighbour reacts when he passes it.
 */
public class Prop extends Block {
    public String hintText;
    public int time;
    public boolean used;

    /**
     * used starts false and is set once the sabotage is done.
     */
    public Prop(GameCanvas canvas, int left, int right, int top, int bottom, int x, int y, int width, int height, int imageIndex, int floor, String label, boolean climbable, String hintText, int time) {
        super(canvas, left, right, top, bottom, x, y, width, height, imageIndex, floor, label, climbable);
        this.hintText = hintText;
        this.time = time;
    }
}
