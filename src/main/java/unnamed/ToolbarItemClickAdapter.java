package unnamed;

import android.view.Window;

/**
 * Hands a toolbar's menu items to the activity's window callback as options-panel selections
 * (appcompat ToolbarActionBar's item-click listener).
 */
public final class ToolbarItemClickAdapter extends ToolbarMenuCallbackHolder {
    /**
     * Built once per adapter, and the same wrapper chain is reused for every item.
     */
    public final ActionBar actionBar;

    public ToolbarItemClickAdapter(Window.Callback windowCallback) {
        // The window's callback is read once here. A callback set on the window later is not
        // picked up by this adapter.
        this.actionBar = new ActionBar(new WindowCallback(windowCallback));
    }

    /** The action bar side: its window callback. */
    public static final class ActionBar {
        public final WindowCallback windowCallback;

        ActionBar(WindowCallback windowCallback) {
            this.windowCallback = windowCallback;
        }
    }

    /** The window callback wrapper and the callback it wraps (usually the activity). */
    public static final class WindowCallback {
        public final Window.Callback wrapped;

        WindowCallback(Window.Callback wrapped) {
            this.wrapped = wrapped;
        }
    }
}
