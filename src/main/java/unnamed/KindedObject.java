package unnamed;

/**
 * A shared marker object told apart by its kind.
 */
public final class KindedObject {
    /**
     * The only state. equals is not overridden, so two instances with the same kind are still
     * different objects.
     */
    public final byte kind;

    public KindedObject(byte kind) {
        this.kind = kind;
    }
}
