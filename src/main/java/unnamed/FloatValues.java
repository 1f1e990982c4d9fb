/*
 * Keeps floats unboxed in an androidx MutableFloatList that grows past its starting capacity as
 * add appends; get reads by index.
 */
package unnamed;

import androidx.collection.MutableFloatList;

/**
 * A growing list of float values.
 */
public final class FloatValues {
    public final MutableFloatList values;

    public FloatValues(int capacity) {
        this.values = new MutableFloatList(capacity);
    }

    public void add(float value) {
        values.add(value);
    }

    public float get(int index) {
        return values.get(index);
    }

    public int size() {
        return values.getSize();
    }
}
