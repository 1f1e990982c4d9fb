package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A settings value the application fills at start-up (getValue, setValue, compareAndSet).
 */
@SuppressWarnings("rawtypes")
public interface Function<T> extends MutableStateFlow<T> {
    // Restated raw: Java sees Flow.collect and SharedFlow.collect as clashing otherwise.
    @Override
    Object collect(FlowCollector collector, Continuation continuation);
}
