package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.pritalix.dnstoggle.ui.MainActivity;

/**
 * Edge-to-edge insets of the main screen: the status-bar background is as tall as the status
 * bar, the app bar starts below it, side insets (cutouts, gesture areas) pad the toolbar and the
 * content, and the content's parent keeps its bottom padding above the navigation bar or the
 * keyboard. When the keyboard opens, the focused field is scrolled back into view.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final View statusBarBackground;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final View contentWrapper;
    public final MainActivity activity;
    public final View bottomPaddingView;
    public final int bottomPadding;

    public InsetsListener(View statusBarBackground, AppBarLayout appBarLayout, MaterialToolbar toolbar,
                          View contentWrapper, MainActivity activity, View bottomPaddingView, int bottomPadding) {
        this.statusBarBackground = statusBarBackground;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.contentWrapper = contentWrapper;
        this.activity = activity;
        this.bottomPaddingView = bottomPaddingView;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Cutouts count with the bars, so the side paddings also clear a notch in landscape.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // Keyboard height; it is kept apart from the bars because the bottom uses the larger of
        // the two.
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

        ViewGroup.LayoutParams params = statusBarBackground.getLayoutParams();
        // Layout params are reapplied only on a change, because setLayoutParams requests a new
        // layout and this listener runs on every insets pass.
        if (params.height != bars.top) {
            params.height = bars.top;
            statusBarBackground.setLayoutParams(params);
        }
        // Only the top padding follows the insets; the other sides keep their current values.
        appBarLayout.setPadding(appBarLayout.getPaddingLeft(), bars.top, appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
        toolbar.setPadding(bars.left, toolbar.getPaddingTop(), bars.right, toolbar.getPaddingBottom());
        contentWrapper.setPadding(bars.left, contentWrapper.getPaddingTop(), bars.right, contentWrapper.getPaddingBottom());
        // The keyboard covers the navigation bar, so the larger value is used, not the sum.
        // Example: bar 48, keyboard 300, bottomPadding 16 gives 316.
        bottomPaddingView.setPadding(bottomPaddingView.getPaddingLeft(), bottomPaddingView.getPaddingTop(),
                bottomPaddingView.getPaddingRight(), Math.max(bars.bottom, ime.bottom) + bottomPadding);

        View focused = activity.getCurrentFocus();
        // Runs only while the keyboard is visible and some view has focus.
        if (insets.isVisible(WindowInsetsCompat.Type.ime()) && focused != null) {
            // Posted, so the focused view is scrolled after the new padding has been laid out.
            focused.post(() -> activity.focusChangeListener.onGlobalFocusChanged(null, focused));
        }
        // Returning CONSUMED stops the same insets from being applied again below this view.
        return WindowInsetsCompat.CONSUMED;
    }
}
