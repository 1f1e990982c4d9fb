package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;

import androidx.collection.internal.ContainerHelpersKt;
import androidx.profileinstaller.ProfileInstaller;

import com.google.android.material.internal.ThemeEnforcement;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.Job;

/**
 * Starts coroutines for the Java code (kotlinx launch) and holds a few shared statics.
 */
public class CoroutineLauncher {
    /** The edge-to-edge implementation picked for this API level, cached for every activity. */
    public static EdgeToEdgeBase edgeToEdge;
    /** Marks a removed slot in a sparse array (compared by identity). */
    public static final Object DELETED = new Object();
    /** Profile-installer diagnostics that are ignored. */
    public static final ProfileInstaller.DiagnosticsCallback ignoredDiagnostics = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    /**
     * kotlinx {@code scope.launch(context) { block }}. Bit 1 of mask means no context was given,
     * so the scope's own context is used; the block is a Kotlin suspend lambda.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // A set mask & 1 or a null context both fall back to EmptyCoroutineContext, so only the
        // scope's own context applies.
        CoroutineContext launchContext = ((mask & 1) != 0 || context == null) ? EmptyCoroutineContext.INSTANCE : context;
        // DEFAULT schedules the block at once on the context's dispatcher; the returned Job is
        // what cancels it.
        return BuildersKt.launch(scope, launchContext, CoroutineStart.DEFAULT, block);
    }

    /** kotlin listOf(element): an immutable one-element list. */
    public static <T> List<T> listOf(T element) {
        // The list is fixed at one element: add, remove and set all throw
        // UnsupportedOperationException.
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
        // AlertDialog buttons dismiss the dialog after their listener runs, so action needs no
        // dismiss of its own.
        builder.setPositiveButton(actionRes, (dialog, which) -> action.invoke());
        // onCancel runs only from this button; dismissing with back or an outside tap never calls
        // it, as no cancel listener is set.
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if (onCancel != null) {
                onCancel.invoke();
            }
        });
        return builder.show();
    }

    /** Material's theme check for a component: throws when the context's theme is not compatible. */
    public static void validateAttributes(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        // The empty attribute array makes this a pure theme check; nothing is read, so the
        // TypedArray is recycled at once.
        ThemeEnforcement.obtainStyledAttributes(context, set, new int[0], defStyleAttr, defStyleRes).recycle();
    }

    /** As validateAttributes, also checking the text appearances at the given indices. */
    public static void validateStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int[] textAppearanceIndices) {
        // Same check plus the text appearances named by the indices into attrs; the result is
        // recycled unread.
        ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceIndices).recycle();
    }

    public static String toDebugString(Continuation<?> continuation) {
        return DebugStringsKt.toDebugString(continuation);
    }

    /** Index of key in the first size sorted keys, or -(insertion point) - 1. */
    public static int binarySearch(long[] keys, int size, long key) {
        // Only the first size keys are searched. Example: keys {2, 5, 9}, size 3: key 5 gives 1,
        // key 6 gives -3 (insertion point 2).
        return ContainerHelpersKt.binarySearch(keys, size, key);
    }

    /** Writes the app's baseline profile (profileinstaller), reporting to the diagnostics. */
    public static void writeProfile(Context context, Executor executor, Object diagnostics, boolean force) {
        // diagnostics must be a ProfileInstaller.DiagnosticsCallback such as ignoredDiagnostics;
        // any other type fails the cast with ClassCastException.
        ProfileInstaller.writeProfile(context, executor, (ProfileInstaller.DiagnosticsCallback) diagnostics);
    }

    /**
     * The emoji sequences the platform marks as consistent (android.text.EmojiConsistency, read
     * by reflection below API 34), or an empty set when unavailable.
     */
    @SuppressWarnings("unchecked")
    public static Set<int[]> emojiConsistencySet() {
        try {
            // The method is static, so invoke gets a null receiver; a missing class or method ends
            // up in the catch.
            Object set = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null);
            if (!(set instanceof Set)) {
                return Collections.emptySet();
            }
            // Every element is checked before the unchecked cast; a single element that is not
            // int[] empties the whole result.
            for (Object item : (Set<?>) set) {
                if (!(item instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return (Set<int[]>) set;
        } catch (Throwable t) {
            // Throwable also covers linkage errors from reflection, so this method never throws.
            return Collections.emptySet();
        }
    }
}
