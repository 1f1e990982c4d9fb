package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin collection helpers.
 */
public abstract class CollectionHelpers {
    /** The collection's size, or the default when the iterable is not a Collection. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // Example: a List of 3 gives 3; a plain Iterable gives defaultSize.
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
