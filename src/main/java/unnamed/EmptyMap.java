package unnamed;

/**
 * The shared MapBase that holds no extras.
 */
public final class EmptyMap extends MapBase {
    public static final EmptyMap INSTANCE = new EmptyMap();

    /**
     * A private constructor keeps INSTANCE the only one.
     */
    private EmptyMap() {
    }
}
