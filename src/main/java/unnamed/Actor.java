package unnamed;

/**
 * The player or the neighbour. x is the sprite's centre and y its feet, in world units.
 */
public class Actor {
    public int x;
    public int y;
    public int width;
    public int height;
    public int speed;
    /**
     * Floor segment 0..8, three a row; 100 (the player) or 101 while crossing a Platform.
     */
    public int floorIndex;
    public int targetX;
    /**
     * Row 0..2, 0 at the bottom.
     */
    public int row;
    /**
     * The camera centres on y - heightOffset.
     */
    public int heightOffset;
    public boolean canClimb;
    public int platformIndex;
    /**
     * Step of a crossing.
     */
    public int counter;
    /**
     * +1 or -1 across a Platform.
     */
    public int direction;
    /**
     * Which sprite strip to draw, and the frame within it.
     */
    public int pose;
    public int frame;
    public boolean facingRight;
    /**
     * Heading for or on a Platform.
     */
    public boolean active;
    /**
     * Crossing, or hidden.
     */
    public boolean busy;
    /**
     * Heading for a hiding place.
     */
    public boolean settling;
    // On arrival: show a hazard's text, take a group's items, use an item, sabotage a prop.
    public boolean waitingIdle;
    public boolean waitingWalk;
    public boolean waitingClimb;
    public boolean waitingFall;

    /**
     * rowCount is read from canvas, so it must be set before any Actor is built.
     */
    public Actor(GameCanvas canvas, int x, int width, int height, int speed, int floorIndex, int targetX) {
        this.x = x;
        this.width = width;
        this.height = height;
        this.speed = speed;
        this.floorIndex = floorIndex;
        this.targetX = targetX;
        // Three segments a row: segments 3, 4 and 5 give row 1.
        this.row = floorIndex / 3;
        // standing line of its row
        this.y = (canvas.rowCount - row) * 120 - 15;
        // A 60-unit sprite puts the camera 30 units above its feet.
        this.heightOffset = height / 2;
    }
}
