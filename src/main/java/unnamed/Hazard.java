package unnamed;

/**
 * A place the player can look at: its label is shown in state 43.
 */
public class Hazard extends Block {
    /**
     * Adds no fields; the type alone makes the label the text shown.
     */
    public Hazard(GameCanvas canvas, int left, int right, int top, int bottom, int x, int y, int width, int height, int imageIndex, int floor, String label, boolean climbable) {
        super(canvas, left, right, top, bottom, x, y, width, height, imageIndex, floor, label, climbable);
    }
}
