package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * The factory that creates a view model when the store has none for the key.
 */
public final class ScopeDelegate {
    /**
     * Held through ScopeHost's Lazy, so it is created on first request.
     */
    public final ViewModelProvider.Factory factory;

    public ScopeDelegate(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }
}
