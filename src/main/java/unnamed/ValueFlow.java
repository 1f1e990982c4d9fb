package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * A state flow read through getValue().
 */
@SuppressWarnings("rawtypes")
public interface ValueFlow<T> extends StateFlow<T> {
    // Restated raw: Java sees Flow.collect and SharedFlow.collect as clashing otherwise.
    @Override
    Object collect(FlowCollector collector, Continuation continuation);
}
