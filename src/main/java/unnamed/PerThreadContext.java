/*
 * Gives each thread its own lazily created context, holding an empty pool, a listener list and two
 * helpers built around this instance.
 */
package unnamed;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class PerThreadContext {
    public static final ThreadLocal threadLocalInstance = new ThreadLocal();
    public final Continuation3 context;
    public final SimpleArrayMap pool;
    public Continuation3 continuation;
    public final ArrayList listeners;
    public final MultiDelegate observer;
    public final PopupEndAction handler;
    public boolean paused;
    public float scale;

    public PerThreadContext(Continuation3 context) {
        this.context = context;
        this.pool = new SimpleArrayMap(0);
        this.listeners = new ArrayList();
        this.observer = new MultiDelegate(this, (byte) 5);
        this.handler = new PopupEndAction(this, (byte) 0);
        this.paused = false;
        this.scale = 1.0f;
    }

    public static PerThreadContext getInstance() {
        // No locking is needed because the ThreadLocal value is seen only by the calling thread;
        // the first call on a thread builds a context from a new Continuation3.
        if (threadLocalInstance.get() == null) {
            threadLocalInstance.set(new PerThreadContext(new Continuation3((byte) 2)));
        }
        return (PerThreadContext) threadLocalInstance.get();
    }
}
