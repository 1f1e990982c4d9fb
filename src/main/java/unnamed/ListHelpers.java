package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin list helpers.
 */
public abstract class ListHelpers {
    /** Thrown when an element index overflows int. */
    public static void throwIndexOverflow() {
        // Always throws, an ArithmeticException from the Kotlin stdlib; it never returns normally.
        CollectionsKt.throwIndexOverflow();
    }
}
