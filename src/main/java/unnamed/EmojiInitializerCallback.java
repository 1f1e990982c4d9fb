package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

/**
 * Implements InitObserver by holding the InitLifecycle given at construction.
 */
public final class EmojiInitializerCallback implements DefaultLifecycleObserver {
    public final Lifecycle callback;

    public EmojiInitializerCallback(final EmojiCompatInitializer emojiCompatInitializer, final Lifecycle callback) {
        this.callback = callback;
    }
}
