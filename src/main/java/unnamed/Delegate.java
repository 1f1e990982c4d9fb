package unnamed;

/**
 * The value ValueHolder keeps; ValueHolder reads no members of it.
 */
public final class Delegate {
}
