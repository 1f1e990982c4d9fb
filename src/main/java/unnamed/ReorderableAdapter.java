package unnamed;

/**
 * A list adapter whose rows can be dragged into a new order (hostnames, Wi-Fi profiles).
 */
public interface ReorderableAdapter {
    /** Moves the row at from to to while the drag is in progress. */
    void onItemMove(int from, int to);

    /** Called once the drag ends; the adapter saves the new order. */
    void onDragFinished();
}
