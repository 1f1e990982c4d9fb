package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.widget.Toolbar;

/**
 * Where a toolbar's unhandled menu items go last (appcompat Toolbar's item-click listener).
 */
public class ToolbarMenuCallbackHolder {
    /**
     * The adapter to the window callback of the toolbar's activity (as ToolbarActionBar hands items
     * on), or null when the toolbar is not in an activity.
     */
    public static ToolbarMenuCallbackHolder of(Toolbar toolbar) {
        Context context = toolbar.getContext();
        // Unwraps context wrappers, such as themed ones, until an Activity is found or the chain
        // ends.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // An application or service context yields null, so callers must check before use.
        return context instanceof Activity ? new ToolbarItemClickAdapter(((Activity) context).getWindow().getCallback()) : null;
    }
}
