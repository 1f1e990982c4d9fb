package unnamed;

/**
 * The context handed to EventCallback.onEvent; no members are read from it.
 */
public interface EventContext {
}
