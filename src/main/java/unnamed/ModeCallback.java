/*
 * Passes the prepare and destroy steps of an action mode to the wrapped callback and adds no logic
 * of its own.
 */
package unnamed;

import android.view.Menu;

import androidx.appcompat.view.ActionMode;

/**
 * Wraps the ActionMode.Callback a ToolbarActionMode was started with.
 */
public final class ModeCallback {
    public final ActionMode.Callback delegate;

    public ModeCallback(ActionMode.Callback delegate) {
        this.delegate = delegate;
    }

    /**
     * The callback's answer is returned unchanged; true means the menu was updated.
     */
    public final boolean onPrepare(ActionMode mode, Menu menu) {
        return delegate.onPrepareActionMode(mode, menu);
    }

    public final void onDestroy(ActionMode mode) {
        delegate.onDestroyActionMode(mode);
    }
}
