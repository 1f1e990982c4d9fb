package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class PendingFlushCallback extends LoaderCallback {
    public final MetadataHolder owner;

    public PendingFlushCallback(MetadataHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onFailed(Throwable th) {
        this.owner.registry.onLoadFailed(th);
    }

    @Override
    public final void onLoaded(CompositeHandler metadata) {
        MetadataHolder holder = this.owner;
        holder.metadata = metadata;
        LoadRegistry registry = holder.registry;
        // The processor is set before loadState changes, so callbacks dispatched afterwards can
        // use it.
        holder.processor = new TextProcessor(holder.metadata, registry.spanFactory, registry.glyphChecker, Build.VERSION.SDK_INT >= 34 ? Api34Defaults.create() : CoroutineLauncher.createDefault());
        LoadRegistry loadRegistry = holder.registry;
        ArrayList arrayList = new ArrayList();
        ((ReadWriteLock) loadRegistry.lock).writeLock().lock();
        try {
            loadRegistry.loadState = 1;
            arrayList.addAll(loadRegistry.pendingCallbacks);
            loadRegistry.pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) loadRegistry.lock).writeLock().unlock();
        }
        // Callbacks run later on the main handler and outside the lock.
        loadRegistry.mainHandler.post(new CallbackDispatch(arrayList, loadRegistry.loadState, null));
    }
}
