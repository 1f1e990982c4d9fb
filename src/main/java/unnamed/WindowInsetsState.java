package unnamed;

import androidx.core.view.WindowInsetsCompat;

/**
 * A set of window insets; impl answers the queries.
 */
public final class WindowInsetsState implements TopInsetProvider {
    public final InsetsImpl impl;

    public WindowInsetsState(WindowInsetsCompat insets) {
        // impl is handed this state so it can refer back to its owner.
        this.impl = new InsetsImpl(this, insets);
    }

    /**
     * The top system window inset, e.g. the status bar height.
     */
    public int getSystemTop() {
        return impl.getSystemInsets().top;
    }

    @Override
    public int getTopInset() {
        return getSystemTop();
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash both defer to impl, so two states over equal insets are equal.
        return other instanceof WindowInsetsState && impl.equals(((WindowInsetsState) other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
