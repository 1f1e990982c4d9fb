package unnamed;

/**
 * The settings values (AppSettings and friends): a MutableValueFlow.
 */
public class ObservableValue<T> extends MutableValueFlow<T> {

    /**
     * Adds nothing to MutableValueFlow; initial is the value before any update.
     */
    public ObservableValue(T initial) {
        super(initial);
    }
}
