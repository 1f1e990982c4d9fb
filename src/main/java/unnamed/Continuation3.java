package unnamed;

import android.os.Looper;
import android.view.Choreographer;

import androidx.dynamicanimation.animation.FrameCallbackScheduler;

/**
 * A kinded owner object. PerThreadContext keeps one (kind 2) as its frame scheduler, which posts
 * callbacks to the next Choreographer frame on the main thread; FlowAbortException records the one
 * that aborted a flow.
 */
public final class Continuation3 implements FrameCallbackScheduler {
    /**
     * The scheduler methods never read kind.
     */
    public final byte kind;

    public Continuation3(byte kind) {
        this.kind = kind;
    }

    @Override
    public void postFrameCallback(Runnable frameCallback) {
        // Choreographer takes a FrameCallback, so the Runnable is wrapped and the frame time
        // dropped. getInstance needs a Looper thread.
        Choreographer.getInstance().postFrameCallback(frameTimeNanos -> frameCallback.run());
    }

    @Override
    public boolean isCurrentThread() {
        // True only on the main thread.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
