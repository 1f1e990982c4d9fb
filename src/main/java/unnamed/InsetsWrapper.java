package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

/**
 * Platform window insets seen through androidx WindowInsetsCompat.
 */
public final class InsetsWrapper {
    public final WindowInsetsCompat insets;

    public InsetsWrapper(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    /**
     * view may be null; when given, its root insets fill in what the platform value lacks.
     */
    public static InsetsWrapper wrap(WindowInsets insets, View view) {
        return new InsetsWrapper(WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }

    /**
     * Converts back to the platform type for APIs that only take WindowInsets.
     */
    public WindowInsets unwrap() {
        return insets.toWindowInsets();
    }
}
