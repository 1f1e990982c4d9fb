/*
 * Trie node keyed by codepoint, with a handler on the node where an inserted sequence ends.
 */
package unnamed;

import android.util.SparseArray;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public final class LookupNode {
    public final SparseArray children;
    public TypefaceEmojiRasterizer handler;

    public LookupNode(int mapCapacity) {
        this.children = new SparseArray(mapCapacity);
    }

    /**
     * Recursion adds one level per codepoint from offset up to textLength inclusive; for example,
     * insert(h, 0, 1) creates nodes for the codepoints at 0 and 1 and stores h on the second.
     */
    public final void insert(TypefaceEmojiRasterizer keyHandler, int offset, int textLength) {
        LookupNode child = (LookupNode)this.children.get(keyHandler.getCodepointAt(offset));
        if (child == null) {
            // New child nodes start with capacity 1.
            child = new LookupNode(1);
            children.put(keyHandler.getCodepointAt(offset), child);
        }

        if (textLength > offset) {
            child.insert(keyHandler, offset + 1, textLength);
        } else {
            child.handler = keyHandler;
        }

    }
}
