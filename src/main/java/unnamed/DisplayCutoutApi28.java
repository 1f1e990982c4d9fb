/*
 * Sets a window's display cutout mode to short edges by writing the window's layout attributes
 * directly.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class DisplayCutoutApi28 extends EdgeToEdgeBase {
    @Override
    public void applyTo(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
