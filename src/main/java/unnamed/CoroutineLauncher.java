package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.internal.ThemeEnforcement;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Starts coroutines for the Java code (kotlinx launch) and holds a few shared statics.
 */
public class CoroutineLauncher {
    /** The edge-to-edge implementation picked for this API level, cached for every activity. */
    public static EdgeToEdgeBase edgeToEdge;

    /**
     * kotlinx {@code scope.launch(context) { block }}. Bit 1 of mask means no context was given,
     * so the scope's own context is used; the block is a Kotlin suspend lambda.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext launchContext = ((mask & 1) != 0 || context == null) ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, launchContext, CoroutineStart.DEFAULT, block);
    }

    /** kotlin listOf(element): an immutable one-element list. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /**
     * Asks the user to confirm an action: the dialog shows the title (and message, when given);
     * the positive button runs the action, the cancel button runs onCancel when given.
     */
    public static AlertDialog showImportDialog(Context context, int titleRes, int actionRes, CharSequence message, Function0 onCancel, Function0 action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titleRes);
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(actionRes, (dialog, which) -> action.invoke());
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if (onCancel != null) {
                onCancel.invoke();
            }
        });
        return builder.show();
    }

    /** Material's theme check for a component: throws when the context's theme is not compatible. */
    public static void validateAttributes(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        ThemeEnforcement.obtainStyledAttributes(context, set, new int[0], defStyleAttr, defStyleRes).recycle();
    }

    /** As validateAttributes, also checking the text appearances at the given indices. */
    public static void validateStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int[] textAppearanceIndices) {
        ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceIndices).recycle();
    }
}
