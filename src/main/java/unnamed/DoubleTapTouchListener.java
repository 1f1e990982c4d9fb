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
        // Acts only on ACTION_UP, and never consumes the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long uptimeMillis = SystemClock.uptimeMillis();
            DropdownController dropdown = this.owner;
            long elapsed = uptimeMillis - dropdown.lastTouchTime;
            // only a release within 300 ms of the previous one keeps the toggled state
            if (elapsed < 0 || elapsed > 300) {
                dropdown.recentlyToggled = false;
            }
            dropdown.togglePopup();
            dropdown.recentlyToggled = true;
            // The time is taken after togglePopup, so time spent toggling does not count toward
            // the 300 ms window.
            dropdown.lastTouchTime = SystemClock.uptimeMillis();
            return false;
        }
        return false;
    }
}
