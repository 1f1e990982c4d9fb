package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Per-view values kept without holding the views alive.
 */
public final class ViewCompatCache {
    /**
     * Entries vanish once their view is collected. A value that references its view keeps it
     * alive.
     */
    public static final WeakHashMap<View, Object> cache = new WeakHashMap<>();

    private ViewCompatCache() {
    }
}
