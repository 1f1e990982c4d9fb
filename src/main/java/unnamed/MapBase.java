package unnamed;

import java.util.LinkedHashMap;

/**
 * Extras held by key, in insertion order.
 */
public abstract class MapBase {
    /**
     * Uses raw types, so any key and value go in. get returns null both for a missing key and for
     * a stored null.
     */
    public final LinkedHashMap values = new LinkedHashMap();

    public final Object get(Object key) {
        return this.values.get(key);
    }
}
