package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.service.quicksettings.Tile;
import android.util.AttributeSet;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pritalix.dnstoggle.R;

/**
 * Static wrappers for newer Window, Tile and CoordinatorLayout APIs.
 */
public abstract class WindowStyleHelper {
    /**
     * The Window, Tile and saveAttributeDataForStyleable methods used here were all added in API
     * 29, so callers must check the SDK level before calling.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static void clearSubtitle(Tile tile) {
        tile.setSubtitle(null);
    }

    public static void saveStyleable(CoordinatorLayout layout, Context context, int[] styleable,
                               AttributeSet attrs, TypedArray attributes) {
        // Records the styled attributes under the coordinatorLayoutStyle theme attribute with no
        // default style resource.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, attributes,
            R.attr.coordinatorLayoutStyle, 0);
    }

    public static void saveDefaultStyleable(CoordinatorLayout layout, Context context, int[] styleable,
                                      AttributeSet attrs, TypedArray attributes) {
        // Uses the fixed CoordinatorLayout widget style as the default resource instead of a theme
        // attribute.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, attributes,
            0, R.style.Widget_Support_CoordinatorLayout);
    }
}
