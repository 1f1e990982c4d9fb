package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Android 11: content may also extend into the cutout on every edge.
 */
public class EdgeToEdge30 extends EdgeToEdge29 {
    @Override
    public void applyTo(Window window) {
        // ALWAYS lets content into the cutout on all edges, short and long alike.
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
