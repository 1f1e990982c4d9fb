package unnamed;

import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Entries are kept in insertion order in a doubly linked list. Lookups scan linearly.
 */
public final class IterableLinkedMap implements Iterable {
    public LinkedEntry head;
    public LinkedEntry tail;
    /**
     * Weak keys let discarded iterators drop out without being removed explicitly.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;

    /**
     * Acts like putIfAbsent. Adding key A twice returns null the first time with size 1, then A's
     * value with size still 1.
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
        // An existing key leaves the list and size unchanged.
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

    /**
     * Order-sensitive: the same entries in a different order compare unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableLinkedMap)) {
            return false;
        }
        IterableLinkedMap iterableLinkedMap = (IterableLinkedMap) obj;
        if (this.size != iterableLinkedMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = iterableLinkedMap.iterator();
        while (true) {
            NodeIterator nodeIterator = (NodeIterator) it;
            if (!nodeIterator.hasNext() || !it2.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) nodeIterator.next();
            Object next = it2.next();
            if (entry == null ? next != null : !entry.equals(next)) {
                return false;
            }
        }
        // Both sides must be exhausted, or one list holds extra entries.
        return !((NodeIterator) it).hasNext() && !it2.hasNext();
    }

    /**
     * Sum of entry hashes. Equal lists contain equal entries, so they yield equal sums. An empty
     * list gives 0.
     */
    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (true) {
            NodeIterator nodeIterator = (NodeIterator) it;
            if (!nodeIterator.hasNext()) {
                return i;
            }
            Map.Entry entry = (Map.Entry) nodeIterator.next();
            i += entry.hashCode();
        }
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        LinkedEntry first = this.head;
        LinkedEntry last = this.tail;
        NodeIterator nodeIterator = new NodeIterator();
        nodeIterator.first = last;
        nodeIterator.current = first;
        // Every iterator is registered. The weak map keeps it only while it is otherwise
        // reachable.
        this.iterators.put(nodeIterator, Boolean.FALSE);
        return nodeIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            NodeIterator nodeIterator = (NodeIterator) it;
            if (!nodeIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) nodeIterator.next()).toString());
            // The separator goes only between entries, so an empty list prints "[]".
            if (nodeIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }
}
