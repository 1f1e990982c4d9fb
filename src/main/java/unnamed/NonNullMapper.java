package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NonNullMapper extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        // Passes the result through unchanged once throwOnFailure has checked it.
        kotlin.ResultKt.throwOnFailure(obj);
        return obj;
    }

    public NonNullMapper(Continuation completion) {
        super(completion);
    }
}
