/*
 * Adapts one kotlinx MutableStateFlow to several app interfaces, so Java code can read, set,
 * compare-and-set and collect a single shared value. Every member forwards to the same delegate,
 * so all these views of the object share one state and one set of subscribers.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A kotlinx MutableStateFlow (the delegate does all the work) that the Java stores and settings
 * holders use, plus updateState/updateValue: a null expected value sets the value outright,
 * otherwise the value is set only if it still equals the expected one.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MutableValueFlow<T> implements Function<T>, ValueFlow<T>, StateHolder<T>, ObservableState<T> {
    public final MutableStateFlow<T> delegate;

    public MutableValueFlow(T initial) {
        this.delegate = StateFlowKt.MutableStateFlow(initial);
    }

    // Example: with value A, updateState(B, C) returns false and keeps A; updateState(A, C) stores
    // C and returns true; updateState(null, C) stores C and returns true. Because null means "set
    // outright", a null current value can never be the expected value here.
    public final boolean updateState(Object expected, T value) {
        if (expected == null) {
            this.delegate.setValue(value);
            return true;
        }
        return this.delegate.compareAndSet((T) expected, value);
    }

    // Gives the same result as updateState.
    public final boolean updateValue(Object expected, T value) {
        return updateState(expected, value);
    }

    @Override
    public T getValue() {
        return this.delegate.getValue();
    }

    @Override
    public void setValue(T value) {
        this.delegate.setValue(value);
    }

    @Override
    public boolean compareAndSet(T expect, T update) {
        return this.delegate.compareAndSet(expect, update);
    }

    // For a state flow, emit sets the value without suspending.
    @Override
    public Object emit(T value, Continuation<? super Unit> continuation) {
        return this.delegate.emit(value, continuation);
    }

    @Override
    public boolean tryEmit(T value) {
        return this.delegate.tryEmit(value);
    }

    @Override
    public StateFlow<Integer> getSubscriptionCount() {
        return this.delegate.getSubscriptionCount();
    }

    @Override
    public void resetReplayCache() {
        // A state flow's replay cache cannot be reset; the delegate throws
        // UnsupportedOperationException.
        this.delegate.resetReplayCache();
    }

    @Override
    public List<T> getReplayCache() {
        // For a state flow this list holds exactly one element, the current value.
        return this.delegate.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Collecting a state flow never completes normally; it ends only when the collecting
        // coroutine is cancelled.
        return this.delegate.collect(collector, continuation);
    }
}
