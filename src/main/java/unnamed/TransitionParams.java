package unnamed;

/**
 * The attach target a StateBase transition is built on.
 */
public final class TransitionParams extends AttachTarget {
}
