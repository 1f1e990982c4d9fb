package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Store, factory and extras of one owner; returns the stored view model for a key, creating it
 * with the factory the first time.
 */
public final class ViewModelStoreHolder {
    public final ModelStore store;
    public final ScopeDelegate delegate;
    public final ExtrasHolder extras;

    public ViewModelStoreHolder(ModelStore store, ScopeDelegate delegate, ExtrasHolder extras) {
        this.store = store;
        this.delegate = delegate;
        this.extras = extras;
    }

    public ViewModelHolder getViewModel(KClassRef modelClass, String key) {
        // A provider is cheap to build per call. The store keeps the instance, so the same key
        // returns the same view model.
        ViewModelProvider provider = new ViewModelProvider(store.store, delegate.factory, extras.extras);
        // If the key already holds an instance of another class, the provider creates a new one
        // and replaces it under that key.
        return new ViewModelHolder(provider.get(key, (Class<ViewModel>) modelClass.jClass));
    }
}
