/*
 * A read-only map entry that pairs a key with its ActiveCounter and is also linked as a Node.
 * Equality and hash follow the Map.Entry rule over key and value.
 */
package unnamed;

import java.util.Map;

/**
 * One observer-to-wrapper entry of IterableLinkedMap.
 */
public final class LinkedEntry extends Node<LinkedEntry> implements Map.Entry {
    public final Object key;
    public final ActiveCounter value;

    public LinkedEntry(Object key, ActiveCounter value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object obj) {
        // An object that is not a LinkedEntry equals this only by identity, so a plain Map.Entry
        // with equal contents never does.
        if (!(obj instanceof LinkedEntry)) {
            return obj == this;
        }
        LinkedEntry other = (LinkedEntry) obj;
        // key and value must be non-null here, or a NullPointerException is thrown; hashCode has
        // the same need.
        return this.key.equals(other.key) && this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
