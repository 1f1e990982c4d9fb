package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.drawable.DrawableUtils;

public final class CoroutineBuildersKt {
    private CoroutineBuildersKt() {
    }

    /**
     * The colour of a plain colour or gradient background, or null for any other drawable.
     */
    public static ColorStateList tintFromDrawable(Drawable background) {
        // Callers must handle null, which any drawable other than a plain colour or gradient
        // yields.
        return DrawableUtils.getColorStateListOrNull(background);
    }
}
