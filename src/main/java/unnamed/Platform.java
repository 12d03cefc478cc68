package unnamed;

/**
 * A way between two floor segments, over left..right: kind > 0 a passage crossed sideways,
 * kind < 0 stairs to the row above.
 */
public class Platform {
    public int left;
    public int right;
    /**
     * Only the sign is given a meaning: positive crosses sideways within a row, negative climbs a
     * row. 0 is neither.
     */
    public int kind;
    public int fromFloor;
    public int toFloor;
    public boolean active;

    public Platform(GameCanvas canvas, int left, int right, int kind, int fromFloor, int toFloor, boolean active) {
        this.left = left;
        this.right = right;
        this.kind = kind;
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
        this.active = active;
    }
}
