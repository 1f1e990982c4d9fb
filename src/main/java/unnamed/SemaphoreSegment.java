/*
 * A kotlinx.coroutines Segment holding a fixed number of atomically updated slots; cancelling the
 * waiter at an index stores a marker there and reports that slot as cleaned to the base Segment.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment {
    /**
     * One entry per slot index, updated atomically so concurrent callers can set and read slots
     * without locks.
     */
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(final long id, final SemaphoreSegment prev, final int pointers) {
        super(id, prev, pointers);
        // The slot count matches the size returned by getNumberOfSlots().
        slots = new AtomicReferenceArray(SemaphoreSegments.SEGMENT_SIZE);
    }

    @Override
    public int getNumberOfSlots() {
        return SemaphoreSegments.SEGMENT_SIZE;
    }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        // The marker is stored in the slot before onSlotCleaned() is called.
        Symbol marker = SemaphoreSegments.CANCELLED;
        slots.set(index, marker);
        onSlotCleaned();
    }

    @Override
    public String toString() {
        // hashCode is included so two segments with the same id print differently.
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
