package unnamed;

import android.view.View;

/**
 * Applies window insets to a view and returns the insets left for its children.
 */
public interface DiagnosticLogger {
    /**
     * Children should receive the returned insets, not the argument.
     */
    WindowInsetsState applyWindowInsets(View view, WindowInsetsState insets);
}
