/*
 * Continuation whose resume step rethrows a failed result and otherwise returns the result
 * unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NonNullMapper extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }

    public NonNullMapper(Continuation completion) {
        super(completion);
    }
}
