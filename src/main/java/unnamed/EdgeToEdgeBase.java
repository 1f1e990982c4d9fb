package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Edge-to-edge for one API level (androidx.activity EdgeToEdge). apply draws the app behind the
 * system bars with the given scrims and icon colours; applyTo sets the display-cutout mode.
 */
public abstract class EdgeToEdgeBase implements OverlayTag {
    public void apply(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window,
                      View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // Content draws under the system bars; insets are left to the app's views.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // Plain scrims with no system contrast enforcement.
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarIsDark));
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        // A light icon appearance is used only when the bar is not dark.
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }

    /**
     * Each level sets its own cutout mode.
     */
    public abstract void applyTo(Window window);
}
