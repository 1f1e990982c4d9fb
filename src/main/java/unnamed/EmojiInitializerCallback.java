package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

/**
 * A lifecycle observer that holds the Lifecycle given at construction.
 */
public final class EmojiInitializerCallback implements DefaultLifecycleObserver {
    public final Lifecycle lifecycle;

    public EmojiInitializerCallback(final EmojiCompatInitializer emojiCompatInitializer, final Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
