package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Read-only view of a MutableValueFlow (kotlinx asStateFlow()). {@code flow}, {@code source} and
 * {@code inner} all refer to the wrapped flow. The flag is accepted for the callers' form and has
 * no effect.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ReadonlyValueFlow<T> extends RefHolder implements ValueFlow<T> {
    public final MutableValueFlow<T> flow;
    public final MutableValueFlow<T> source;

    public ReadonlyValueFlow(MutableValueFlow<T> source, boolean flag) {
        super(source);
        this.flow = source;
        this.source = source;
    }

    @Override
    public T getValue() {
        // Reads go to the source each time, so they always see its current value.
        return this.source.getValue();
    }

    @Override
    public List<T> getReplayCache() {
        return this.source.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Collectors subscribe to the source itself and get each update it emits.
        return this.source.collect(collector, continuation);
    }
}
