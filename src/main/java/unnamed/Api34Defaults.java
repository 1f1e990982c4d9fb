package unnamed;

import android.text.EmojiConsistency;

import java.util.Set;

/**
 * API 34 default for the emoji sequences the platform draws itself.
 */
public final class Api34Defaults {
    private Api34Defaults() {
    }

    public static Set<int[]> create() {
        return EmojiConsistency.getEmojiConsistencySet();
    }
}
