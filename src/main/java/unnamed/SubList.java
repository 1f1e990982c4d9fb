package unnamed;

import kotlin.collections.AbstractList;

import java.util.List;
import java.util.RandomAccess;

public final class SubList extends AbstractList implements RandomAccess {
    public final AbstractList source;
    public final int fromIndex;
    public final int size;

    public SubList(AbstractList abstractList, int i, int i2) {
        super();
        this.source = abstractList;
        this.fromIndex = i;
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(i, i2, abstractList.getSize());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override // java.util.List
    public final Object get(int i) {
        int i2 = this.size;
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException(ExceptionUtils.concat("index: ", i, ", size: ", i2));
        }
        return this.source.get(i + this.fromIndex);
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(i, i2, this.size);
        int i3 = this.fromIndex;
        return new SubList(this.source, i + i3, i3 + i2);
    }
}
