package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import androidx.collection.FloatList;
import androidx.graphics.shapes.FloatMappingKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;

/**
 * Base of the stored DNS states (HostnameDns and the DNS operation results), plus the statics the
 * app code reaches through this name.
 */
public abstract class DnsHostState {
    /** Common locations of the su binary on rooted devices (the one list in RootChecker). */
    public static final String[] suPaths = RootChecker.ROOT_BINARY_PATHS;
    /**
     * Same array object as suPaths, not a copy, so a write to an element through either name shows
     * through both.
     */
    public static final String[] ROOT_BINARY_PATHS = suPaths;
    /** The "no result yet" marker of a dispatched continuation. */
    public static final Object undefined = new Symbol("UNDEFINED");

    /** A new state flow holding the value (kotlinx MutableStateFlow(value)). */
    public static <T> MutableValueFlow<T> mutableStateOf(T value) {
        return new MutableValueFlow<>(value);
    }

    /** The view model's coroutine scope (androidx viewModelScope), cancelled in onCleared. */
    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Whether the Json decodes this enum's names case-insensitively (kotlinx decodeCaseInsensitive). */
    public static boolean decodesEnumsCaseInsensitive(Json json, SerialDescriptor descriptor) {
        // Both conditions must hold; for any descriptor that is not an enum this is false whatever
        // the Json configuration says.
        return json.getConfiguration().getDecodeEnumsCaseInsensitive() && descriptor.getKind() == SerialKind.ENUM.INSTANCE;
    }

    /**
     * The kotlinx JSON error message: the offset (when not negative), the message, then the path,
     * hint and input when given.
     */
    public static String buildMessage(int offset, String message, String path, String hint, CharSequence input) {
        StringBuilder builder = new StringBuilder();
        // A negative offset means no position is known and drops the prefix. For example, offset
        // 12 with message "m" gives "Unexpected JSON token at offset 12: m".
        if (offset >= 0) {
            builder.append("Unexpected JSON token at offset ").append(offset).append(": ");
        }
        builder.append(message);
        if (path != null) {
            builder.append(" at path: ").append(path);
        }
        if (hint != null) {
            // The hint and the input each start on their own line; the path stays on the message
            // line.
            builder.append('\n').append(hint);
        }
        if (input != null) {
            builder.append("\nJSON input: ").append(input);
        }
        return builder.toString();
    }

    /** Checks shape-morph progress values: each in [0, 1), wrapping around at most once. */
    public static void validate(FloatList values) {
        FloatMappingKt.validateProgress(values);
    }

    /** Maps x through the piecewise-linear mapping from xValues to yValues (graphics-shapes). */
    public static float linearMap(FloatValues xValues, FloatValues yValues, float x) {
        // Only the wrapped arrays are passed, so both FloatValues must hold their points in
        // matching order.
        return FloatMappingKt.linearMap(xValues.values, yValues.values, x);
    }
}
