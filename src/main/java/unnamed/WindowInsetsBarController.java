/*
 * Shows system bars and switches a window's status and navigation bars between light and dark
 * appearance. The insets controller is taken from the window at construction. While a window is
 * held, the light-bar getter and setters work on the decor view's system UI visibility flags;
 * otherwise they use the controller's appearance bits. Each setter passes its own flag and bit
 * pair to setAppearanceFlag.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class WindowInsetsBarController {
    /**
     * Obtained from the window once in the constructor and kept for the object's lifetime.
     */
    public final WindowInsetsController insetsController;
    public final SoftwareKeyboardControllerCompat keyboardController;
    public final Window window;

    public WindowInsetsBarController(final Window window, final SoftwareKeyboardControllerCompat keyboardController) {
        this.insetsController = window.getInsetsController();
        this.keyboardController = keyboardController;
        this.window = window;
    }

    public final void showSystemBars() {
        // Asks the keyboard controller to show the keyboard before the insets controller call.
        this.keyboardController.show();
        this.insetsController.show(0);
    }

    public boolean isLightStatusBars() {
        if (this.window != null) {
            // Tests only the light status bar bit, so other visibility flags never change the
            // result; flags holding just the light navigation bit yield false.
            return (this.window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0x0;
        }
        // Without a window, SystemBarsHelper.applyEmptyAppearance runs on the controller before
        // its appearance bits are read.
        SystemBarsHelper.applyEmptyAppearance(this.insetsController);
        return (this.insetsController.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0x0;
    }

    public void setLightNavigationBars(final boolean light) {
        // Uses the navigation bar's decor flag and appearance bit, so one routine serves both
        // bars.
        this.setAppearanceFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }

    public void setLightStatusBars(final boolean light) {
        // Uses the status bar's decor flag and appearance bit with the same shared routine.
        this.setAppearanceFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    /**
     * decorFlag is the decor visibility flag and appearanceBit is the controller appearance bit. Setting ORs or clears
     * only that flag. The controller call masks with appearanceBit, so other appearance bits stay as they are.
     */
    public final void setAppearanceFlag(final int decorFlag, final int appearanceBit, final boolean light) {
        if (this.window != null) {
            if (light) {
                final View decorView = this.window.getDecorView();
                // OR adds the flag and keeps every other visibility bit: visibility 0 with the
                // light status flag becomes that flag alone.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | decorFlag);
            }
            else {
                final View decorView = this.window.getDecorView();
                // AND with the complement clears only decorFlag.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~decorFlag);
            }
        }
        else if (light) {
            // Value and mask are both appearanceBit, so only that bit is set.
            this.insetsController.setSystemBarsAppearance(appearanceBit, appearanceBit);
        }
        else {
            // Clearing goes through SystemBarsHelper with the same bit.
            SystemBarsHelper.clearAppearance(this.insetsController, appearanceBit);
        }
    }
}
