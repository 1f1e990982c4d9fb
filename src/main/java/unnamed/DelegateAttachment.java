package unnamed;

/**
 * Links a delegate to the object it serves, told apart by kind.
 */
public final class DelegateAttachment {
    public final MultiDelegate owner;
    /**
     * Distinguishes attachments to the same owner; no values are checked here.
     */
    public final byte kind;

    public DelegateAttachment(MultiDelegate owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
