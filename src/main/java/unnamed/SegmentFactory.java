/*
 * Wraps createSegment as a two-argument function reference, so code that takes a Function2 can
 * create semaphore segments. invoke unboxes the id as a long and builds a new SemaphoreSegment
 * linked to the given previous segment, with 0 as its third argument.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SegmentFactory extends FunctionReferenceImpl implements Function2 {
    public static final SegmentFactory createSegmentRef = new SegmentFactory(SemaphoreSegments.class, "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;");

    public SegmentFactory(Class<?> klass, String signature) {
        super(2, klass, "createSegment", signature, 1);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        long segmentId = ((Number) id).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) prev;
        return new SemaphoreSegment(segmentId, previous, 0);
    }

}
