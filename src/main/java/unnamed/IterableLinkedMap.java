/*
 * Keeps Observer-keyed entries in a doubly linked list in insertion order, with a running size.
 * addEntry searches the list and appends only when the key is new, so each key appears once.
 * equals, hashCode and toString all walk the entries through iterator(), and every iterator it
 * hands out is recorded in a weak map.
 */
package unnamed;

import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class IterableLinkedMap implements Iterable {
    public LinkedEntry head;
    public LinkedEntry tail;
    /**
     * Keys are held weakly, so recorded iterators drop out once nothing else refers to them; each
     * is stored with the value FALSE.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;

    /**
     * Linear search by key equality; an existing entry keeps its value and that value is returned,
     * while a new key is linked after the tail and null is returned. For example, the first call
     * on an empty map makes the new entry both head and tail and sets size to 1.
     */
    public final Object addEntry(Observer key, ActiveCounter activeCounter) {
        LinkedEntry found;
        LinkedEntry node = this.head;
        while (true) {
            if (node == null) {
                found = null;
                break;
            }
            if (node.key.equals(key)) {
                found = node;
                break;
            }
            node = node.next;
        }
        if (found != null) {
            return found.value;
        }
        LinkedEntry entry = new LinkedEntry(key, activeCounter);
        this.size++;
        LinkedEntry last = this.tail;
        if (last == null) {
            this.head = entry;
            this.tail = entry;
        } else {
            last.next = entry;
            entry.prev = last;
            this.tail = entry;
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IterableLinkedMap)) {
            return false;
        }
        IterableLinkedMap otherMap = (IterableLinkedMap) other;
        // Sizes are compared first, so lists of different length fail without walking them.
        if (this.size != otherMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator otherIt = otherMap.iterator();
        while (true) {
            NodeIterator nodeIterator = (NodeIterator) it;
            if (!nodeIterator.hasNext() || !otherIt.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) nodeIterator.next();
            Object otherEntry = otherIt.next();
            // Entries are compared pairwise in list order, so the same entries in a different
            // order are unequal.
            if (entry == null ? otherEntry != null : !entry.equals(otherEntry)) {
                return false;
            }
        }
        return !((NodeIterator) it).hasNext() && !otherIt.hasNext();
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int sum = 0;
        while (true) {
            NodeIterator nodeIterator = (NodeIterator) it;
            if (!nodeIterator.hasNext()) {
                return sum;
            }
            Map.Entry entry = (Map.Entry) nodeIterator.next();
            // A plain sum, so the result does not depend on entry order and may wrap on overflow.
            sum += entry.hashCode();
        }
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        LinkedEntry first = this.head;
        LinkedEntry last = this.tail;
        NodeIterator nodeIterator = new NodeIterator();
        nodeIterator.first = last;
        nodeIterator.current = first;
        this.iterators.put(nodeIterator, Boolean.FALSE);
        return nodeIterator;
    }

    @Override
    public final String toString() {
        // Produces the entries separated by commas inside brackets, and just [] when the list is
        // empty.
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            NodeIterator nodeIterator = (NodeIterator) it;
            if (!nodeIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) nodeIterator.next()).toString());
            if (nodeIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }
}
