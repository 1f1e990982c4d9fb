package unnamed;

import java.util.List;

/**
 * The old and new lists one diff compares, and the differ whose item callback judges them.
 */
public final class DiffHost {
    public final List oldItems;
    public final List newItems;
    public final Differ differ;

    /**
     * Both lists are kept by reference, so changes made to them later are seen by the diff.
     */
    public DiffHost(List oldItems, List newItems, Differ differ) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.differ = differ;
    }

    /**
     * A list differ and its configuration.
     */
    public static final class Differ {
        public final Config config;

        public Differ(Config config) {
            this.config = config;
        }
    }

    /**
     * The item callback that tells whether two items are the same and whether their contents match.
     */
    public static final class Config {
        /**
         * Typed as Object; readers cast it to the item callback type, and the wrong type fails at
         * that cast.
         */
        public final Object itemCallback;

        public Config(Object itemCallback) {
            this.itemCallback = itemCallback;
        }
    }
}
