package unnamed;

import androidx.core.view.DisplayCutoutCompat;

/**
 * A display cutout handed to an insets implementation to report.
 */
public final class CutoutSpec {
    /**
     * Kept as the caller's reference; this class never reads or changes it.
     */
    public final DisplayCutoutCompat cutout;

    public CutoutSpec(DisplayCutoutCompat cutout) {
        this.cutout = cutout;
    }
}
