package unnamed;

/**
 * Wraps another object, read back through {@code inner}; ReadonlyValueFlow wraps its source flow.
 */
public class RefHolder {
    public final Object inner;

    public RefHolder(Object inner) {
        // inner is final, so a holder never switches to another object.
        this.inner = inner;
    }
}
