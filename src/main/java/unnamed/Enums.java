package unnamed;

/**
 * Enum values stored as ints in the layout code: 0 means unset, otherwise the ordinal plus one.
 */
public final class Enums {
    private Enums() {
    }

    /** The ordinal of a stored enum value, -1 when unset. */
    public static int ordinal(int storedValue) {
        // For example, stored 3 is ordinal 2, and stored 0 gives -1.
        return storedValue - 1;
    }
}
