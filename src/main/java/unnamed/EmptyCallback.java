/*
 * Implements EventCallback with an onEvent that ignores every lifecycle event and context.
 */
package unnamed;

import androidx.lifecycle.Lifecycle.Event;

public final class EmptyCallback implements EventCallback {
    @Override
    public final void onEvent(Event event, EventContext eventContext) {
    }
}
