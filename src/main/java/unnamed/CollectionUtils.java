package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin collection helpers.
 */
public abstract class CollectionUtils {
    /** The collection's size, or the default when the iterable is not a Collection. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // Example: a Set of 5 gives 5; a Sequence-backed Iterable gives defaultSize.
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** Thrown when an element index overflows int. */
    public static void throwIndexOverflow() {
        // Always throws ArithmeticException.
        CollectionsKt.throwIndexOverflow();
    }

    /** A new mutable ArrayList holding the elements. */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        // Calling it with no elements gives an empty list.
        return CollectionsKt.arrayListOf(elements);
    }
}
