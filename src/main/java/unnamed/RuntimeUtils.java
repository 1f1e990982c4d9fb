package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import kotlin.jvm.internal.Intrinsics;

/**
 * The lateinit failure, and Material's theme-overlay context.
 */
public abstract class RuntimeUtils {
    /**
     * Always throws Kotlin's UninitializedPropertyAccessException naming the property, so nothing
     * after the call runs.
     */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** The context wrapped with the component's Material theme overlay, if the theme sets one. */
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Call this before reading styled attributes, so they resolve against the overlay theme.
        return MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }
}
