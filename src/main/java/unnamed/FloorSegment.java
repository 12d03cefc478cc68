package unnamed;

/**
 * One floor segment, start..end across; three make a row.
 */
public class FloorSegment {
    public int start;
    public int end;

    /**
     * Segment n lies in row n / 3.
     */
    public FloorSegment(GameCanvas canvas, int start, int end) {
        this.start = start;
        this.end = end;
    }
}
