package unnamed;

/**
 * Building read-only lists (Kotlin buildList: createListBuilder, then build).
 */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static ItemList newList() {
        return new ItemList();
    }

    /**
     * Returns whatever list.seal() returns; add all items before calling this.
     */
    public static ItemList seal(ItemList list) {
        return list.seal();
    }
}
