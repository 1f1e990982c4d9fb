package unnamed;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public final class StateHolder2
{
    public final SavedStateRegistryOwner owner;
    /**
     * attached starts false. registry is final, so it is created once and never replaced.
     */
    public boolean attached = false;
    public final SavedStateRegistry registry = new SavedStateRegistry();
    public StateHolder2(final SavedStateRegistryOwner owner) {
        this.owner = owner;
    }
}
