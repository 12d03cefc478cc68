package unnamed;

/**
 * One item: images[imageIndex] is its icon, and equipped is true while the player carries it.
 */
public class InventorySlot {
    public int imageIndex;
    public String name;
    public String description;
    public boolean equipped;

    /**
     * item must be below the length of itemNames and itemDescriptions; equipped starts false.
     */
    public InventorySlot(GameCanvas canvas, int imageIndex, int item) {
        this.imageIndex = imageIndex;
        this.name = GameCanvas.itemNames[item];
        this.description = GameCanvas.itemDescriptions[item];
    }
}
