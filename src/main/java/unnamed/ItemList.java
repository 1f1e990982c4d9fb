package unnamed;

import java.util.ArrayList;

/**
 * A list built step by step and then sealed read-only (Kotlin buildList).
 */
public final class ItemList extends ArrayList<Object> {
    private boolean sealed;

    public int count() {
        return size();
    }

    /** Makes the list read-only and returns it. */
    public ItemList seal() {
        // One-way: nothing clears the flag, so a sealed list stays read-only.
        sealed = true;
        return this;
    }

    @Override
    public boolean add(Object item) {
        checkOpen();
        return super.add(item);
    }

    @Override
    public Object set(int index, Object item) {
        checkOpen();
        return super.set(index, item);
    }

    @Override
    public Object remove(int index) {
        checkOpen();
        return super.remove(index);
    }

    private void checkOpen() {
        // Called first in each overridden mutator; after seal() it throws before anything changes.
        if (sealed) {
            throw new UnsupportedOperationException("The list is read-only");
        }
    }
}
