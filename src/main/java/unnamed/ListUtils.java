package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin list helpers.
 */
public abstract class ListUtils {
    /** The first element; throws NoSuchElementException for an empty list. */
    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** The element at the index, or null when the index is out of range. */
    public static <T> T getOrNull(List<? extends T> list, int index) {
        // Negative indexes also give null; this never throws for a bad index.
        return CollectionsKt.getOrNull(list, index);
    }
}
