/*
 * Static helpers that forward to Kotlin's runtime: null-safe equality, the exception for reading
 * an unset lateinit property, and the kotlinx steps that install a coroutine context's
 * thread-local elements and later restore them.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Kotlin's null-safe equality, the lateinit failure and coroutine thread-context handling.
 */
public abstract class RuntimeHelpers {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Fold step counting the ThreadContextElements of a coroutine context. */
    public static final Function2<Object, Object, Object> countAll = (count, element) ->
            element instanceof ThreadContextElement ? (Integer) count + 1 : count;

    /**
     * Returns the thread's previous state. Pass it to restoreThreadContext with the same context
     * once the block has run, so the thread's earlier values come back.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
