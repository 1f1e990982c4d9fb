package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Android 15: bar colours are ignored by the platform, so only the contrast flags and icon
 * colours are set.
 */
public class EdgeToEdge35 extends EdgeToEdge30 {
    @Override
    public void apply(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window,
                      View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // No bar colours are set because the platform ignores them here.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // Same contrast rule as Android 10: a transparent status bar, and a system-kept navigation
        // bar scrim.
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
