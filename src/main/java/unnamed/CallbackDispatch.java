package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.List;

/**
 * Tells each waiting init callback the load result: loadState 1 means loaded, anything else
 * failed with error.
 */
public final class CallbackDispatch implements Runnable {
    public final List<EmojiCompat.InitCallback> callbacks;
    public final int loadState;
    public final Throwable error;

    public CallbackDispatch(List<EmojiCompat.InitCallback> callbacks, int loadState, Throwable error) {
        this.callbacks = callbacks;
        this.loadState = loadState;
        this.error = error;
    }

    @Override
    public void run() {
        // The list is iterated as given, so it must not change while this runs.
        for (EmojiCompat.InitCallback callback : callbacks) {
            // Every state other than 1, including one that has not finished loading, is reported
            // through onFailed.
            if (loadState == 1) {
                callback.onInitialized();
            } else {
                callback.onFailed(error);
            }
        }
    }
}
