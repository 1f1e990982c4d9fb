package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class WindowInsetsBarController {
    public final WindowInsetsController insetsController;
    public final SoftwareKeyboardControllerCompat host;
    public final Window window;

    public WindowInsetsBarController(final Window window, final SoftwareKeyboardControllerCompat host) {
        this.insetsController = window.getInsetsController();
        this.host = host;
        this.window = window;
    }

    public final void showSystemBars() {
        this.host.show();
        this.insetsController.show(0);
    }

    // decor view flag 0x2000 and appearance bit 8 both mark light status bars
    public boolean isLightStatusBars() {
        // With a window, the decor visibility flags are read. Otherwise the controller appearance
        // is read after ControllerHelper.sync.
        if (this.window != null) {
            return (this.window.getDecorView().getSystemUiVisibility() & 0x2000) != 0x0;
        }
        SystemBarsHelper.applyEmptyAppearance(this.insetsController);
        return (this.insetsController.getSystemBarsAppearance() & 0x8) != 0x0;
    }

    /**
     * Navigation bars use 0x10 for the decor flag and 16 for the appearance bit.
     */
    public void setLightNavigationBars(final boolean b) {
        this.setAppearanceFlag(0x10, 16, b);
    }

    /**
     * Status bars use 8192 for the decor flag and 8 for the appearance bit.
     */
    public void setLightStatusBars(final boolean b) {
        this.setAppearanceFlag(8192, 8, b);
    }

    /**
     * i is the decor visibility flag and j is the controller appearance bit. Setting ORs or clears
     * only that flag. The controller call masks with j, so other appearance bits stay as they are.
     */
    public final void setAppearanceFlag(final int i, final int j, final boolean b) {
        if (this.window != null) {
            if (b) {
                final View decorView = this.window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | i);
            }
            else {
                final View decorView = this.window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~i);
            }
        }
        else if (b) {
            this.insetsController.setSystemBarsAppearance(j, j);
        }
        else {
            SystemBarsHelper.clearAppearance(this.insetsController, j);
        }
    }
}
