/*
 * Read-only Map.Entry with next and previous links and an accessed flag, none of which this class
 * reads; setValue always throws.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;

public final class ImmutableMapEntry implements Map.Entry, KMappedMarker {
    public boolean accessed;
    public final Object key;
    public ImmutableMapEntry next;
    public ImmutableMapEntry previous;
    public final Object value;

    public ImmutableMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ImmutableMapEntry) {
            ImmutableMapEntry entry = (ImmutableMapEntry) other;
            // Keys are compared with equals but values by reference, so entries holding equal but
            // distinct value objects are unequal. Other Map.Entry types never match.
            if (this.key.equals(entry.key) && this.value == entry.value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the key hash plus the value hash. A null key or value throws
        // NullPointerException here, and a null key also throws in equals.
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final String toString() {
        return "Entry(key=" + this.key + ", value=" + this.value + ")";
    }
}
