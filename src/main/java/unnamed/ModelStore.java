package unnamed;

import androidx.lifecycle.ViewModelStore;

/**
 * The store that keeps an owner's view models across configuration changes.
 */
public final class ModelStore {
    /**
     * Holds a reference only; nothing here clears the store.
     */
    public final ViewModelStore store;

    public ModelStore(ViewModelStore store) {
        this.store = store;
    }
}
