/*
 * Wraps a display cutout so instances compare equal and hash alike exactly when their cutouts do.
 */
package unnamed;

import androidx.core.view.DisplayCutoutCompat;

import java.util.Objects;

/**
 * The display cutout reported with a set of insets.
 */
public final class CutoutInfo {
    public final DisplayCutoutCompat cutout;

    public CutoutInfo(DisplayCutoutCompat cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals treats two null cutouts as equal.
        return o instanceof CutoutInfo && Objects.equals(cutout, ((CutoutInfo) o).cutout);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(cutout);
    }
}
