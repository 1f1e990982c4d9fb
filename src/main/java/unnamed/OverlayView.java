package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * Invisible child of the decor view. A configuration change (such as switching to dark mode)
 * re-runs the bar-style runner, so the bar colours follow the new mode.
 */
public final class OverlayView extends View {
    public final Runnable runner;

    public OverlayView(Runnable runner, Context context) {
        super(context);
        this.runner = runner;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The super call comes first so the view's own handling is done before the runner. The
        // runner runs on every configuration change, not only a night-mode switch.
        super.onConfigurationChanged(newConfig);
        runner.run();
    }
}
