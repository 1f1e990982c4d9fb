package unnamed;

/**
 * A state read through value(); MutableValueFlow implements it (value() is getValue()).
 */
public interface ObservableState<T> {
    T getValue();

    /**
     * Implementors only need getValue; value() always returns the same thing.
     */
    default T value() {
        return getValue();
    }
}
