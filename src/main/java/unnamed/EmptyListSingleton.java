package unnamed;

/**
 * The empty list read in place of a missing list.
 */
public final class EmptyListSingleton extends EmptyList {
    /**
     * A separate object from EmptyList.EMPTY, but equal to it.
     */
    public static final EmptyListSingleton INSTANCE = new EmptyListSingleton();
}
