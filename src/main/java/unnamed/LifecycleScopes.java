package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.resources.MaterialAttributes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

/**
 * Lifecycle coroutine scopes, the location permission check and the Json factory.
 */
public abstract class LifecycleScopes {

    /** The owner's lifecycleScope (androidx), cancelled when the owner is destroyed. */
    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getLifecycleScope(Activity activity) {
        // The cast throws ClassCastException for an Activity that is not a LifecycleOwner.
        return LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity);
    }

    /** Whether precise location is granted, which Android needs before it reveals the Wi-Fi SSID. */
    public static boolean hasLocationPermission(Context context) {
        // Only fine location counts; a grant of coarse location alone returns false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** kotlinx {@code Json { ... }}: a Json instance configured by the builder block. */
    public static Json createJson(Function1<? super JsonBuilder, Unit> configure) {
        // Starts from the Json.Default settings; the block changes only what it sets.
        return JsonKt.Json(Json.Default, configure);
    }

    /** The theme's value for the attribute, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Resources.Theme theme, int attr) {
        return MaterialAttributes.resolve(theme, attr);
    }

    /** The theme's value for the attribute; throws naming the component when it is missing. */
    public static TypedValue resolveAttributeOrThrow(Context context, int attr, String componentName) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attr, componentName);
    }

    public static boolean getThemeBoolean(Resources.Theme theme, int attr, boolean defaultValue) {
        // defaultValue is returned when the theme does not set the attribute.
        return MaterialAttributes.resolveBoolean(theme, attr, defaultValue);
    }
}
