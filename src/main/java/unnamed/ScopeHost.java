package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

/**
 * A view model store owner with the factory (created on first use) its view models come from.
 */
public final class ScopeHost {
    public final ViewModelStoreOwner owner;
    /**
     * Lazy, so the factory is built only when it is first read.
     */
    public final Lazy<ScopeDelegate> factory;

    public ScopeHost(ViewModelStoreOwner owner, Lazy<ScopeDelegate> factory) {
        this.owner = owner;
        this.factory = factory;
    }

    public ModelStore getStore() {
        // Returns a new wrapper on each call, over the owner's single store.
        return new ModelStore(owner.getViewModelStore());
    }

    /**
     * The owner's default creation extras, or none when it has no default factory.
     */
    public ExtrasHolder getExtras() {
        // Owners without a default factory get EmptyExtras, never null.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return new ExtrasHolder(((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras());
        }
        return EmptyExtras.INSTANCE;
    }
}
