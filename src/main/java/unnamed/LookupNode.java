package unnamed;

import android.util.SparseArray;

public final class LookupNode {
    public final SparseArray children;
    public KeyHandler handler;

    public LookupNode(int mapCapacity) {
        this.children = new SparseArray(mapCapacity);
    }

    /**
     * Adds one trie node per key from offset to textLength inclusive. The handler is stored on the
     * node for the last key.
     */
    public final void insert(KeyHandler keyHandler, int offset, int textLength) {
        LookupNode child = (LookupNode)this.children.get(keyHandler.toKey(offset));
        if (child == null) {
            // New nodes start with capacity 1, because most paths have no branches.
            child = new LookupNode(1);
            SparseArray children = this.children;
            children.put(keyHandler.toKey(offset), child);
        }

        if (textLength > offset) {
            child.insert(keyHandler, offset + 1, textLength);
        } else {
            child.handler = keyHandler;
        }

    }
}
