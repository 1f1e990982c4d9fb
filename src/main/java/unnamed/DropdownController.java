package unnamed;

import android.widget.AutoCompleteTextView;

/**
 * Opens and closes the dropdown of an exposed-dropdown text field; DoubleTapTouchListener tracks
 * the time of the last toggle.
 */
public final class DropdownController {
    public final AutoCompleteTextView autoCompleteTextView;
    /**
     * Long.MAX_VALUE until the first touch time is recorded.
     */
    public long lastTouchTime = Long.MAX_VALUE;
    public boolean recentlyToggled;

    public DropdownController(AutoCompleteTextView autoCompleteTextView) {
        this.autoCompleteTextView = autoCompleteTextView;
        autoCompleteTextView.setOnTouchListener(new DoubleTapTouchListener(this));
    }

    public final void togglePopup() {
        // A set flag swallows exactly one toggle and is cleared.
        if (recentlyToggled) {
            recentlyToggled = false;
            return;
        }
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            // Focus comes first so the field holds focus while its list is open.
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        }
    }
}
