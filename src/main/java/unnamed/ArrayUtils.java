package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A fixed-size list view of the array (kotlin Array.asList()).
 */
public abstract class ArrayUtils {
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return Arrays.asList(items);
    }
}
