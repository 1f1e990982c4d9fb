package unnamed;

/**
 * An iterator over linked nodes that must be told when a node leaves the list.
 */
public abstract class NodeBase {
    /**
     * Called for each node once it has left the list.
     */
    public abstract void onNodeRemoved(Node node);
}
