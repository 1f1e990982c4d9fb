package unnamed;

/**
 * The view-model fields of DnsToggleState: an ObservableData that also reads back as
 * currentValue().
 */
public class LiveValue<T> extends ObservableData<T> {
    /** Active observer wrappers (ActiveCounter), and the guard against re-entrant counting. */
    public int activeCount;
    public boolean changingActiveState;

    public LiveValue() {
        super();
    }

    public LiveValue(T value) {
        super(value);
    }

    public T currentValue() {
        return getValue();
    }

    /** Delivers the current value to the wrapper's observer if the wrapper may receive it now. */
    @SuppressWarnings("unchecked")
    public void dispatchValue(ActiveCounter wrapper) {
        // Both checks run at delivery time; an inactive or blocked wrapper gets nothing from this
        // call, and no value is queued for it.
        if (wrapper.isActive && wrapper.allowsUpdates()) {
            wrapper.observer.onChanged(getValue());
        }
    }
}
