/*
 * Joins message parts into one string: concat appends each part's string form in order, and
 * describe puts a prefix before an int.
 */
package unnamed;

/**
 * Builds messages from parts (Kotlin string templates).
 */
public abstract class ExceptionUtils {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String describe(String prefix, int value) {
        return prefix + value;
    }
}
