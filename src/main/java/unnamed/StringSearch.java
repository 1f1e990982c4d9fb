/*
 * Case-sensitive test: true when part occurs anywhere in text.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * Substring search (kotlin String.contains).
 */
public abstract class StringSearch {
    public static boolean contains(String text, String part) {
        return StringsKt.contains(text, part, false);
    }
}
