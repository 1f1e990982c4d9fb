package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ShowableListMenu;

/**
 * Touch forwarding from a source view to its popup: after a long press the popup is shown and the
 * gesture is handed over to it.
 */
public final class TouchView {
    public final View sourceView;
    public final ShowableListMenu popup;
    public final TouchLongPressRunnable disallowIntercept = new TouchLongPressRunnable(this, (byte) 0);
    public final TouchLongPressRunnable triggerLongPress = new TouchLongPressRunnable(this, (byte) 1);
    /**
     * Set while the gesture belongs to the popup, so touches go to it rather than the source view.
     */
    public boolean forwarding;

    public TouchView(View sourceView, ShowableListMenu popup) {
        this.sourceView = sourceView;
        this.popup = popup;
    }

    /**
     * Both pending runnables are removed, so a delayed long press cannot fire after the gesture
     * has ended.
     */
    public final void clearCallbacks() {
        sourceView.removeCallbacks(disallowIntercept);
        sourceView.removeCallbacks(triggerLongPress);
    }

    /**
     * Shows the popup; forwarding starts only when it is showing.
     */
    public final boolean onForwardingStarted() {
        if (!popup.isShowing()) {
            popup.show();
        }
        // Checked again after show(), because the popup may fail to show, and forwarding must not
        // start then.
        return popup.isShowing();
    }
}
