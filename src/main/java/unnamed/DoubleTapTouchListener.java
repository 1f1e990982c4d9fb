package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapTouchListener implements View.OnTouchListener {
    public final DropdownController owner;

    public DoubleTapTouchListener(DropdownController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Acts only on ACTION_UP (1), and never consumes the event.
        if (event.getAction() == 1) {
            long uptimeMillis = SystemClock.uptimeMillis();
            DropdownController owner2 = this.owner;
            long d = uptimeMillis - owner2.lastTouchTime;
            // only a release within 300 ms of the previous one keeps the toggled state
            if (d < 0 || d > 300) {
                owner2.recentlyToggled = false;
            }
            owner2.togglePopup();
            owner2.recentlyToggled = true;
            // The time is taken after togglePopup, so time spent toggling does not count toward
            // the 300 ms window.
            owner2.lastTouchTime = SystemClock.uptimeMillis();
            return false;
        }
        return false;
    }
}
