package unnamed;

/**
 * A link in a doubly linked list: next points toward the tail, prev toward the head.
 */
public abstract class Node<T extends Node<T>> {
    /**
     * Both links start null. When relinking, update the neighbours' prev and next together.
     */
    public T next;
    public T prev;
}
