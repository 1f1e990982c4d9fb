package unnamed;

/**
 * Anchor types are stored as ordinal plus one: 1 none, 2 left, 3 top, 4 right, 5 bottom,
 * 6 baseline, 7 center, 8 center x, 9 center y.
 */
public final class OrdinalUtils {
    private OrdinalUtils() {
    }

    /** The anchor's position in that order: 1 left, 2 top, 3 right, 4 bottom, -1 when unset. */
    public static int toAnchorIndex(int anchorType) {
        // For example a stored 4 (right) gives 3. A stored 0, which means unset, gives -1.
        return anchorType - 1;
    }
}
