package unnamed;

/**
 * A spot on the neighbour's route where he busies himself, drawn over the scene.
 */
public class Effect extends Block {
    /**
     * Adds no fields; the type alone marks the zone as a spot on the neighbour's route.
     */
    public Effect(GameCanvas canvas, int left, int right, int top, int bottom, int x, int y, int width, int height, int imageIndex, int floor, String label, boolean climbable) {
        super(canvas, left, right, top, bottom, x, y, width, height, imageIndex, floor, label, climbable);
    }
}
