/*
 * Static wrappers around WindowInsetsController.setSystemBarsAppearance, whose first argument is
 * the appearance and whose second is the mask of bits to change.
 */
package unnamed;

import android.view.WindowInsetsController;

public abstract class SystemBarsHelper {
    /**
     * A zero mask changes no bits, so this call leaves the appearance as it was.
     */
    public static void applyEmptyAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }

    public static void clearAppearance(WindowInsetsController controller, int mask) {
        controller.setSystemBarsAppearance(0, mask);
    }

    /**
     * Only the light navigation bar bit changes; other bits in appearance are ignored.
     */
    public static void setNavigationBarsAppearance(WindowInsetsController controller, int appearance) {
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void setStatusBarsAppearance(WindowInsetsController controller, int appearance) {
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
