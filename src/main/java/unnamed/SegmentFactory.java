package unnamed;

public final class SegmentFactory extends FunctionReferenceAdapter implements BinaryFunction {
    /**
     * Function reference used to create semaphore segments, given the segment id and the previous
     * segment.
     */
    public static final SegmentFactory createSegmentRef = new SegmentFactory(SemaphoreSegments.class, "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;");

    public SegmentFactory(Class<?> klass, String signature) {
        super(klass, signature);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) obj2;
        int i = SemaphoreSegments.SEGMENT_SIZE;
        // Each new segment starts with a count of 0.
        return new SemaphoreSegment(longValue, previous, 0);
    }

}
