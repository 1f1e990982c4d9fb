package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Arrays;

/**
 * Keys stay in ascending order in keys[0..size), and each value sits in the same slot as its key.
 * Removed entries stay in place as the DELETED marker until compaction runs while garbagePending
 * is set, so indices can shift after any compacting call.
 */
public final class LongSparseMap implements Cloneable {
    public long[] keys;
    public int size;
    public Object[] values;
    public boolean garbagePending = false;

    /**
     * Only the values are cleared, so they can be collected. The keys and the capacity stay as
     * they were.
     */
    public final void clear() {
        int i = this.size;
        Object[] objArr = this.values;
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = null;
        }
        this.size = 0;
        this.garbagePending = false;
    }

    /**
     * Returns null both for a missing key and for a key whose slot holds DELETED, so a stored null
     * looks the same as an absent key.
     */
    public final Object get(long j) {
        int iBinarySearch = CoroutineLauncher.binarySearch(this.keys, this.size, j);
        if (iBinarySearch >= 0) {
            Object obj = this.values[iBinarySearch];
            Object obj2 = CoroutineLauncher.DELETED;
            if (obj != obj2) {
                return obj;
            }
        }
        return null;
    }

    public final long keyAt(int i) {
        if (i < 0 || i >= this.size) {
            ErrorLogger.logError(ExceptionUtils.describe("Expected index to be within 0..size()-1, but was ", i));
            return 0L;
        }
        if (this.garbagePending) {
            // Compact away entries marked as deleted.
            long[] jArr = this.keys;
            Object[] objArr = this.values;
            int i2 = this.size + 0;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                Object obj = objArr[i4];
                Object obj2 = CoroutineLauncher.DELETED;
                if (obj != obj2) {
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj;
                        objArr[i4] = null;
                    }
                    i3++;
                }
            }
            this.garbagePending = false;
            this.size = i3;
        }
        return this.keys[i];
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies size and garbagePending. The arrays are cloned below so the copies do
        // not share storage, but the stored values themselves are shared.
        Object objClone = super.clone();
        objClone.getClass();
        LongSparseMap longSparseMap = (LongSparseMap) objClone;
        longSparseMap.keys = (long[]) this.keys.clone();
        longSparseMap.values = (Object[]) this.values.clone();
        return longSparseMap;
    }

    public final void put(long j, Object obj) {
        Object obj2 = CoroutineLauncher.DELETED;
        int iBinarySearch = CoroutineLauncher.binarySearch(this.keys, this.size, j);
        // An existing key is overwritten in place, even when its slot holds DELETED.
        if (iBinarySearch >= 0) {
            this.values[iBinarySearch] = obj;
            return;
        }
        // An absent key comes back as the bitwise complement of its insertion point.
        int i = ~iBinarySearch;
        // A DELETED slot at the insertion point can be reused without shifting. Its stale key is
        // larger than j and the key before it is smaller, so the order holds.
        if (i < this.size && this.values[i] == obj2) {
            this.keys[i] = j;
            this.values[i] = obj;
            return;
        }
        // Compaction happens only when the array is full. The search then runs again, because
        // removing DELETED slots moves the insertion point.
        if (this.garbagePending && this.size >= this.keys.length) {
            long[] jArr = this.keys;
            Object[] objArr = this.values;
            int i2 = this.size + 0;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                Object obj3 = objArr[i4];
                if (obj3 != obj2) {
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj3;
                        objArr[i4] = null;
                    }
                    i3++;
                }
            }
            this.garbagePending = false;
            this.size = i3;
            iBinarySearch = CoroutineLauncher.binarySearch(this.keys, i3, j);
            i = ~iBinarySearch;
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
            int iIdealLongArraySize = idealBytes / 8;
            this.keys = Arrays.copyOf(this.keys, iIdealLongArraySize);
            this.values = Arrays.copyOf(this.values, iIdealLongArraySize);
        }
        // Opens slot i by moving the tail of size - i entries one place to the right. Nothing
        // moves when appending at the end.
        int i5 = this.size - i;
        if (i5 != 0) {
            long[] jArr2 = this.keys;
            int i6 = i + 1;
            jArr2.getClass();
            System.arraycopy(jArr2, i, jArr2, i6, i5);
            Object[] objArr2 = this.values;
            ArraysKt.copyInto(objArr2, objArr2, i6, i, this.size);
        }
        this.keys[i] = j;
        this.values[i] = obj;
        this.size++;
    }

    public final int getSize() {
        // Compacts first so the count leaves out DELETED entries.
        if (this.garbagePending) {
            long[] jArr = this.keys;
            Object[] objArr = this.values;
            int i = this.size + 0;
            int i2 = 0;
            for (int i3 = 0; i3 < i; i3++) {
                Object obj = objArr[i3];
                Object obj2 = CoroutineLauncher.DELETED;
                if (obj != obj2) {
                    if (i3 != i2) {
                        jArr[i2] = jArr[i3];
                        objArr[i2] = obj;
                        objArr[i3] = null;
                    }
                    i2++;
                }
            }
            this.garbagePending = false;
            this.size = i2;
        }
        return this.size;
    }

    public final Object valueAt(int i) {
        if (i < 0 || i >= this.size) {
            ErrorLogger.logError(ExceptionUtils.describe("Expected index to be within 0..size()-1, but was ", i));
            return null;
        }
        if (this.garbagePending) {
            long[] jArr = this.keys;
            Object[] objArr = this.values;
            int i2 = this.size + 0;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                Object obj = objArr[i4];
                Object obj2 = CoroutineLauncher.DELETED;
                if (obj != obj2) {
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj;
                        objArr[i4] = null;
                    }
                    i3++;
                }
            }
            this.garbagePending = false;
            this.size = i3;
        }
        return this.values[i];
    }

    @Override // java.lang.Object
    public final String toString() {
        // getSize compacts, so size below counts live entries only.
        if (getSize() <= 0) {
            return "{}";
        }
        // Starting capacity assumes roughly 28 characters per entry.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int i = this.size + 0;
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i2));
            sb.append('=');
            Object objValueAt = valueAt(i2);
            if (objValueAt != this) {
                sb.append(objValueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public LongSparseMap() {
        // Same sizing rule as in put, applied to 10 longs: 80 bytes rounds up to 128-12=116, so
        // both arrays start with 14 slots.
        int i;
        int iIdealLongArraySize = 4;
        while (true) {
            if (iIdealLongArraySize >= 32) {
                i = 80;
                break;
            } else {
                if (80 <= ((1 << iIdealLongArraySize) - 12)) {
                    i = (1 << iIdealLongArraySize) - 12;
                    break;
                }
                iIdealLongArraySize++;
            }
        }
        this.keys = new long[i / 8];
        this.values = new Object[i / 8];
    }
}
