package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Collects each new value of a list flow; returns kotlin.Unit when done (a flow collector's emit).
 */
public interface ListChangeListener {
    /**
     * The new list arrives as Object; cast it to the flow's element type.
     */
    Object onListChanged(Continuation continuation, Object value);
}
