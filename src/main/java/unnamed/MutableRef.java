package unnamed;

/**
 * A mutable reference that callbacks share to keep state between calls (kotlin Ref.ObjectRef).
 */
public final class MutableRef<T> {
    /**
     * Starts null. It is a plain field, so writes from another thread need outside ordering.
     */
    public T value;
}
