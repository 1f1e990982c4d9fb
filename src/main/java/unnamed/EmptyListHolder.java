package unnamed;

import java.util.List;

/**
 * The empty list read in place of a missing list.
 */
public abstract class EmptyListHolder {
    /**
     * The very same object as EmptyList.EMPTY.
     */
    public static final List instance = EmptyList.EMPTY;
}
