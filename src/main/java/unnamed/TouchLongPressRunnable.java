/*
 * Delayed touch tasks for a TouchView. Mode 0 stops the source view's parent from intercepting
 * touches. Any other mode starts forwarding and marks the TouchView as forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchLongPressRunnable implements Runnable {
    public final byte mode;
    public final TouchView touchView;

    public TouchLongPressRunnable(TouchView touchView, byte mode) {
        this.mode = mode;
        this.touchView = touchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ViewParent parent = this.touchView.sourceView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                TouchView touchView = this.touchView;
                touchView.clearCallbacks();
                View view = touchView.sourceView;
                // Forwarding starts only for an enabled, non-long-clickable view whose
                // onForwardingStarted returns true. Otherwise nothing changes apart from the
                // cleared callbacks.
                if (view.isEnabled() && !view.isLongClickable() && touchView.onForwardingStarted()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long now = SystemClock.uptimeMillis();
                    // Send a cancel event so the source view stops its own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                    view.onTouchEvent(cancelEvent);
                    // The event is recycled right after use, and forwarding is set only after the
                    // cancel has been delivered.
                    cancelEvent.recycle();
                    touchView.forwarding = true;
                    return;
                }
                return;
        }
    }
}
