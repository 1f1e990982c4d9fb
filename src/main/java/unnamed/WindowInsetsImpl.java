package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Insets backed by a platform WindowInsets: the compat insets that own it and the platform value
 * that every query reads.
 */
public abstract class WindowInsetsImpl {
    public final WindowInsetsCompat host;
    /**
     * Every query reads this value; host is the compat object that owns this implementation.
     */
    public final WindowInsets platformInsets;

    protected WindowInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public abstract boolean isConsumed();

    public abstract WindowInsetsCompat consumeStable();

    public abstract WindowInsetsCompat consumeSystemWindow();

    public abstract Insets getStableInsets();

    /**
     * Overrides the stable insets reported from here on.
     */
    public abstract void setStableInsets(Insets insets);
}
