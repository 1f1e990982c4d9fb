package unnamed;

import java.util.List;

/**
 * A list adapter whose rows can be dragged into a new order (hostnames, Wi-Fi profiles).
 */
public interface ReorderableAdapter {
    /** Moves the row at from to to while the drag is in progress. */
    void onItemMove(int from, int to);

    /** Called once the drag ends; the adapter saves the new order. */
    void onDragFinished();

    /** Moves the item at from to to, shifting the items between them by one place. */
    static <T> void move(List<T> items, int from, int to) {
        // For example moving index 1 to 3 in [A, B, C, D] gives [A, C, D, B]. to is used after the
        // removal, so it must be at most size - 1.
        items.add(to, items.remove(from));
    }
}
