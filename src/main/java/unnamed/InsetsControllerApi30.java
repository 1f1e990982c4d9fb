/*
 * Reads and sets the light status bar style through the window's WindowInsetsController; when
 * getInsetsController returns null, the getter reports false and the setter does nothing.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * From API 30 the style is the window insets controller's APPEARANCE_LIGHT_STATUS_BARS.
 */
public class InsetsControllerApi30 extends InsetsControllerBase {
    public InsetsControllerApi30(Window window, DecorViewWrapper decor) {
        super(window, decor);
    }

    @Override
    public boolean isLightStatusBars() {
        WindowInsetsController controller = window.getInsetsController();
        return controller != null && (controller.getSystemBarsAppearance()
                & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            // The mask limits the change to the light status bar flag, leaving other appearance
            // bits untouched; a value of 0 clears that flag.
            controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }
}
