package unnamed;

import android.view.Window;

public class DisplayCutoutApi28 extends EdgeToEdgeBase {
    @Override
    public void applyTo(Window window) {
        // Value 1 is the platform's short-edges cutout mode, written straight into the window's
        // layout attributes.
        window.getAttributes().layoutInDisplayCutoutMode = 1;
    }
}
