package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Process-wide flags; flagState is set once when the application starts. */
public final class FeatureFlags {
    /**
     * Holds null until it is set, so readers must handle the unset case.
     */
    public static final AtomicReference<Boolean> flagState = new AtomicReference<>();

    private FeatureFlags() {
    }
}
