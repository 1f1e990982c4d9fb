/*
 * Deferred task that reapplies edge-to-edge system bar styling to the activity's window. Each bar
 * style runs its own dark-mode check against the view's resources.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.pritalix.dnstoggle.ui.MainActivity;

public final class StatusBarColorUpdater implements Runnable {
    public final EdgeToEdgeBase edgeToEdge;
    public final SystemBarStyle statusBarStyle;
    public final SystemBarStyle navigationBarStyle;
    public final MainActivity activity;
    public final View view;

    public StatusBarColorUpdater(EdgeToEdgeBase edgeToEdge, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, MainActivity activity, View view) {
        this.edgeToEdge = edgeToEdge;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Window window = this.activity.getWindow();
        window.getClass();
        // Each style's detectDarkMode function receives the view's Resources and must return a
        // Boolean. Both results go to edgeToEdge.apply together with the styles, the window and
        // the view, status bar first.
        this.edgeToEdge.apply(this.statusBarStyle, this.navigationBarStyle, window, this.view, ((Boolean) this.statusBarStyle.detectDarkMode.invoke(this.view.getResources())).booleanValue(), ((Boolean) this.navigationBarStyle.detectDarkMode.invoke(this.view.getResources())).booleanValue());
    }
}
