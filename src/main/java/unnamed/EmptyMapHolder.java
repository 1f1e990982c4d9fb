package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The shared immutable empty map (kotlin emptyMap()).
 */
public abstract class EmptyMapHolder {
    /**
     * Immutable: put throws UnsupportedOperationException.
     */
    public static final Map INSTANCE = Collections.emptyMap();
}
