package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * Pairs a function with a base key; because of the constructor, left is never itself a DerivedKey.
 */
public final class DerivedKey implements CoroutineContext.Key {
    public final Function1 element;
    public final CoroutineContext.Key left;

    public DerivedKey(CoroutineContext.Key left, Function1 element) {
        // Throws NullPointerException when left is null.
        left.getClass();
        this.element = element;
        // a key derived from a derived key shares that key's base key
        this.left = left instanceof DerivedKey ? ((DerivedKey) left).left : left;
    }
}
