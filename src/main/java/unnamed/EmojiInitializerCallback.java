package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;

/**
 * Implements InitObserver by holding the InitLifecycle given at construction.
 */
public final class EmojiInitializerCallback implements InitObserver {
    public final InitLifecycle callback;

    public EmojiInitializerCallback(final EmojiCompatInitializer emojiCompatInitializer, final InitLifecycle callback) {
        this.callback = callback;
    }
}
