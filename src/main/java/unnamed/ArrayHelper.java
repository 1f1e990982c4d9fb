package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A fixed-size list view of the array (kotlin listOf(vararg)).
 */
public abstract class ArrayHelper {
    @SafeVarargs
    public static <T> List<T> toList(T... items) {
        return Arrays.asList(items);
    }
}
