/*
 * Receives the result of loading emoji metadata for a MetadataHolder. A failure goes to the
 * registry. A success stores the metadata, builds the holder's TextProcessor, marks the registry
 * as loaded and hands its pending callbacks to the main thread.
 */
package unnamed;

import android.os.Build;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;

public final class PendingFlushCallback extends LoaderCallback {
    public final MetadataHolder owner;

    public PendingFlushCallback(MetadataHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onFailed(Throwable cause) {
        this.owner.registry.onLoadFailed(cause);
    }

    @Override
    public final void onLoaded(CompositeHandler metadata) {
        MetadataHolder holder = this.owner;
        holder.metadata = metadata;
        LoadRegistry registry = holder.registry;
        holder.processor = new TextProcessor(holder.metadata, registry.spanFactory, registry.glyphChecker, Build.VERSION.SDK_INT >= 34 ? Api34Defaults.create() : CoroutineLauncher.emojiConsistencySet());
        LoadRegistry loadRegistry = holder.registry;
        ArrayList callbacks = new ArrayList();
        // Under the write lock, the state flips to succeeded and the waiting callbacks move into a
        // local list and are cleared from the registry, so each is dispatched once. The post
        // happens after the unlock.
        loadRegistry.lock.writeLock().lock();
        try {
            loadRegistry.loadState = EmojiCompat.LOAD_STATE_SUCCEEDED;
            callbacks.addAll(loadRegistry.pendingCallbacks);
            loadRegistry.pendingCallbacks.clear();
        } finally {
            loadRegistry.lock.writeLock().unlock();
        }
        loadRegistry.mainHandler.post(new CallbackDispatch(callbacks, loadRegistry.loadState, null));
    }
}
