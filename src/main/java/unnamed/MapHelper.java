package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A read-only copy of the map taken now (kotlin Map.toMap()), so later changes are not seen.
 */
public abstract class MapHelper {
    public static <K, V> Map<K, V> snapshot(Map<? extends K, ? extends V> map) {
        // The copy keeps the source's iteration order. Any write through the returned map throws
        // UnsupportedOperationException.
        return java.util.Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }
}
