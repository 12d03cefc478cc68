package unnamed;

/**
 * A hiding place over left..right on floor segment `floor`.
 */
public class FloorButton {
    public int left;
    public int right;
    public int floor;

    /**
     * A hiding place belongs to one floor segment only.
     */
    public FloorButton(GameCanvas canvas, int left, int right, int floor) {
        this.left = left;
        this.right = right;
        this.floor = floor;
    }
}
