package unnamed;

import android.view.View;

/**
 * The window's decor view, whose system UI flags carry the bar styles before API 30.
 */
public final class DecorViewWrapper {
    public final View view;

    /**
     * Holds the view as given; nothing here reads or changes its flags.
     */
    public DecorViewWrapper(View view) {
        this.view = view;
    }
}
