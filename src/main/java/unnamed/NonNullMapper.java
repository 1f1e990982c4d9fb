package unnamed;

public final class NonNullMapper extends ContinuationBase {
    @Override
    public final Object invokeSuspend(Object obj) {
        // Passes the result through unchanged once throwOnFailure has checked it.
        ResultChecks.throwOnFailure(obj);
        return obj;
    }

    public NonNullMapper(ContinuationHandle completion) {
        super(completion);
    }
}
