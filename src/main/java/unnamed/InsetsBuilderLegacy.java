package unnamed;

import androidx.core.view.WindowInsetsCompat;

/**
 * Builds a WindowInsetsState through the androidx insets builder; the InsetsBuilderNN subclasses
 * name the SDK level they are chosen for.
 */
public class InsetsBuilderLegacy {
    /**
     * Each builder owns its own androidx builder; set values on it before calling build.
     */
    public final WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder();

    /**
     * Each call wraps the builder's current result in a new WindowInsetsState.
     */
    public WindowInsetsState build() {
        return new WindowInsetsState(builder.build());
    }
}
