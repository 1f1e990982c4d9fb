/*
 * Maps long keys to objects using two parallel arrays kept sorted by key and searched by binary
 * search over the first size slots. A removed entry is a shared DELETED marker left in its value
 * slot, and garbagePending records that such markers may exist. getSize, keyAt, valueAt and a put
 * into full arrays squeeze the markers out before they rely on positions. Positions are stable
 * only after a compaction has run, so index loops go through getSize first, as toString does.
 * Capacity grows in steps of (1 << n) - 12 bytes, at eight bytes per entry.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Arrays;

public final class LongSparseMap implements Cloneable {
    /**
     * Sorted ascending across slots 0..size-1; slots past size are spare capacity and may still
     * hold stale keys.
     */
    public long[] keys;
    /**
     * Count of used slots, including slots whose value is the DELETED marker until a compaction
     * drops them.
     */
    public int size;
    /**
     * Parallel to keys, so values[i] belongs to keys[i]; slots emptied by clear or compaction are
     * set to null.
     */
    public Object[] values;
    /**
     * Set when DELETED markers may be present in the first size slots; every compaction resets it.
     */
    public boolean garbagePending = false;

    /**
     * Drops every entry but keeps both arrays at their current capacity. Only values are nulled so
     * the objects can be collected; stale keys do no harm once size is 0.
     */
    public final void clear() {
        int size = this.size;
        Object[] values = this.values;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        this.size = 0;
        this.garbagePending = false;
    }

    /**
     * Returns null when the key is absent, when its slot holds the DELETED marker, or when null
     * was stored, so callers cannot tell these cases apart. It does not compact; marked slots are
     * simply reported as missing.
     */
    public final Object get(long key) {
        int index = CoroutineLauncher.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            Object value = this.values[index];
            if (value != CoroutineLauncher.DELETED) {
                return value;
            }
        }
        return null;
    }

    public final long keyAt(int index) {
        if (index < 0 || index >= this.size) {
            // An out-of-range index is logged and answered with 0 instead of throwing.
            ErrorLogger.logError(ExceptionUtils.describe("Expected index to be within 0..size()-1, but was ", index));
            return 0L;
        }
        if (this.garbagePending) {
            // Compact away entries marked as deleted.
            long[] keys = this.keys;
            Object[] values = this.values;
            int count = this.size;
            int live = 0;
            // Stable in-place compaction: live counts kept entries, each is moved left to slot
            // live and its old slot is nulled, so key order is preserved. E.g. values [a, DELETED,
            // b] with size 3 end as [a, b, null] with size 2.
            for (int from = 0; from < count; from++) {
                Object value = values[from];
                if (value != CoroutineLauncher.DELETED) {
                    if (from != live) {
                        keys[live] = keys[from];
                        values[live] = value;
                        values[from] = null;
                    }
                    live++;
                }
            }
            this.garbagePending = false;
            this.size = live;
        }
        return this.keys[index];
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies only the fields, so the arrays are cloned to stop the copy sharing
        // them; the stored value objects are still shared by both maps.
        Object cloned = super.clone();
        cloned.getClass();
        LongSparseMap copy = (LongSparseMap) cloned;
        copy.keys = this.keys.clone();
        copy.values = this.values.clone();
        return copy;
    }

    public final void put(long key, Object value) {
        Object deleted = CoroutineLauncher.DELETED;
        // A non-negative result is the slot of key; a negative one is the bitwise complement of
        // where key belongs, decoded into insertAt below.
        int index = CoroutineLauncher.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            // Overwrites in place, which also revives a slot that held the DELETED marker.
            this.values[index] = value;
            return;
        }
        int insertAt = ~index;
        // A DELETED slot at the insertion point can be reused without shifting. Its stale key is
        // larger than key and the key before it is smaller, so the order holds.
        if (insertAt < this.size && this.values[insertAt] == deleted) {
            this.keys[insertAt] = key;
            this.values[insertAt] = value;
            return;
        }
        // Compacts only when the arrays are full and markers may exist, since freed slots can make
        // growth unnecessary. The search is repeated because compaction moved entries.
        if (this.garbagePending && this.size >= this.keys.length) {
            long[] keys = this.keys;
            Object[] values = this.values;
            int count = this.size;
            int live = 0;
            for (int from = 0; from < count; from++) {
                Object stored = values[from];
                if (stored != deleted) {
                    if (from != live) {
                        keys[live] = keys[from];
                        values[live] = stored;
                        values[from] = null;
                    }
                    live++;
                }
            }
            this.garbagePending = false;
            this.size = live;
            index = CoroutineLauncher.binarySearch(this.keys, live, key);
            insertAt = ~index;
        }
        if (this.size >= this.keys.length) {
            // Grow to the next ideal array size.
            int idealBytes = (this.size + 1) << 3;
            for (int shift = 4; shift < 32; shift++) {
                int candidate = (1 << shift) - 12;
                if (idealBytes <= candidate) {
                    idealBytes = candidate;
                    break;
                }
            }
            int newCapacity = idealBytes / 8;
            this.keys = Arrays.copyOf(this.keys, newCapacity);
            this.values = Arrays.copyOf(this.values, newCapacity);
        }
        // Opens slot insertAt by moving the tail of size - insertAt entries one place to the right. Nothing
        // moves when appending at the end.
        int tail = this.size - insertAt;
        if (tail != 0) {
            long[] keys = this.keys;
            int shifted = insertAt + 1;
            keys.getClass();
            System.arraycopy(keys, insertAt, keys, shifted, tail);
            Object[] values = this.values;
            // copyInto moves values[insertAt..size) to start at shifted, matching the arraycopy of
            // keys above.
            ArraysKt.copyInto(values, values, shifted, insertAt, this.size);
        }
        this.keys[insertAt] = key;
        this.values[insertAt] = value;
        this.size++;
    }

    /**
     * Compacts first so the count excludes DELETED markers and slots 0..size-1 all hold live
     * entries.
     */
    public final int getSize() {
        if (this.garbagePending) {
            long[] keys = this.keys;
            Object[] values = this.values;
            int count = this.size;
            int live = 0;
            for (int from = 0; from < count; from++) {
                Object value = values[from];
                if (value != CoroutineLauncher.DELETED) {
                    if (from != live) {
                        keys[live] = keys[from];
                        values[live] = value;
                        values[from] = null;
                    }
                    live++;
                }
            }
            this.garbagePending = false;
            this.size = live;
        }
        return this.size;
    }

    public final Object valueAt(int index) {
        if (index < 0 || index >= this.size) {
            // Logs and returns null for an out-of-range index, so null can also mean an invalid
            // index.
            ErrorLogger.logError(ExceptionUtils.describe("Expected index to be within 0..size()-1, but was ", index));
            return null;
        }
        if (this.garbagePending) {
            long[] keys = this.keys;
            Object[] values = this.values;
            int count = this.size;
            int live = 0;
            for (int from = 0; from < count; from++) {
                Object value = values[from];
                if (value != CoroutineLauncher.DELETED) {
                    if (from != live) {
                        keys[live] = keys[from];
                        values[live] = value;
                        values[from] = null;
                    }
                    live++;
                }
            }
            this.garbagePending = false;
            this.size = live;
        }
        return this.values[index];
    }

    @Override // java.lang.Object
    public final String toString() {
        if (getSize() <= 0) {
            return "{}";
        }
        // Reserves about 28 characters per entry; the builder grows past that if needed. getSize
        // has just compacted, so size is the live count.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int count = this.size;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            Object value = valueAt(i);
            // A map stored inside itself is printed as a label, avoiding endless recursion through
            // toString.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Starts at the ideal size for 80 bytes: the first (1 << shift) - 12 of at least 80 is 116 at
     * shift 7, so both arrays get 116 / 8 = 14 slots. The fallback of 80 applies only if no shift
     * below 32 fits.
     */
    public LongSparseMap() {
        int bytes;
        int shift = 4;
        while (true) {
            if (shift >= 32) {
                bytes = 80;
                break;
            } else {
                if (80 <= ((1 << shift) - 12)) {
                    bytes = (1 << shift) - 12;
                    break;
                }
                shift++;
            }
        }
        this.keys = new long[bytes / 8];
        this.values = new Object[bytes / 8];
    }
}
