/*
 * Replaces the base edge-to-edge setup with contrast-aware scrims from each SystemBarStyle.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Android 10: transparent bars, with the system keeping the navigation bar readable.
 */
public class EdgeToEdge29 extends DisplayCutoutApi28 {
    @Override
    public void apply(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window,
                      View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // Lets content draw under the system bars, so the colours set below act as scrims over it.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrimWithEnforcedContrast(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrimWithEnforcedContrast(navigationBarIsDark));
        // Only the navigation bar gets platform contrast enforcement, so the status bar shows just
        // the chosen scrim.
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        // The flags are inverted because a dark bar needs light icons: statusBarIsDark true turns
        // light appearance off.
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
