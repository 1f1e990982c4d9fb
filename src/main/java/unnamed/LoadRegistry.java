package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Emoji load state shared by the loader and the init callbacks waiting for it: 0 loading,
 * 1 loaded, 2 failed.
 */
public final class LoadRegistry {
    public final EmojiCompat.SpanFactory spanFactory;
    public final EmojiCompat.GlyphChecker glyphChecker;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final ArrayList<EmojiCompat.InitCallback> pendingCallbacks = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at loading; onLoadFailed moves it to failed, under the write lock.
     */
    public int loadState = EmojiCompat.LOAD_STATE_LOADING;

    public LoadRegistry(EmojiCompat.SpanFactory spanFactory, EmojiCompat.GlyphChecker glyphChecker) {
        this.spanFactory = spanFactory;
        this.glyphChecker = glyphChecker;
    }

    /**
     * Marks the load failed and tells the waiting callbacks on the main thread.
     */
    public void onLoadFailed(Throwable error) {
        // Callbacks are copied under the write lock and run after it is released, so the lock is
        // never held while they run.
        ArrayList<EmojiCompat.InitCallback> callbacks = new ArrayList<>();
        lock.writeLock().lock();
        try {
            loadState = EmojiCompat.LOAD_STATE_FAILED;
            callbacks.addAll(pendingCallbacks);
            // Cleared, so each waiting callback is told about the failure once.
            pendingCallbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        // Callbacks run on the main thread even when the load fails on another thread.
        mainHandler.post(new CallbackDispatch(callbacks, loadState, error));
    }
}
