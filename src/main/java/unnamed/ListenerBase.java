package unnamed;

/**
 * Marker super-interface of ViewTransitionListener.
 */
public interface ListenerBase {
}
