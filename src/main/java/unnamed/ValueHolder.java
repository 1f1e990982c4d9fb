/*
 * Immutable holder for one Delegate given at construction.
 */
package unnamed;

public final class ValueHolder {
    public final Delegate delegate;

    public ValueHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
