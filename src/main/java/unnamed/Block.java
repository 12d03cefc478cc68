package unnamed;

/**
 * A zone on floor segment `floor` that the cursor can hit (left..right across, top..bottom down,
 * in world units), drawn with images[imageIndex] at (x, y); imageIndex 0 draws nothing.
 */
public class Block {
    public int left;
    public int right;
    public int top;
    public int bottom;
    public int x;
    public int y;
    public int width;
    public int height;
    public int imageIndex;
    public int floor;
    public String label;
    /**
     * The player rises to the raised line before using the zone; copied to Actor.canClimb.
     */
    public boolean climbable;

    /**
     * The hit box (left..bottom) and the drawn spot (x, y, width, height) are set apart, so a zone
     * can be hit where nothing is drawn.
     */
    public Block(GameCanvas canvas, int left, int right, int top, int bottom, int x, int y, int width, int height, int imageIndex, int floor, String label, boolean climbable) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imageIndex = imageIndex;
        this.floor = floor;
        this.label = label;
        this.climbable = climbable;
    }
}
