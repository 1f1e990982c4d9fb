package unnamed;

/**
 * A growable list of objects: values[0..size) hold the entries.
 */
public final class ObjectList {
    public int size;
    public Object[] values = new Object[16];

    /**
     * Checks against size, not the array length, so the slots past size are never read.
     */
    public Object valueAt(int index) {
        if (index < 0 || index >= this.size) {
            // With size 0 the message reads "0..-1": no index is valid.
            throw new IndexOutOfBoundsException("Index " + index + " must be in 0.." + (this.size - 1));
        }
        return this.values[index];
    }
}
