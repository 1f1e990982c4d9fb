package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A store's state flow, read with getValue() and updated with compareAndSet().
 */
@SuppressWarnings("rawtypes")
public interface StateHolder<T> extends MutableStateFlow<T> {
    // Restated raw: Java sees Flow.collect and SharedFlow.collect as clashing otherwise.
    @Override
    Object collect(FlowCollector collector, Continuation continuation);
}
