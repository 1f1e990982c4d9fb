package unnamed;

/**
 * The empty list read in place of a missing list.
 */
public final class EmptyItemList extends EmptyList {
    /**
     * A separate object from EmptyList.EMPTY, but AbstractList equality makes all empty lists
     * equal.
     */
    public static final EmptyItemList INSTANCE = new EmptyItemList();
}
