package unnamed;

/**
 * A place holding items: taking it in state 44 puts boxItems[indices[i]] into the inventory.
 */
public class LinkedGroup extends Block {
    public int[] indices;

    public LinkedGroup(GameCanvas canvas, int left, int right, int top, int bottom, int x, int y, int width, int height, int imageIndex, int floor, String label, boolean climbable, int[] indices) {
        super(canvas, left, right, top, bottom, x, y, width, height, imageIndex, floor, label, climbable);
        // The array is kept as passed, so later changes to it change which items the group gives.
        this.indices = indices;
    }
}
