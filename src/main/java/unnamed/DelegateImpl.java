package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * A locale delegate bound to a context; while it lives it is listed in activeDelegates.
 */
public final class DelegateImpl extends AppLocalesStore {
    public final Context context;

    public DelegateImpl(Context context) {
        this.context = context;
        // The list is locked on itself, and every other user of activeDelegates must take the same
        // lock.
        synchronized (activeDelegates) {
            // A WeakReference, so the list keeps neither this delegate nor its context alive.
            activeDelegates.add(new WeakReference<AppLocalesStore>(this));
        }
    }
}
