/*
 * Read-only, random-access view over a range of another AbstractList; it reads through to the
 * source rather than copying it.
 */
package unnamed;

import kotlin.collections.AbstractList;

import java.util.List;
import java.util.RandomAccess;

public final class SubList extends AbstractList implements RandomAccess {
    public final AbstractList source;
    public final int fromIndex;
    public final int size;

    public SubList(AbstractList source, int fromIndex, int toIndex) {
        super();
        this.source = source;
        this.fromIndex = fromIndex;
        // Throws if fromIndex is negative, toIndex exceeds the source size, or fromIndex >
        // toIndex. For example, SubList(source, 2, 6) has size 4.
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, source.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override // java.util.List
    public final Object get(int index) {
        int size = this.size;
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(ExceptionUtils.concat("index: ", index, ", size: ", size));
        }
        // In that example, index 1 reads source index 3.
        return this.source.get(index + this.fromIndex);
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, this.size);
        int offset = this.fromIndex;
        // Nesting maps onto the original source rather than building a view of a view: subList(1,
        // 3) of the example yields SubList(source, 3, 5).
        return new SubList(this.source, fromIndex + offset, offset + toIndex);
    }
}
