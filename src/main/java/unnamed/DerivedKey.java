package unnamed;

/**
 * Pairs a function with a base key; because of the constructor, left is never itself a DerivedKey.
 */
public final class DerivedKey implements ContextKey {
    public final UnaryFunction element;
    public final ContextKey left;

    public DerivedKey(ContextKey left, UnaryFunction element) {
        // Throws NullPointerException when left is null.
        left.getClass();
        this.element = element;
        // a key derived from a derived key shares that key's base key
        this.left = left instanceof DerivedKey ? ((DerivedKey) left).left : left;
    }
}
