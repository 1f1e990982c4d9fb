package unnamed;

/**
 * Shared one-word flag group; EmptyFloatArrays sets its low byte when it initializes.
 */
public final class BitFlags {
    /**
     * A one-element array, so the word can be changed in place through the final reference.
     */
    public static final long[] flags = new long[1];

    /**
     * Holds only static state and is never instantiated.
     */
    private BitFlags() {
    }
}
