package unnamed;

/**
 * Common super-interface of MarkerInterface, ObserverInterface and TypedNode; it has no members.
 */
public interface BaseListener {
}
