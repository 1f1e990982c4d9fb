package unnamed;

import kotlinx.coroutines.internal.Symbol;

/**
 * Shared constants of the semaphore segments, and the factory SegmentFactory refers to.
 */
public final class SemaphoreSegments {
    /** Slots per segment; the system property kotlinx.coroutines.semaphore.segmentSize overrides 16. */
    public static final int SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);
    /** Stored in a slot whose waiter was cancelled. */
    public static final Symbol CANCELLED = new Symbol("CANCELLED");

    /**
     * Holds only static members. SEGMENT_SIZE reads its property once, when this class loads, so
     * setting the property later has no effect.
     */
    private SemaphoreSegments() {
    }

    public static SemaphoreSegment createSegment(long id, SemaphoreSegment prev) {
        return new SemaphoreSegment(id, prev, 0);
    }
}
