package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Receives a lifecycle event together with the context it happened in.
 */
public interface EventCallback {
    /**
     * Called once for each lifecycle event that is delivered.
     */
    void onEvent(Lifecycle.Event event, EventContext eventContext);
}
