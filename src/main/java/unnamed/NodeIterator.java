/*
 * Iterates nodes along next links and keeps its position valid when nodes are removed partway
 * through: onNodeRemoved moves current and first off the removed node.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks nodes from current forward through next, stopping once it reaches first.
 */
public final class NodeIterator extends NodeBase implements Iterator {
    public Node first;
    public Node current;

    @Override
    public final boolean hasNext() {
        return current != null;
    }

    @Override
    public final void onNodeRemoved(Node node) {
        Node first = this.first;
        // When the removed node is both the end marker and the next node to visit, nothing remains
        // and the iteration ends.
        if (first == node && node == this.current) {
            this.current = null;
            this.first = null;
            first = null;
        }

        // A removed end node hands the end role to its prev.
        if (first == node) {
            first = first.prev;
            this.first = first;
        }

        Node current = this.current;
        if (current == node) {
            this.current = current != first && first != null ? current.next : null;
        }
    }

    @Override
    public final Object next() {
        Node current = this.current;
        Node first = this.first;
        // Returning first, or having no end set, leaves current null, so hasNext turns false.
        this.current = current != first && first != null ? current.next : null;
        return current;
    }
}
