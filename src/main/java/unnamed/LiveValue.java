package unnamed;

/**
 * The view-model fields of DnsToggleState: an ObservableData that also reads back as
 * currentValue().
 */
public class LiveValue<T> extends ObservableData<T> {

    public LiveValue() {
        super();
    }

    public LiveValue(T value) {
        super(value);
    }

    public T currentValue() {
        return getValue();
    }
}
